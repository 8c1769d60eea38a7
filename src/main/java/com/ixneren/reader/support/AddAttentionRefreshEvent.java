package com.ixneren.reader.support;

/**
 * A circle at this position was followed.
 */
public class AddAttentionRefreshEvent {
    public int position;

    public AddAttentionRefreshEvent(int position) {
        this.position = position;
    }
}
