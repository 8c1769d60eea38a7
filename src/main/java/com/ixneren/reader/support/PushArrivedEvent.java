package com.ixneren.reader.support;

/**
 * A push message arrived.
 */
public class PushArrivedEvent {
    public String msg_id;

    public PushArrivedEvent(String msg_id) {
        this.msg_id = msg_id;
    }
}
