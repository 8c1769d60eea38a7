/*
 * Event for a successful quick login under module "MAIN_LOGIN". The caller chooses the event id,
 * and only id 1 gets a name.
 */
package app.login.event;

import android.support.annotation.Nullable;

import event.model.BaseEvent;

/**
 * 快速登录成功消息
 */
public class QuickLoginEvent extends BaseEvent {

    public QuickLoginEvent(int eventId) {
        super(1638400, eventId);
    }

    @Override
    @Nullable
    public String getEventName() {
        // For example, new QuickLoginEvent(1) names itself "QUICK_LOGIN_SUCCESS", while id 2
        // yields null.
        switch (getEventId()) {
            case 1:
                return "QUICK_LOGIN_SUCCESS";
            default:
                return null;
        }
    }

    @Override
    @Nullable
    public String getModuleName() {
        return "MAIN_LOGIN";
    }
}
