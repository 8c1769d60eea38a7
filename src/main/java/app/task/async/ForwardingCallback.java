package app.task.async;

import android.support.annotation.NonNull;

/**
 * Passes every call to the delegate unchanged. Subclasses override single methods and call super
 * to keep the delegate informed, as RequestBuilder does. The delegate must be non-null, since
 * every method dereferences it.
 */
public class ForwardingCallback<ResultType> implements TaskCallback<ResultType> {
    public TaskCallback<ResultType> delegate;

    public ForwardingCallback(@NonNull TaskCallback<ResultType> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(ResultType result) {
        delegate.onSuccess(result);
    }

    @Override
    public void onCached(ResultType result, Object extra, Throwable throwable) {
        delegate.onCached(result, extra, throwable);
    }

    @Override
    public void onStart() {
        delegate.onStart();
    }

    @Override
    public void onFinish(ResultType result, Object extra, Throwable throwable) {
        delegate.onFinish(result, extra, throwable);
    }

    @Override
    public void publishProgress(Integer... progress) {
        delegate.publishProgress(progress);
    }

    @Override
    public boolean isSuccess(ResultType result, Object extra, Throwable throwable) {
        return delegate.isSuccess(result, extra, throwable);
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public void onResult(ResultType result, Object extra, Throwable throwable) {
        delegate.onResult(result, extra, throwable);
    }

    @Override
    public void onCancel() {
        delegate.onCancel();
    }
}
