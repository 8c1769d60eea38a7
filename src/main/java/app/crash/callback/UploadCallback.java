/*
 * Receives the result of a crash upload: failure details or a success message.
 */
package app.crash.callback;

public interface UploadCallback {

    void onFailure(int code, String message, Throwable error);

    void onSuccess(String msg);
}
