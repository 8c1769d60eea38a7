/*
 * Base presenter that holds its view weakly, sends messages through one handler back into
 * handleMessage, creates a request builder on demand, and shows toasts only while a view is
 * attached. The constructor wraps the view in a WeakReference and builds the handler. destroy()
 * clears the view reference, cancels and drops the loader, clears the handler's reference and sets
 * destroyed, after which getLoader returns null. Lifecycle hooks such as onCreate, onResume,
 * onPause, onActivityResult and handleBackPressed are empty defaults for subclasses.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.core.AppContext;
import app.base.core.serializer.DefaultSerializer;
import app.base.core.serializer.Serializer;
import app.base.core.serializer.SerializerProvider;
import app.util2.ToastUtils;
import app.util2.WeakRefHandler;
import app.task.async.HttpTask;
import app.task.async.RequestBuilder;
import app.task.async.TaskManager;

import com.rallerel.imgo.util.ThreadManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public abstract class BasePresenter<View extends ViewContract> implements SerializerProvider {

    /**
     * Created by the first getLoader() call and set back to null by destroy().
     */
    @Nullable
    public RequestBuilder loader;
    /**
     * A weak reference, so the presenter does not keep the view reachable; destroy() sets it to
     * null.
     */
    @Nullable
    public Reference<View> viewRef;
    @NonNull
    public final PresenterMessageHandler handler;
    /**
     * Set by destroy() and not reset in this class, so getLoader keeps returning null afterwards.
     */
    public boolean destroyed;

    /**
     * Returns null both after destroy() and once the view object has been garbage collected.
     */
    @Nullable
    public final View getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public BasePresenter(View view) {
        this.viewRef = new WeakReference<>(view);
        // Passing this lets the handler route each message back to handleMessage through
        // processMessage.
        handler = new PresenterMessageHandler(this);
    }

    @MainThread
    public void onCreate(@Nullable Bundle savedState) {

    }

    @MainThread
    public void destroy() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }

        if (loader != null) {
            // Cancels through the loader's task manager before dropping the loader; getLoader will
            // not build a new one because destroyed is set below.
            loader.taskManager.cancel((HttpTask) null);
            loader = null;
        }

        // Releases the handler's link to this presenter; the handler field itself is final and
        // stays.
        handler.clearRef();
        destroyed = true;
    }

    /**
     * 回退事件的监听
     *
     * @return 当前BasePresenter是否处理该事件
     */
    public boolean handleBackPressed() {
        return false;
    }

    public final boolean hasMessage(int what) {
        return handler.hasMessages(what);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }


    public final void sendMessageDelayed(Message msg, long delayMillis) {
        handler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Receives every message sent through handler, via PresenterMessageHandler.processMessage; the
     * default ignores them.
     */
    public void handleMessage(@NonNull Message msg) {
    }

    public final Message obtainMessage(int what) {
        return handler.obtainMessage(what);
    }

    public final void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    public final void sendEmptyDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final void sendEmpty(int what) {
        handler.sendEmptyMessage(what);
    }

    @MainThread
    public void onResume() {
    }

    @MainThread
    public void onPause() {
    }

    /**
     * Executor handed to the TaskManager that getLoader builds; override it to run requests on
     * another executor.
     */
    public Executor getExecutor() {
        return ThreadManager.getNetWorkExecutorService();
    }

    @MainThread
    @Nullable
    public RequestBuilder getLoader() {
        // After destroy() no loader is created, so callers must handle a null result.
        if (destroyed) {
            return null;
        }

        if (loader == null) {
            // Built once and then reused by later calls until destroy() discards it.
            TaskManager taskManager = new TaskManager(getExecutor() ,false);
            loader = new RequestBuilder(AppContext.getAppContext(), taskManager, null);
        }
        return loader;
    }

    @NonNull
    public PresenterMessageHandler getHandle() {
        return handler;
    }

    public final void showToast(int resId) {
        showToast(resId, false);
    }

    public final void showToast(int resId, boolean longTip) {
        showToast(AppContext.getAppContext().getString(resId), longTip);
    }

    public final void showToast(String info) {
        showToast(info, false);
    }

    /**
     * Skips null or empty text, and skips the toast when no view is attached, for example after
     * destroy() or after the view has been collected.
     */
    public void showToast(String info, boolean longTip) {
        if (TextUtils.isEmpty(info)) {
            return;
        }

        if (getView() == null) {
            return;
        }

        if (longTip) {
            ToastUtils.showLong(info);
        } else {
            ToastUtils.showShort(info);
        }
    }

    public final void showFormattedToast(int rStrId, Object... objects) {
        showFormattedToast(false, rStrId, objects);
    }

    public final void showFormattedToast(boolean longTip, int rStrId, Object... objects) {
        // Formats the string resource with the given arguments, then applies the same empty-text
        // and attached-view checks as showToast.
        showToast(AppContext.getAppContext().getString(rStrId, objects), longTip);
    }

    /**
     * A static nested class, so it holds no implicit reference to an outer presenter; the
     * presenter is passed to the WeakRefHandler base instead.
     */
    public static final class PresenterMessageHandler extends WeakRefHandler<BasePresenter> {
        public PresenterMessageHandler(BasePresenter ref) {
            super(ref);
        }

        @Override
        public void processMessage(@NonNull BasePresenter ref, @NonNull Message msg) {
            ref.handleMessage(msg);
        }
    }

    /**
     * Activity Result 回调
     *
     * @param requestCode onActivityResult(int requestCode,...)
     * @param resultCode  onActivityResult(int requestCode, int resultCode,...)
     * @param data        onActivityResult(int requestCode, int resultCode, Intent data)
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    @NonNull
    public Serializer createSerializer() {
        return new DefaultSerializer();
    }
}
