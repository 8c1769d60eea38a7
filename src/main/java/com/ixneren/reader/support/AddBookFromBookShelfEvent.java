package com.ixneren.reader.support;

import test.greenDAO.bean.BookShelf;

/**
 * The "add a book" entry of the bookshelf was tapped.
 */
public class AddBookFromBookShelfEvent {
    public BookShelf data;

    public AddBookFromBookShelfEvent(BookShelf data) {
        this.data = data;
    }
}
