package event.legacy;

import event.model.BaseEvent;
import k.b.a.c_2;
import k.b.a.f_2;
import k.b.a.j_2;

/**
 * Event bus that only accepts BaseEvent and the bus's own event types.
 */
public final class LegacyBus extends c_2 {

    /**
     * The default bus, shared by every untagged register, unregister and post.
     */
    public static volatile LegacyBus instance;


    /**
     * Get instance using double check Singleton.
     */
    public static LegacyBus getInstance() {
        if (instance == null) {
            // Locks on c_2.class rather than LegacyBus.class.
            synchronized (c_2.class) {
                if (instance == null) {
                    instance = new LegacyBus();
                }
            }
        }
        return instance;
    }

    private boolean isValidEvent(Object event) {
        return event instanceof f_2 || event instanceof j_2;
    }

    @Override
    public void c(Object event) {
        // Anything that is not a BaseEvent, f_2 or j_2, including null, throws
        // IllegalArgumentException before the base class runs.
        if (event instanceof BaseEvent || isValidEvent(event)) {
            super.c(event);
        } else {
            throw new IllegalArgumentException("event  no MGBaseEvent");
        }
    }

    @Override
    public void d(Object event) {
        // Same acceptance rule as c.
        if (event instanceof BaseEvent || isValidEvent(event)) {
            super.d(event);
        } else {
            throw new IllegalArgumentException("event  no MGBaseEvent");
        }
    }

    @Override
    public void e(Object subscriber) {
        super.e(subscriber);
    }
}
