package app.event.dispatch;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: posts go to the EventBus that the screens subscribe on.
 */
public class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public static EventDispatcher getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
