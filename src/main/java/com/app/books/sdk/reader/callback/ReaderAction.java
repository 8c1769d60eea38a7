package com.app.books.sdk.reader.callback;

/** Run when the reader is asked past the last page of the book. */
public interface ReaderAction {
    void onBookEnd();
}
