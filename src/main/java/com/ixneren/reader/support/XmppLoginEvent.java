package com.ixneren.reader.support;

/**
 * Log in to the message server.
 */
public class XmppLoginEvent {
    public XmppLoginEvent() {
    }
}
