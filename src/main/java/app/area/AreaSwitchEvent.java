/*
 * Posted by AreaManager.setCurrentArea when the current area changes. The SwitchMode value is
 * passed to BaseEvent and read back as getEventId().
 */
package app.area;

import android.support.annotation.Nullable;

import event.model.BaseEvent;

/**
 * 当主站地区切换时发送此事件
 */
public class AreaSwitchEvent extends BaseEvent {


    //-------------------------------------------------------------
    // 生命周期
    //-------------------------------------------------------------

    public AreaSwitchEvent(@AreaConstants.SwitchMode int mode) {
        super(327680, mode);
    }

    @Nullable
    @Override
    public String getModuleName(){
        return "MAIN_AREA";
    }

    @Nullable
    @Override
    public String getEventName(){
        // Only MODE_MANUAL has a name; MODE_AUTO and any other id return null.
        switch (getEventId()) {
            case AreaConstants.MODE_MANUAL:
                return "MANUAL_SWITCH";
            default:
                return null;
        }
    }

}
