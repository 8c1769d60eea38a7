package com.ixneren.reader.support;

/**
 * Check that the user has bound a phone number.
 */
public class MobileBindedCheckEvent {
    public MobileBindedCheckEvent() {
    }
}
