package com.ixneren.reader.support;

/**
 * The user info changed: refresh avatar and balance.
 */
public class RefreshUserIconEvent {
    public RefreshUserIconEvent() {
    }
}
