package com.ixneren.reader.support;

/**
 * Switch the bookshelf between its modes (0 normal, 1 edit).
 */
public class ChangeBookshelfMode {
    public int mMode;

    public ChangeBookshelfMode(int mMode) {
        this.mMode = mMode;
    }
}
