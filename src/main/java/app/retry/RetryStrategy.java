package app.retry;

import android.support.annotation.Nullable;

import java.io.IOException;

/**
 * Per-request retry contract keyed by URL and HTTP method; timeouts and intervals are in
 * milliseconds.
 */
public interface RetryStrategy {
    int getTimeout(String urlString, String method);

    int getBackupTimeout(String urlString, String method);

    int getRetryInterval(String urlString, String method);

    interface RetryListener {
        void onRetry(int count) throws IOException;
    }

    RetryListener getListener();

    void setListener(RetryListener listener);

    int getRetryCount(String urlString, String method);

    /**
     * Null means no rewrite applies; throwing stops further attempts.
     */
    @Nullable
    String rewriteUrl(String urlString, String method, Exception e) throws Exception;


}
