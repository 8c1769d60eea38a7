package com.ixneren.reader.support;

/**
 * An action on the book detail page: 2 reward window, 3 membership, 4 reload for the user.
 */
public class BookDetailsDashangEvent {
    public int type;

    public BookDetailsDashangEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
