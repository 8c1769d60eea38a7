package com.ixneren.reader.support;

/**
 * A login ended successfully.
 */
public class LoginEndEvent {
    public LoginEndEvent() {
    }
}
