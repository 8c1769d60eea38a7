/*
 * Lets a running task report progress values as integer varargs.
 */
package app.task.async;

/**
 * 任务进度发布接口
 */
public interface ProgressPublisher {
    void publishProgress(Integer... progress);
}
