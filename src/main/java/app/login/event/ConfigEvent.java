/*
 * Event signalling a configuration update under module "MAIN_VIP". The constructor fixes the event
 * id at 1, which getEventName maps to "CONFIG".
 */
package app.login.event;

import android.support.annotation.Nullable;

import event.model.BaseEvent;

/**
 * 配置更新消息
 */
public final class ConfigEvent extends BaseEvent {

    public ConfigEvent() {
        super(458752, 1);
    }

    @Override
    @Nullable
    public String getEventName() {
        // Only id 1 has a name; any other id returns null.
        switch (getEventId()) {
            case 1:
                return "CONFIG";
            default:
                return null;
        }
    }

    @Override
    @Nullable
    public String getModuleName() {
        return "MAIN_VIP";
    }
}
