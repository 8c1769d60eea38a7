package com.ixneren.reader.support;

/**
 * Refresh the bookshelf ad.
 */
public class RefreshBookShelfAdEvent {
    public RefreshBookShelfAdEvent() {
    }
}
