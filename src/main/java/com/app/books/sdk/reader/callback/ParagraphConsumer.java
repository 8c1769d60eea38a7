package com.app.books.sdk.reader.callback;

import com.ixneren.reader.lib.reader.entities.Paragraph;

/** Told of a tap on a paragraph's comment bubble. */
public interface ParagraphConsumer {
    void onParagraphCommentClick(Paragraph paragraph);
}
