/*
 * Presenter base tying a view, a model and a message handler together: the constructor builds the
 * model around a handler whose messages come back through handleMessage2, lifecycle events arrive
 * through the annotated methods, and ON_DESTROY detaches the view and releases the model, after
 * which queued messages are discarded.
 */
package com.rallerel.imgo.mvp;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.mvp.presenter.HandlerPresenter;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<M extends HandlerPresenter, V extends Contract.IView> implements Contract.IPresenter {

    public V view;
    public M model;
    public Handler handler;
    @SuppressLint("HandlerLeak")
    public BasePresenter(V view) {
        this.view = view;
        // createModel runs inside this constructor, before any subclass field initializers, so an
        // override can rely only on its handler argument and the view already assigned.
        this.model = createModel(getHandler());
    }


    /**
     * Lazily creates one handler per presenter; the no-argument Handler constructor binds it to
     * the calling thread's Looper, here the thread that constructs the presenter.
     */
    public Handler getHandler(){
        if(handler == null){
            handler = new WeakHandler(this);
        }
        return handler;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onLifeCycleChanged(@Nullable LifecycleOwner owner){

    }
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(@Nullable LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(@Nullable LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(@Nullable LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(@Nullable LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@Nullable LifecycleOwner owner) {
        // Clearing view is what makes WeakHandler drop any message that arrives later.
        this.view = null;
        model.release();
        model = null;
    }



    public abstract M createModel(Handler handler);
    public abstract void handleMessage2(Message msg);

    public static class WeakHandler extends Handler {
        /**
         * Weak so that messages still queued do not keep a destroyed presenter reachable.
         */
        public final WeakReference<BasePresenter> presenterRef;

        public WeakHandler(BasePresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            if (presenterRef.get() != null && presenterRef.get().view != null) {
                presenterRef.get().handleMessage2(msg);
            }
        }

    }




}
