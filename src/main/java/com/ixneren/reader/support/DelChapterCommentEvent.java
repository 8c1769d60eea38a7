package com.ixneren.reader.support;

import com.ixneren.reader.model.base.Comment;

/**
 * A chapter comment is to be deleted.
 */
public class DelChapterCommentEvent {
    public Comment comment;

    public DelChapterCommentEvent(Comment comment) {
        this.comment = comment;
    }
}
