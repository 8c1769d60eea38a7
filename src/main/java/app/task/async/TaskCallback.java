package app.task.async;

/**
 * Receives the events of one task run by {@link BackgroundTask}: onStart before it runs,
 * onProgress while it runs, then onResponse and onFinish with its result, its extra (for http
 * requests the HttpTraceObject) and its error; onCanceled instead when it was cancelled.
 * onCacheResponse gets a result read from the task's cache.
 */
public interface TaskCallback<ResultType> {
    void onStart();

    void onProgress(Integer... progress);

    void onResponse(ResultType result, Object extra, Throwable throwable);

    boolean isFailed(ResultType result, Object extra, Throwable throwable);

    void onFinish(ResultType result, Object extra, Throwable throwable);

    void onCacheResponse(ResultType result);

    void onCanceled(ResultType result, Object extra, Throwable throwable);

    boolean isCanceled();

    void cancel();
}
