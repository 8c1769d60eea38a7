package com.ixneren.reader.support;

import com.ixneren.reader.model.base.Comment;

/**
 * A vote for the option mVoteId of a comment's poll, from the page with this hash code.
 */
public class VoteEvent {
    public int mHashCode;
    public Comment comment;
    public int mVoteId;

    public VoteEvent(int hashCode, Comment comment, int voteId) {
        this.mHashCode = hashCode;
        this.comment = comment;
        this.mVoteId = voteId;
    }
}
