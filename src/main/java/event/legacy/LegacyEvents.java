/*
 * Static shortcuts that call BusManager.getInstance() with one of three fixed tags, or with no tag
 * to use the default LegacyBus. Each tag names a separate bus, so postPlay reaches only listeners
 * added through registerPlay or registerPlayEvent.
 */
package event.legacy;

import event.EventListener;
import event.model.BaseEvent;

/**
 * Static helpers for the default bus and the tagged buses.
 */
@Deprecated
public class LegacyEvents {

    public static final String PLAY_TAG = "eventbus_play";
    public static final String STATISTICS_TAG = "eventbus_statistics";
    public static final String AD_TAG = "eventbus_ad";


    public static final void registerAd(EventListener subscriber) {
        BusManager.getInstance().register(subscriber, AD_TAG);
    }

    public static final void register(EventListener subscriber) {
        BusManager.getInstance().register(subscriber);
    }

    public static final void registerPlay(EventListener subscriber) {
        BusManager.getInstance().register(subscriber, PLAY_TAG);
    }

    /**
     * Makes the same call as registerPlay: both put the listener on the PLAY_TAG bus.
     */
    public static final void registerPlayEvent(EventListener subscriber) {
        BusManager.getInstance().register(subscriber, PLAY_TAG);
    }

    public static final void unregisterAd(EventListener subscriber) {
        BusManager.getInstance().unregister(subscriber, AD_TAG);
    }

    /**
     * Unregisters only from the default bus. A listener on a tagged bus stays there until the
     * matching tagged unregister is called.
     */
    public static final void unregisterFromAll(EventListener subscriber) {
        BusManager.getInstance().unregister(subscriber);
    }

    public static final void unregisterPlay(EventListener subscriber) {
        BusManager.getInstance().unregister(subscriber, PLAY_TAG);
    }

    public static final void unregisterStatistics(EventListener subscriber) {
        BusManager.getInstance().unregister(subscriber, STATISTICS_TAG);
    }

    public static final void postAd(BaseEvent e) {
        BusManager.getInstance().post(e, AD_TAG);
    }

    /**
     * Goes to the default bus, where a null event throws IllegalArgumentException from LegacyBus.
     */
    public static final void post(BaseEvent e) {
        BusManager.getInstance().post(e);
    }

    public static final void postPlay(BaseEvent e) {
        BusManager.getInstance().post(e, PLAY_TAG);
    }

    public static final void postStatistics(BaseEvent e) {
        BusManager.getInstance().post(e, STATISTICS_TAG);
    }

}
