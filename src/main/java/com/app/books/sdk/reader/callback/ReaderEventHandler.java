package com.app.books.sdk.reader.callback;

import com.ixneren.reader.lib.reader.view.ReaderView;

/** Auto-scroll hooks of the vertical reader. */
public interface ReaderEventHandler {
    boolean isAutoScrollMenuShown(ReaderView sender);

    void exitAutoScroll();
}
