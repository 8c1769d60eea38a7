/*
 * Reports skin work as progress out of total, and its completion.
 */
package app.core.skin;

public interface SkinCallback {

    void onFinished();

    void onProgress(int progress, int total);

}
