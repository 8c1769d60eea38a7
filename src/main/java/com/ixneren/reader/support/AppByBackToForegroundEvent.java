package com.ixneren.reader.support;

/**
 * The app came back to the foreground.
 */
public class AppByBackToForegroundEvent {
    public AppByBackToForegroundEvent() {
    }
}
