package com.app.books.sdk.reader.callback;

import android.graphics.PointF;

import com.ixneren.reader.lib.reader.entities.Paragraph;

/** Told of a long press on a paragraph. */
public interface ParagraphListener {
    void onParagraphLongPress(PointF position, Paragraph paragraph);
}
