package com.app.books.sdk.reader.callback;

/** Told when the reader shows another page (or chapter). */
public interface PageCallback {
    void onPageChanged();
}
