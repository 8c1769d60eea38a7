package k.b.a;

import org.greenrobot.eventbus.EventBus;

/**
 * The event bus under its obfuscated name (org.greenrobot.eventbus.EventBus): hands every call on to
 * a real EventBus. e() = getDefault, c = post, d = postSticky, e(subscriber) = register,
 * g = unregister.
 */
public class c_2 {

    private static final c_2 DEFAULT = new c_2(EventBus.getDefault());

    private final EventBus bus;

    public c_2() {
        this(new EventBus());
    }

    private c_2(EventBus bus) {
        this.bus = bus;
    }

    /** The bus that EventBus.getDefault() also returns. */
    public static c_2 e() {
        return DEFAULT;
    }

    public void c(Object event) {
        bus.post(event);
    }

    public void d(Object event) {
        bus.postSticky(event);
    }

    public void e(Object subscriber) {
        bus.register(subscriber);
    }

    public void g(Object subscriber) {
        bus.unregister(subscriber);
    }
}
