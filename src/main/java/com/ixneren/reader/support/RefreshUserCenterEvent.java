package com.ixneren.reader.support;

/**
 * Refresh the user center.
 */
public class RefreshUserCenterEvent {
    public RefreshUserCenterEvent() {
    }
}
