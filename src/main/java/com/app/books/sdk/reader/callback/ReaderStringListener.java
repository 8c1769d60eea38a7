package com.app.books.sdk.reader.callback;

import com.ixneren.reader.lib.reader.view.ReaderView;

/** Told the title of the chapter being read. */
public interface ReaderStringListener {
    void onChapterNameChanged(ReaderView sender, String value);
}
