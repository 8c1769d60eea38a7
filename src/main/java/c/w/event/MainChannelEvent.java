/*
 * Event for the main channel module that carries an optional channelWeight and turns its numeric
 * event id into a readable event name for BaseEvent.
 */
package c.w.event;

import android.support.annotation.Nullable;

import event.model.BaseEvent;

public class MainChannelEvent extends BaseEvent {
    
    public MainChannelEvent(int eventId) {
        super(2359296, eventId);
    }
    
    public float channelWeight;
    
    @Nullable
    @Override
    public String getModuleName() {
        return "MAIN_CHANNEL";
    }
    
    @Nullable
    @Override
    public String getEventName() {
        // Ids 1 to 6 map to fixed names; any other id, including 0 or a negative, yields null, so
        // callers must handle a missing name.
        switch (getEventId()) {
            case 1:
                return "FOLD_TOP_AD";
            case 2:
                return "LAYER_CONFI";
            case 3:
                return "REFRESING_CHANNEL_SECONDFLOOR";
            case 4:
                return "FORCE_REFRESH_TOP_AD";
            case 5:
                return "DISMISS_HUGE_AD";
            case 6:
                return "LOAD_DSL_STYLE_SUCCESS";
            default:
                return null;
        }
    }
}
