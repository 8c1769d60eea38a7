package com.ixneren.reader.support;

/**
 * Refresh the sign-in state.
 */
public class RefreshUserSignEvent {
    public RefreshUserSignEvent() {
    }
}
