package com.ixneren.reader.support;

/**
 * The settings screen is to reload (after the auto-subscribe list changed).
 */
public class RefreshSettingActivityEvent {
}
