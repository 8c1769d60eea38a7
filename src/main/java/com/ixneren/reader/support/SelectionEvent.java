package com.ixneren.reader.support;

/**
 * A sort/type filter was picked.
 */
public class SelectionEvent {
    public String sort;
    public String type;

    public SelectionEvent(String sort, String type) {
        this.sort = sort;
        this.type = type;
    }
}
