/*
 * Event carrying an age-mode value through BaseEvent, reporting a fixed module name and event name
 * whatever its event id.
 */
package c.w.event;

import android.support.annotation.Nullable;

import event.model.BaseEvent;

public class AgeModeEvent extends BaseEvent {
    
    public int ageMode = 0;
    
    public AgeModeEvent(int eventId) {
        // Every age-mode event shares this module code; only the caller's eventId differs between
        // instances.
        super(2621440, eventId);
    }
    
    public void setAgeMode(int ageMode) {
        this.ageMode = ageMode;
    }
    
    public int getAgeMode() {
        return ageMode;
    }
    
    @Nullable
    @Override
    public String getModuleName() {
        return "AgeMode";
    }
    
    @Nullable
    @Override
    public String getEventName() {
        return "AgeModeEvent";
    }
}
