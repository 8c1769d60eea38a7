/*
 * Event for a long press in the reader. It carries the touch point and the paragraph under it,
 * both set by the constructor.
 */
package com.ixneren.reader.support;

import android.graphics.PointF;

import com.ixneren.reader.lib.reader.entities.Paragraph;

/**
 * 阅读器长按事件 附带长按的座标点和长按的段落
 */

public class ReaderLongPressEvent {
    public Paragraph selectedParagraph;
    public PointF pointF;

    public ReaderLongPressEvent(PointF pointF, Paragraph selectedParagraph) {
        this.pointF = pointF;
        this.selectedParagraph = selectedParagraph;
    }
}
