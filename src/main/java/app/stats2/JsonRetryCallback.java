/*
 * Handles the response to one postJsonWithRetry attempt. Success clears the VvDataReporter cache.
 * An error schedules a JsonRetryRunnable on the main thread after retryDelay(retryCount), and that
 * runnable repeats the post with retryCount + 1. The url, body and count are kept here so the
 * retry resends the same request.
 */
package app.stats2;

import android.support.annotation.Nullable;

import app.analytics.event.VvDataReporter;
import app.core.AppContext;

import com.cyvenor.task.http.HttpCallBack;

public class JsonRetryCallback extends HttpCallBack<String> {

    public final StatisticsReporter reporter;
    public final int retryCount;
    public final String url;
    public final String body;

    public JsonRetryCallback(StatisticsReporter reporter, int retryCount, String url, String body) {
        this.reporter = reporter;
        this.retryCount = retryCount;
        this.url = url;
        this.body = body;
    }

    @Override
    public void notifyError(@Nullable String s, int i, int i1, @Nullable String s1, @Nullable Throwable throwable) {
        super.notifyError(s, i, i1, s1, throwable);
        // Attempt 0 waits 10000 ms and any later attempt waits 30000 ms before the resend.
        int delay = reporter.retryDelay(retryCount);
        JsonRetryRunnable r = new JsonRetryRunnable(this);
        MainThreadUtils.postToMainDelayed(r, delay);
    }

    @Override
    public void onSuccess(String s) {
        VvDataReporter.getInstance(AppContext.getAppContext()).clearCache();
    }

    @Override
    public void onCached(String s) {

    }

    @Override
    public boolean allowsEmptyResult() {
        return true;
    }
}
