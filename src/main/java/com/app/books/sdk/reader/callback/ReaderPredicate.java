package com.app.books.sdk.reader.callback;

/** Answers whether preloading VIP chapters of a book is blocked. */
public interface ReaderPredicate {
    boolean isVipPreloadBlocked(long id);
}
