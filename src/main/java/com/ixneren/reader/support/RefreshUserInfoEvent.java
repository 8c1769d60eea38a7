package com.ixneren.reader.support;

/**
 * Reload the user info; needDoOtherSoming also runs the follow-up work.
 */
public class RefreshUserInfoEvent {
    public boolean needDoOtherSoming;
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
