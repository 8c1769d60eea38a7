package com.ixneren.reader.support;

/**
 * Log out of the message server.
 */
public class XmppLoginLOutEvent {
    public XmppLoginLOutEvent() {
    }
}
