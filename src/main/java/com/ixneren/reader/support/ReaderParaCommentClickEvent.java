/*
 * Event raised when a paragraph's comment marker is tapped in the reader, carrying that paragraph.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.lib.reader.entities.Paragraph;

/**
 * 阅读器段评点击事件
 */

public class ReaderParaCommentClickEvent {
    public ReaderParaCommentClickEvent(Paragraph paragraph) {
        this.selectedParagraph = paragraph;
    }

    public Paragraph selectedParagraph;
}
