/*
 * Login outcome callbacks: an error code with a message, an authorization code on success, or
 * cancellation.
 */
package sdk.auth.callback;

public interface AuthListener {
    void onError(int errCode, String errMsg);

    void onSuccess(String code);

    void onCancel();
}
