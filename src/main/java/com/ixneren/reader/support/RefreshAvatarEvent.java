package com.ixneren.reader.support;

/**
 * The user's avatar frame (type) changed and is to be redrawn.
 */
public class RefreshAvatarEvent {
    public int type;

    public RefreshAvatarEvent(int type) {
        this.type = type;
    }
}
