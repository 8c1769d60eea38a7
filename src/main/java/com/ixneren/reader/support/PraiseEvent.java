package com.ixneren.reader.support;

import com.ixneren.reader.model.base.Comment;

/**
 * Praise (status 1) or withdraw the praise (status 0) of a comment, from the page with this hash
 * code.
 */
public class PraiseEvent {
    public int mHashCode;
    public Comment comment;
    public int status;

    public PraiseEvent(int hashCode, Comment comment, int status) {
        this.mHashCode = hashCode;
        this.comment = comment;
        this.status = status;
    }
}
