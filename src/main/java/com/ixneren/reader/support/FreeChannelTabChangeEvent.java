package com.ixneren.reader.support;

/**
 * The free channel is to switch to the tab of this type.
 */
public class FreeChannelTabChangeEvent {
    public int type;

    public FreeChannelTabChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
