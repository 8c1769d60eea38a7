package com.ixneren.reader.support;

/**
 * Show the bookshelf kept in the cache under this key.
 */
public class DealBookshelfCacheDataEvent {
    public String key;

    public DealBookshelfCacheDataEvent(String key) {
        this.key = key;
    }
}
