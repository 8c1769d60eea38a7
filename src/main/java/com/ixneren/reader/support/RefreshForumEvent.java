package com.ixneren.reader.support;

import com.ixneren.reader.model.base.Comment;

/**
 * A post changed; forum lists replace their copy of it.
 */
public class RefreshForumEvent {
    public Comment mComment;

    public RefreshForumEvent(Comment mComment) {
        this.mComment = mComment;
    }
}
