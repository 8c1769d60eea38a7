package com.ixneren.reader.support;

/**
 * Refresh the bookshelf.
 */
public class RefreshBookshelfEvent {
    public String type;

    public RefreshBookshelfEvent() {
    }

    public RefreshBookshelfEvent(String type) {
        this.type = type;
    }
}
