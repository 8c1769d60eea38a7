package com.ixneren.reader.support;

/**
 * The reading-interest settings were saved.
 */
public class RefreshPreferenceSettingEvent {
}
