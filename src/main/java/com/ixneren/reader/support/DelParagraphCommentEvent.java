package com.ixneren.reader.support;

import com.ixneren.reader.model.base.Comment;

/**
 * A paragraph comment is to be deleted.
 */
public class DelParagraphCommentEvent {
    public Comment comment;

    public DelParagraphCommentEvent(Comment comment) {
        this.comment = comment;
    }
}
