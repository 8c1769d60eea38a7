package com.ixneren.reader.support;

/**
 * The reward window is to open for a book on the shelf.
 */
public class BookShelfDashangEvent {
    public long bookId;

    public BookShelfDashangEvent(long bookId) {
        this.bookId = bookId;
    }

    public long getBookId() {
        return bookId;
    }
}
