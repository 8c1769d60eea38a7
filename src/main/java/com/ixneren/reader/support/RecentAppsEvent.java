package com.ixneren.reader.support;

/**
 * The user pressed home or opened the recent apps: the app is about to leave the screen.
 */
public class RecentAppsEvent {
    public String reason;

    public RecentAppsEvent(String reason) {
        this.reason = reason;
    }
}
