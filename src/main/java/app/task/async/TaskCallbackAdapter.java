package app.task.async;

/**
 * A {@link TaskCallback} that does nothing; subclasses override the events they need.
 */
public class TaskCallbackAdapter<ResultType> implements TaskCallback<ResultType> {
    public boolean canceled;

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(Integer... progress) {
    }

    @Override
    public void onResponse(ResultType result, Object extra, Throwable throwable) {
    }

    @Override
    public boolean isFailed(ResultType result, Object extra, Throwable throwable) {
        return throwable != null || result == null;
    }

    @Override
    public void onFinish(ResultType result, Object extra, Throwable throwable) {
    }

    @Override
    public void onCacheResponse(ResultType result) {
    }

    @Override
    public void onCanceled(ResultType result, Object extra, Throwable throwable) {
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void cancel() {
        canceled = true;
    }
}
