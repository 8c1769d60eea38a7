package event;

import android.support.annotation.NonNull;

import event.model.BaseEvent;
import k.b.a.i_2;

/**
 * Event listener.
 */
public interface EventListener {
    /**
     * The event is declared non-null. Use getModuleId and getEventId to tell events apart.
     */
    @i_2
    void onEvent(@NonNull BaseEvent event);
}
