/*
 * Declares the one callback through which EventBus delivers each BaseEvent.
 */
package event;

import android.support.annotation.NonNull;

import event.model.BaseEvent;
import org.greenrobot.eventbus.Subscribe;

/**
 * Event listener.
 */
public interface EventListener {
    @Subscribe
    void onEvent(@NonNull BaseEvent event);
}
