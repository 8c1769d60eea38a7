package k.b.a;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The event bus under its obfuscated name (org.greenrobot.eventbus.EventBus): hands every call on to
 * a real EventBus. e() = getDefault, c = post, d = postSticky, e(subscriber) = register,
 * g = unregister. The buses carry a subscriber index that finds the methods marked {@link i_2}
 * (the obfuscated {@link Subscribe}) as well as the ones marked {@link Subscribe}.
 */
public class c_2 {

    private static final SubscriberInfoIndex INDEX = new SubscriberInfoIndex() {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            List<SubscriberMethodInfo> methods = new ArrayList<>();
            boolean marked = false;
            for (Method method : subscriberClass.getDeclaredMethods()) {
                i_2 own = method.getAnnotation(i_2.class);
                // the subscriber mark under its other name (events.bus.annotation), as i_2
                events.bus.annotation.EventSubscriber alias = method.getAnnotation(events.bus.annotation.EventSubscriber.class);
                Subscribe real = method.getAnnotation(Subscribe.class);
                int modifiers = method.getModifiers();
                if ((own == null && alias == null && real == null) || method.getParameterTypes().length != 1
                        || !Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers)
                        || Modifier.isAbstract(modifiers) || method.isBridge() || method.isSynthetic()) {
                    continue;
                }
                Class<?> eventType = method.getParameterTypes()[0];
                if (own != null || alias != null) {
                    marked = true;
                    methods.add(new SubscriberMethodInfo(method.getName(), eventType, own != null ? own.threadMode() : alias.threadMode()));
                } else {
                    methods.add(new SubscriberMethodInfo(method.getName(), eventType, real.threadMode(),
                            real.priority(), real.sticky()));
                }
            }
            // Classes without i_2 methods are left to EventBus's own reflection.
            return marked ? new SimpleSubscriberInfo(subscriberClass, true,
                    methods.toArray(new SubscriberMethodInfo[0])) : null;
        }
    };

    private static final c_2 DEFAULT = new c_2(installDefault());

    private final EventBus bus;

    public c_2() {
        this(EventBus.builder().addIndex(INDEX).build());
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

    private static EventBus installDefault() {
        try {
            return EventBus.builder().addIndex(INDEX).installDefaultEventBus();
        } catch (EventBusException alreadyBuilt) {
            // EventBus.getDefault() ran before this class: give its method finder the index too.
            EventBus bus = EventBus.getDefault();
            try {
                Field finderField = EventBus.class.getDeclaredField("subscriberMethodFinder");
                finderField.setAccessible(true);
                Object finder = finderField.get(bus);
                Field indexesField = finder.getClass().getDeclaredField("subscriberInfoIndexes");
                indexesField.setAccessible(true);
                List<SubscriberInfoIndex> indexes = new ArrayList<>();
                if (indexesField.get(finder) != null) {
                    indexes.addAll((List<SubscriberInfoIndex>) indexesField.get(finder));
                }
                indexes.add(INDEX);
                indexesField.set(finder, indexes);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return bus;
        }
    }
}
