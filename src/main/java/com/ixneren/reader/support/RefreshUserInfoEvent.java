package com.ixneren.reader.support;

/**
 * Reload the user info; needDoOtherSoming also runs the follow-up work.
 */
public class RefreshUserInfoEvent {
    public boolean needDoOtherSoming;

    public RefreshUserInfoEvent() {
    }

    public RefreshUserInfoEvent(boolean needDoOtherSoming) {
        this.needDoOtherSoming = needDoOtherSoming;
    }
}
