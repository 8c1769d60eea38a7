package com.ixneren.reader.support;

/**
 * The login screen was closed.
 */
public class LoginCloseEvent {
    public LoginCloseEvent() {
    }
}
