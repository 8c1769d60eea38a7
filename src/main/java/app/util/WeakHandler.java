package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner weakly: messages that arrive after the owner is
 * collected are dropped, so a pending message can't keep a screen alive.
 */
public class WeakHandler<T> extends Handler {
    public interface Callback2 {
        void handleMessageByRef(Object reference, Message msg);
    }

    private final WeakReference<T> reference;
    private final Callback2 callback;

    public WeakHandler(T owner, Callback2 callback) {
        super(Looper.getMainLooper());
        this.reference = new WeakReference<>(owner);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        T owner = reference.get();
        if (owner != null && callback != null) {
            callback.handleMessageByRef(owner, msg);
        }
    }
}
