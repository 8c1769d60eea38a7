package com.app.books.sdk.reader.callback;

import com.ixneren.reader.lib.reader.view.ReaderView;

/** Holds the reader's "just left auto mode" state, read and cleared by the vertical progress. */
public interface ReaderStateListener {
    boolean isExitAutoMode(ReaderView sender);

    void onExitAutoModeChanged(ReaderView sender, boolean exitAutoMode);
}
