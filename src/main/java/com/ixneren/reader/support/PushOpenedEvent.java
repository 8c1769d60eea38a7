package com.ixneren.reader.support;

/**
 * A push message was opened.
 */
public class PushOpenedEvent {
    public String msg_id;

    public PushOpenedEvent(String msg_id) {
        this.msg_id = msg_id;
    }
}
