/*
 * Draws an author-note section inside the reader text and routes taps on its avatar. Nothing is
 * kept between calls: paint, paintPage and onClick each inflate a new AuthorSayView, bind it with
 * mAuthorInfo and str, and measure it to the reader's width. They then lay it out at the origin
 * and either draw it onto the canvas at the block's position or hit-test it. Drawing and clicking
 * only happen for blocks of type 9. setAuthorInfo should run before the first paint so the avatar
 * and nickname get bound.
 */
package com.ixneren.reader.view.reader.internal.authorsay;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import reader.layout.LayoutItem;
import app.util.LogUtils;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.LineBlock;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.model.ChapterInfo;

public class AuthorSayBlock extends LineBlock {


    /**
     * Handed to each AuthorSayView built here; when null, only the content text is bound and the
     * avatar has no click handler.
     */
    public ChapterInfo.Chapter.AuthorInfo mAuthorInfo;


    public AuthorSayBlock(ReaderView readerView, Chapter chapter, int blockType, LayoutItem layoutItem) {
        super(readerView, chapter, blockType, layoutItem);
    }

    @Override
    public boolean onClick(int x, int y) {
        // For example, a block at (10, 200) sized 300x100 accepts a tap at (50, 250) but not one
        // at (50, 310).
        if (this.type == 9 && this.x > 0 && this.y > 0 && new Rect(this.x, this.y, this.x + this.width, this.y + this.height).contains(x, y)) {
            AuthorSayView authorSayView = new AuthorSayView(readerview.getContext());
            authorSayView.setData(mAuthorInfo,str);
            // Width is exactly the reader's width; height is AT_MOST (1 << 30) - 1, the largest
            // size a MeasureSpec can carry, so the view takes its natural height.
            authorSayView.measure(View.MeasureSpec.makeMeasureSpec(readerview.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
            // Laying out at (0, 0) puts child positions relative to the view's top-left, which
            // matches the block-relative y1 below.
            authorSayView.layout(0, 0, authorSayView.getMeasuredWidth(), authorSayView.getMeasuredHeight());

            // hit-test against a freshly laid out copy of the view, relative to this block's top
            Rect rect = new Rect();
            authorSayView.getAuthorAvatarView().getGlobalVisibleRect(rect);
            // Converts the tap to view-local coordinates, so a tap at y=250 on a block at y=200
            // becomes 50; x is left as is because the view starts at x 0.
            int y1 = y - this.y;
            if(rect.contains(x, y1)){
                LogUtils.log("2222","点击了作者头像");
                // Runs the listener that AuthorSayView.bindData attached, which opens the author's
                // user page.
                authorSayView.getAuthorAvatarView().performClick();
                return true;
            }


        }
        // Taps outside the block, or on parts of the note other than the avatar, are reported as
        // not handled.
        return false;
    }

    @Override
    public synchronized void paint(Canvas canvas, int top, int offset, int visibleHeight) {
        // Skips blocks outside the visible window: with y=500, height=100, offset=0, top=0 and
        // visibleHeight=400, the test 500 <= 400 fails and nothing is drawn.
        if (this.y + this.height + offset >= top && this.y <= top + visibleHeight - offset) {
            if (this.type == 9) {
                // Overwriting top makes the translation below the block's own y plus offset, not a
                // position relative to the window top.
                top = this.y;
                AuthorSayView authorSayView = new AuthorSayView(readerview.getContext());
                authorSayView.setData(mAuthorInfo,str);
                authorSayView.measure(View.MeasureSpec.makeMeasureSpec(readerview.getWidth(),
                        View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                        View.MeasureSpec.AT_MOST));
                authorSayView.layout(0, 0, authorSayView.getMeasuredWidth(), authorSayView.getMeasuredHeight());
                // Saving and restoring keeps the translation from shifting blocks drawn later on
                // the same canvas.
                canvas.save();
                canvas.translate(0, top + offset);
                authorSayView.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public void paintPage(Canvas canvas, int top, int offset, int visibleHeight) {
        if (this.y + this.height + offset >= top && this.y <= top + visibleHeight - offset) {
            if (this.type == 9) {
                AuthorSayView authorSayView = new AuthorSayView(readerview.getContext());
                authorSayView.setData(mAuthorInfo,str);
                authorSayView.measure(View.MeasureSpec.makeMeasureSpec(readerview.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));

                // Page mode draws relative to the page top: y=1200, top=1000 and offset=20 give
                // 220.
                float y = this.y - top + offset;
                authorSayView.layout(0, 0, authorSayView.getMeasuredWidth(), authorSayView.getMeasuredHeight());

                LogUtils.logObject("11111111111","author say: " + this.y +", "+authorSayView.getMeasuredHeight()+"， "+ this.getHeight()+", "+ authorSayView.getMaxLines());
                canvas.save();
                canvas.translate(0, y);
                authorSayView.draw(canvas);
                canvas.restore();
            }
        }
    }

    /**
     * Stores the author used by later paint and click calls; it is not applied to any view that
     * already exists.
     */
    public void setAuthorInfo(ChapterInfo.Chapter.AuthorInfo authorInfo) {
        this.mAuthorInfo = authorInfo;
    }
}
