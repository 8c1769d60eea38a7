package event.legacy;

import event.model.BaseEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

/**
 * Event bus that only accepts BaseEvent and the bus's own event types.
 */
public final class LegacyBus extends EventBus {

    /**
     * The default bus, shared by every untagged register, unregister and post.
     */
    public static volatile LegacyBus instance;


    /**
     * Get instance using double check Singleton.
     */
    public static LegacyBus getInstance() {
        if (instance == null) {
            // Locks on EventBus.class rather than LegacyBus.class.
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new LegacyBus();
                }
            }
        }
        return instance;
    }

    private boolean isValidEvent(Object event) {
        return event instanceof NoSubscriberEvent || event instanceof SubscriberExceptionEvent;
    }

    @Override
    public void post(Object event) {
        // Anything that is not a BaseEvent, NoSubscriberEvent or SubscriberExceptionEvent, including
        // null, throws IllegalArgumentException before the base class runs.
        if (event instanceof BaseEvent || isValidEvent(event)) {
            super.post(event);
        } else {
            throw new IllegalArgumentException("event  no MGBaseEvent");
        }
    }

    @Override
    public void postSticky(Object event) {
        // Same acceptance rule as post.
        if (event instanceof BaseEvent || isValidEvent(event)) {
            super.postSticky(event);
        } else {
            throw new IllegalArgumentException("event  no MGBaseEvent");
        }
    }

    @Override
    public void register(Object subscriber) {
        super.register(subscriber);
    }
}
