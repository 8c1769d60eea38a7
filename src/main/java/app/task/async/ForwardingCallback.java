/*
 * Wraps a TaskCallback and passes each event and query straight to the delegate, returning its
 * answers unchanged. A subclass can then override only the events it cares about and call super to
 * keep the delegate informed. RequestBuilder.submitAllWithListener uses it this way to add
 * listener handling around a task's existing callback.
 */
package app.task.async;

import android.support.annotation.NonNull;

public class ForwardingCallback<ResultType> implements TaskCallback<ResultType> {
    /**
     * Public and mutable: reassigning it redirects every later forwarded call. A null delegate
     * makes the first forwarded call throw NullPointerException.
     */
    public TaskCallback<ResultType> delegate;

    public ForwardingCallback(@NonNull TaskCallback<ResultType> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCacheResponse(ResultType result) {
        delegate.onCacheResponse(result);
    }

    @Override
    public void onCanceled(ResultType result, Object extra, Throwable throwable) {
        delegate.onCanceled(result, extra, throwable);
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
    public void onProgress(Integer... progress) {
        delegate.onProgress(progress);
    }

    @Override
    public boolean isFailed(ResultType result, Object extra, Throwable throwable) {
        return delegate.isFailed(result, extra, throwable);
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public void onResponse(ResultType result, Object extra, Throwable throwable) {
        delegate.onResponse(result, extra, throwable);
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }
}
