package com.ixneren.reader.support;

/**
 * The network type changed; status is the new type.
 */
public class NetStatusChangeEvent {
    public int status;

    public NetStatusChangeEvent(int status) {
        this.status = status;
    }
}
