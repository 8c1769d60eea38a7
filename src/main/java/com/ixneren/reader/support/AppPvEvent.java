package com.ixneren.reader.support;

/**
 * A reader page was turned (page view).
 */
public class AppPvEvent {
    public AppPvEvent() {
    }
}
