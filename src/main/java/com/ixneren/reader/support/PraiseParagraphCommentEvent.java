package com.ixneren.reader.support;

import com.ixneren.reader.model.base.Comment;

/**
 * Praise (status 1) or withdraw the praise (status 0) of a comment, from the page with this hash
 * code.
 */
public class PraiseParagraphCommentEvent {
    public int mHashCode;
    public Comment comment;
    public int status;

    public PraiseParagraphCommentEvent(int hashCode, Comment comment, int status) {
        this.mHashCode = hashCode;
        this.comment = comment;
        this.status = status;
    }
}
