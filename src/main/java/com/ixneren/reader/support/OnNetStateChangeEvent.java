package com.ixneren.reader.support;

/**
 * A network state message to show.
 */
public class OnNetStateChangeEvent {
    public String state;

    public OnNetStateChangeEvent(String state) {
        this.state = state;
    }
}
