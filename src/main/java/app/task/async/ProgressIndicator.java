/*
 * Progress display holding a current value against a total weight, shown or hidden on demand.
 */
package app.task.async;

/**
 * 进度指示器接口
 */
public interface ProgressIndicator {
    int getProgress();

    void setProgress(int progress);

    void setTotalWeight(int totalWeight);

    int getTotalWeight();

    void show();

    void hide();
}
