package com.ixneren.reader.support;

/**
 * Reload the user info; needDoOtherSoming (true unless posted with false) also runs the follow-up
 * work, such as refreshing the screens that show the account (RefreshUserIconEvent).
 */
public class RefreshUserInfoEvent {
    public boolean needDoOtherSoming = true;
    /** A word for the receivers, such as "dontReloadPage". */
    public String param;

    public RefreshUserInfoEvent() {
    }

    public RefreshUserInfoEvent(boolean needDoOtherSoming) {
        this.needDoOtherSoming = needDoOtherSoming;
    }

    public RefreshUserInfoEvent(String param) {
        this.param = param;
    }
}
