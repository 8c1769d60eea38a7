package com.ixneren.reader.support;

/**
 * The user info changed: refresh avatar and balance; isLogout after a logout.
 */
public class RefreshUserIconEvent {
    public boolean isLogout;

    public RefreshUserIconEvent() {
    }

    public RefreshUserIconEvent(boolean isLogout) {
        this.isLogout = isLogout;
    }
}
