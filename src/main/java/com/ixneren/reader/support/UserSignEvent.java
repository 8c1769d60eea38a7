package com.ixneren.reader.support;

/**
 * The user signed in for the day.
 */
public class UserSignEvent {
    public UserSignEvent() {
    }
}
