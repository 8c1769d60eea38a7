/*
 * Handles the response to one postTextPlainWithRetry attempt. Success and cached results are
 * ignored. Each error posts a RetryRunnable to the main thread after retryDelay(retryCount), which
 * resends the same url and body with the count raised by one.
 */
package app.stats2;

import android.support.annotation.Nullable;

import com.cyvenor.task.http.HttpCallBack;

public class RetryCallback extends HttpCallBack<String> {

    public final StatisticsReporter reporter;
    public final int retryCount;
    public final String url;
    public final String body;

    public RetryCallback(StatisticsReporter reporter, int retryCount, String url, String body) {
        this.reporter = reporter;
        this.retryCount = retryCount;
        this.url = url;
        this.body = body;
    }

    @Override
    public void notifyError(@Nullable String s, int i, int i1, @Nullable String s1, @Nullable Throwable throwable) {
        super.notifyError(s, i, i1, s1, throwable);
        // The first failure (count 0) waits 10000 ms, later ones 30000 ms.
        int delay = reporter.retryDelay(retryCount);
        RetryRunnable r = new RetryRunnable(this);
        MainThreadUtils.postToMainDelayed(r, delay);
    }

    @Override
    public void onCached(String s) {

    }

    @Override
    public void onSuccess(String s) {

    }

    @Override
    public boolean allowsEmptyResult() {
        return true;
    }
}
