/*
 * Resends the failed JSON report held by the callback with the attempt index raised by one;
 * postJsonWithRetry drops attempts above 1.
 */
package app.stats2;

public class JsonRetryRunnable implements Runnable {

    public final JsonRetryCallback jsonRetryCallback;

    public JsonRetryRunnable(JsonRetryCallback jsonRetryCallback) {
        this.jsonRetryCallback = jsonRetryCallback;
    }

    @Override
    public void run() {
        jsonRetryCallback.reporter.postJsonWithRetry(jsonRetryCallback.url, jsonRetryCallback.body, jsonRetryCallback.retryCount + 1);
    }
}
