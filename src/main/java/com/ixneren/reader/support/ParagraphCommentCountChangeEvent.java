package com.ixneren.reader.support;

/** The comment count of the paragraph with this id changed by status (+1 added, -1 removed). */
public class ParagraphCommentCountChangeEvent {
    public long paragraphId;
    public int status;

    public ParagraphCommentCountChangeEvent(long paragraphId, int status) {
        this.paragraphId = paragraphId;
        this.status = status;
    }
}
