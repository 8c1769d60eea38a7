package com.ixneren.reader.support;

/**
 * A follow list (by type: "topic", "user" ...) is to be reloaded.
 */
public class AttentionPageRefreshEvent {
    public String type;

    public AttentionPageRefreshEvent(String type) {
        this.type = type;
    }
}
