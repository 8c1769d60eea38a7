/*
 * Keeps one process-wide manager that routes register, unregister and post either to the LegacyBus
 * singleton or to a LegacyBus chosen by a string tag. Tagged buses are created on first use and
 * kept in a static map, so a listener gets only what is posted on the bus it registered with.
 * Register and unregister print and swallow any exception. Both post methods let LegacyBus's
 * IllegalArgumentException for a null event reach the caller.
 */
package event.legacy;

import android.support.annotation.Nullable;

import event.EventListener;
import event.model.BaseEvent;

import java.util.HashMap;

/**
 * Manager of the default bus and of the buses kept per tag.
 */
@Deprecated
public final class BusManager {

    public static final String TAG = "MGEventBus";

    public static final boolean DEBUG = false;

    public static volatile BusManager instance;


    /**
     * Get instance using double check Singleton.
     */
    public static BusManager getInstance() {
        // Double-checked locking: the volatile field makes the built instance visible to threads
        // that skip the lock.
        if (instance == null) {
            synchronized (BusManager.class) {
                if (instance == null) {
                    instance = new BusManager();
                }
            }
        }
        return instance;
    }


    public static HashMap<String, LegacyBus> busByTag = new HashMap<>();

    /**
     * @param subscriber 客户端
     * @param tag        标识
     */
    @Deprecated
    public void unregister(@Nullable EventListener subscriber, String tag) {
        try {
            getBusForTag(tag).unregister(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void unregister(@Nullable EventListener subscriber) {
        try {
            LegacyBus bus = LegacyBus.getInstance();
            bus.unregister(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void register(@Nullable EventListener subscriber) {
        try {
            LegacyBus bus = LegacyBus.getInstance();
            bus.register(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void register(@Nullable EventListener subscriber, String tag) {
        try {
            LegacyBus bus = getBusForTag(tag);
            bus.register(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void post(@Nullable BaseEvent event, String tag) {
        getBusForTag(tag).post(event);
    }

    @Deprecated
    public void post(@Nullable BaseEvent event) {
        LegacyBus.getInstance().post(event);
    }

    /**
     * Lookup and insert run under the map's lock, so two threads asking for a new tag get the same
     * bus. An unregister with an unknown tag also creates and stores an empty bus.
     */
    private LegacyBus getBusForTag(String tag) {
        synchronized (busByTag) {
            LegacyBus bus = busByTag.get(tag);
            if (bus == null) {
                bus = new LegacyBus();
                busByTag.put(tag, bus);
            }
            return bus;
        }
    }

}
