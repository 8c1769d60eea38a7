package com.app.books.sdk.reader.callback;

import android.content.Context;

import com.app.base.reader.engine.render.PageRenderer;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

/** Makes the lock page drawn over a locked chapter and fills it for a chapter. */
public interface ChapterRenderer {
    PageRenderer createPage(Context context);

    void bindPage(ReaderView sender, PageRenderer renderer, Chapter chapter);
}
