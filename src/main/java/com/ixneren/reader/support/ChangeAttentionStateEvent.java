package com.ixneren.reader.support;

/**
 * The user asked to follow (1) or unfollow (0) the author shown on a user page.
 */
public class ChangeAttentionStateEvent {
    public int state;

    public ChangeAttentionStateEvent(int state) {
        this.state = state;
    }
}
