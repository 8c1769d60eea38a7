package com.ixneren.reader.support;

/**
 * Switch the home screen to the tab with this index.
 */
public class UpdateEvent {
    public int index;

    public UpdateEvent(int index) {
        this.index = index;
    }
}
