/*
 * Handler that holds its target only through a WeakReference and passes each message to
 * processMessage while the target is still reachable and accept approves it. After clearRef, or
 * once the target is collected, messages are silently dropped.
 */
package app.util2;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

@Deprecated
public abstract class WeakRefHandler<T> extends Handler {
    @Nullable
    public WeakReference<T> dataRef;

    public WeakRefHandler(T t) {
        super();
        this.dataRef = new WeakReference<>(t);
    }

    @Override
    public final void handleMessage(Message msg) {
        // dataRef becomes null after clearRef, so messages still queued at that point are ignored.
        if (this.dataRef == null || msg == null) {
            return;
        }
        T t = this.dataRef.get();
        if (t == null) {
            return;
        }
        if (!this.accept(t)) {
            return;
        }
        this.processMessage(t, msg);
    }

    public final void clearRef() {
        if (this.dataRef == null) {
            return;
        }
        this.dataRef.clear();
        // Messages already queued stay in the queue and are dropped when they arrive.
        this.dataRef = null;
    }

    public abstract void processMessage(@NonNull T t, @NonNull Message msg);

    /**
     * Override to reject messages for a target that should no longer handle them.
     */
    public boolean accept(@NonNull T t) {
        return true;
    }
}
