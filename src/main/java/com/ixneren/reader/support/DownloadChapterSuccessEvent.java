package com.ixneren.reader.support;

/** A chapter's text was downloaded and cached (or already was). */
public class DownloadChapterSuccessEvent {
    public long bookId;
    public long chapterId;

    public DownloadChapterSuccessEvent(long bookId, long chapterId) {
        this.bookId = bookId;
        this.chapterId = chapterId;
    }
}
