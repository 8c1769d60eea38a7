/*
 * Callback with a no-argument success signal and a no-argument error signal.
 */
package image.callback;

public interface ResultCallback {
    void onSuccess();
    void onError();
}
