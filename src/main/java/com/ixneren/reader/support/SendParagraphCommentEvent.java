package com.ixneren.reader.support;

import com.ixneren.reader.model.base.Comment;

/**
 * A paragraph comment (or a reply to comment) was written and is to be sent.
 */
public class SendParagraphCommentEvent {
    public String text;
    public Comment comment;

    public SendParagraphCommentEvent(String text, Comment comment) {
        this.text = text;
        this.comment = comment;
    }
}
