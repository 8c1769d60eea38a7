package com.ixneren.reader.support;

/**
 * A tap on an in-page block of the reader (chapter end, chapter comments, write a comment ...):
 * type says which, with the post and group or the chapter it concerns.
 */
public class ReaderMainClickContentEvent {
    public int type;
    public long postId;
    public long groupId;
    public long chapterId;
    public String chapterName;

    public ReaderMainClickContentEvent(int type) {
        this.type = type;
    }

    public ReaderMainClickContentEvent(int type, long postId, long groupId) {
        this.type = type;
        this.postId = postId;
        this.groupId = groupId;
    }

    public ReaderMainClickContentEvent(int type, long chapterId, String chapterName) {
        this.type = type;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
    }
}
