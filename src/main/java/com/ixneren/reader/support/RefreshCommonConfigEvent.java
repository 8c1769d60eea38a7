package com.ixneren.reader.support;

/**
 * The common config was reloaded.
 */
public class RefreshCommonConfigEvent {
    public RefreshCommonConfigEvent() {
    }
}
