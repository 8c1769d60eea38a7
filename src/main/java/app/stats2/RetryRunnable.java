/*
 * Resends the stored plain-text report through postTextPlainWithRetry with the next attempt index,
 * keeping the original url and body.
 */
package app.stats2;

public class RetryRunnable implements Runnable {

    public final RetryCallback retryCallback;

    public RetryRunnable(RetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    @Override
    public void run() {
        retryCallback.reporter.postTextPlainWithRetry(retryCallback.url, retryCallback.body, retryCallback.retryCount + 1);
    }
}
