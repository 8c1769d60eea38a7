package com.ixneren.reader.support;

/**
 * A book's chapter download finished.
 */
public class ChapterDownloadFinishEvent {
    public String mBookName;

    public ChapterDownloadFinishEvent(String mBookName) {
        this.mBookName = mBookName;
    }
}
