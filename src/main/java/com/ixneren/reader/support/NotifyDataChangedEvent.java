package com.ixneren.reader.support;

/**
 * The list data of the page with this hash code changed.
 */
public class NotifyDataChangedEvent {
    public int mHashCode;

    public NotifyDataChangedEvent(int mHashCode) {
        this.mHashCode = mHashCode;
    }
}
