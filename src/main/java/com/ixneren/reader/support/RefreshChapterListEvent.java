package com.ixneren.reader.support;

/** A chapter of the book being read has changed: its list entry is to be refreshed. */
public class RefreshChapterListEvent {
    public int type;
    public String chapterId;

    public RefreshChapterListEvent(int type, String chapterId) {
        this.type = type;
        this.chapterId = chapterId;
    }
}
