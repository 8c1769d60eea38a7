/*
 * Draws and handles taps for a reader line block of type 11, which shows a
 * WriteChapterCommentView. paint and paintPage share the same visibility check against the window
 * given by textPaintCHeight, requestPageNum and realyDrawChapterNum. They then build a new view,
 * measure it to the reader width and draw it shifted to the block's y. onClick repeats the same
 * measure and layout so the hit area matches the drawn view. On a hit it posts
 * ReaderMainClickContentEvent(8) through EventBus and records a ButtonClickEvent.
 */
package com.ixneren.reader.view.reader.internal.writechaptercomment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import reader.layout.LayoutItem;
import lib.bigdata.sdk.client.core.util.LogUtil;
import app.report.StatisticsTracker;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.LineBlock;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ReaderMainClickContentEvent;

import org.greenrobot.eventbus.EventBus;

public class WriteChapterCommentBlock extends LineBlock {
    public WriteChapterCommentBlock(ReaderView readerView, Chapter chapter, int type, LayoutItem readerDimension) {
        super(readerView, chapter, type, readerDimension);
    }

    @Override
    public boolean onClick(int x, int y) {
        if (type == 11) {
            // Taps are ignored unless both x and y are positive, so a block that layout has not
            // placed, or that sits at 0, never reacts.
            if (this.x > 0 && this.y > 0) {
                Rect rect = new Rect(this.x, this.y, this.x + width, this.y + height);
                if (rect.contains(x, y)) {
                    WriteChapterCommentView writeChapterCommentView = new WriteChapterCommentView(readerview.getContext());
                    writeChapterCommentView.updateTextColor();
                    // Width is exactly the reader's width. Height uses AT_MOST with (1 << 30) - 1,
                    // the largest size a MeasureSpec's 30 size bits can hold, so the view takes
                    // its natural height.
                    writeChapterCommentView.measure(View.MeasureSpec.makeMeasureSpec(readerview.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
                    writeChapterCommentView.layout(0, 0, writeChapterCommentView.getMeasuredWidth(), writeChapterCommentView.getMeasuredHeight());
                    Rect rect1 = new Rect();
                    writeChapterCommentView.getGlobalVisibleRect(rect1);
                    // Hit-test against the comment view in block-local coordinates
                    if (rect1.contains(x, y - this.y)) {
                        LogUtil.debug("2222" ,"点击了写章评");
                        EventBus.getDefault().post(new ReaderMainClickContentEvent(8));
                        StatisticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("章节末页", "写章评"));
                        return true;
                    }
                }
            }
        }
        // True is returned only when the tap lands inside both the block rectangle and the view
        // rectangle; every other path ends here.
        return false;
    }

    @Override
    public synchronized void paint(Canvas canvas, int textPaintCHeight, int requestPageNum, int realyDrawChapterNum) {
        // Blocks wholly outside the drawn window are skipped. For example, with y 100, height 50,
        // requestPageNum 0 and textPaintCHeight 200, the sum 150 is below 200, so nothing is
        // drawn.
        if (y + this.height + requestPageNum < textPaintCHeight || y > textPaintCHeight - requestPageNum + realyDrawChapterNum) {
            return;
        }
        if (this.type == 11) {
            WriteChapterCommentView writeChapterCommentView = new WriteChapterCommentView(readerview.getContext());
            writeChapterCommentView.updateTextColor();
            writeChapterCommentView.measure(View.MeasureSpec.makeMeasureSpec(readerview.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
            writeChapterCommentView.layout(0, 0, writeChapterCommentView.getMeasuredWidth(), writeChapterCommentView.getMeasuredHeight());
            // save and restore keep the translation from carrying over to whatever is drawn on
            // this canvas next.
            canvas.save();
            // Here the offset is y plus requestPageNum in whole-content coordinates, while
            // paintPage also subtracts textPaintCHeight.
            canvas.translate(0, y+requestPageNum);
            writeChapterCommentView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void paintPage(Canvas canvas, int textPaintCHeight, int requestPageNum, int realyDrawChapterNum) {
        if (y + this.height + requestPageNum < textPaintCHeight || y > textPaintCHeight - requestPageNum + realyDrawChapterNum) {
            return;
        }
        if (this.type == 11) {
            WriteChapterCommentView writeChapterCommentView = new WriteChapterCommentView(readerview.getContext());
            writeChapterCommentView.updateTextColor();
            writeChapterCommentView.measure(View.MeasureSpec.makeMeasureSpec(readerview.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
            writeChapterCommentView.layout(0, 0, writeChapterCommentView.getMeasuredWidth(), writeChapterCommentView.getMeasuredHeight());
            canvas.save();
            // Subtracting textPaintCHeight places the block relative to the current page. For
            // example, y 1200, textPaintCHeight 1000 and requestPageNum 0 draw it 200 pixels down.
            canvas.translate(0, y - textPaintCHeight+requestPageNum);
            writeChapterCommentView.draw(canvas);
            canvas.restore();
        }
    }
}
