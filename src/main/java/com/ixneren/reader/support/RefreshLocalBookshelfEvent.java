package com.ixneren.reader.support;

/**
 * Refresh the local bookshelf.
 */
public class RefreshLocalBookshelfEvent {
    public RefreshLocalBookshelfEvent() {
    }
}
