/*
 * Draws a chapter-comments section inside the reader text and turns taps on it into reader events.
 * Each paint, paintPage or onClick builds a new ChapterCommentView from chapterComments and lays
 * it out to the reader's width. Painting binds with the avatar flag set, so avatars load; clicking
 * uses setData, which skips them because only child bounds are needed. onClick checks three
 * regions in order: first comment, second comment, then the link to all comments. It posts a
 * ReaderMainClickContentEvent with code 2, 3 or 4. Drawing and clicking only happen for blocks of
 * type 8.
 */
package com.ixneren.reader.view.reader.internal.chaptercomment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import reader.layout.LayoutItem;
import app.util.LogUtils;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.LineBlock;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.ReaderMainClickContentEvent;

import org.greenrobot.eventbus.EventBus;

public class ChapterCommentBlock extends LineBlock {

    /**
     * Shared by every view built here; setChapterComments must run before painting, and a null
     * value leaves the drawn layout unbound.
     */
    public ChapterInfo.Chapter.ChapterComment chapterComments;

    public void setChapterComments(ChapterInfo.Chapter.ChapterComment chapterComments) {
        this.chapterComments = chapterComments;
    }

    public ChapterCommentBlock(ReaderView readerView, Chapter chapter, int blockType, LayoutItem layoutItem) {
        super(readerView, chapter, blockType, layoutItem);
    }

    @Override
    public boolean onClick(int x, int y) {
        // Built from the block's bounds, so a block at (0, 800) sized 1080x400 contains taps with
        // y from 800 up to, but not including, 1200.
        Rect rect = new Rect(this.x, this.y, this.x + this.width, this.y + this.height);
        if (this.type == 8 && this.x > 0 && this.y > 0 && rect.contains(x, y)) {
            ChapterCommentView commentView = new ChapterCommentView(readerview.getContext());
            // Binding without the avatar flag starts no image loads just to work out hit areas.
            commentView.setData(chapterComments);
            commentView.measure(View.MeasureSpec.makeMeasureSpec(readerview.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
            commentView.layout(0, 0, commentView.getMeasuredWidth(), commentView.getMeasuredHeight());

            // hit-test each clickable part, relative to this block's top
            Rect rect1 = new Rect();
            commentView.getTv_comment1().getGlobalVisibleRect(rect1);
            // Converts the tap to view-local coordinates; one y1 serves all three checks because
            // the view is laid out at (0, 0).
            int y1 = y - this.y;
            if(rect1.contains(x, y1)){
                LogUtils.log("2222","点章评1");
                // A tap on this row is consumed even when the list is empty, so it never falls
                // through to the later checks.
                if(chapterComments != null && chapterComments.lists != null && chapterComments.lists.size() > 0){
                    Comment commit = chapterComments.lists.get(0);
                    EventBus.getDefault().post(new ReaderMainClickContentEvent(2,
                            commit.id, commit.groupId));
                }
                return true;
            }

            // getGlobalVisibleRect overwrites rect1, so it can be reused for each region.
            commentView.getTv_comment2().getGlobalVisibleRect(rect1);
            if(rect1.contains(x, y1)){
                LogUtils.log("2222","点章评2");
                // The second comment needs at least two list entries; with only one, the tap is
                // swallowed and no event is posted.
                if(chapterComments != null && chapterComments.lists != null && chapterComments.lists.size() > 1){
                    Comment commit = chapterComments.lists.get(1);
                    EventBus.getDefault().post(new ReaderMainClickContentEvent(3,
                            commit.id, commit.groupId));
                }
                return true;
            }

            // Checked last, so a tap inside overlapping areas goes to whichever comment row
            // matched first.
            commentView.getTv_goto_chapter_comment().getGlobalVisibleRect(rect1);
            if(rect1.contains(x, y1)){
                LogUtils.log("2222","去章评详情");
                if(chapterComments != null && chapterComments.lists != null && chapterComments.lists.size() > 0){
                    // The link uses the first comment's childResourceId and chapterName, not a
                    // comment id.
                    Comment commit = chapterComments.lists.get(0);
                    EventBus.getDefault().post(new ReaderMainClickContentEvent(4,
                            commit.childResourceId,commit.chapterName));
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void paint(Canvas canvas, int top, int offset, int visibleHeight) {
        // Same visibility test as AuthorSayBlock: a block lying wholly outside the window is
        // neither built nor drawn.
        if (this.y + this.height + offset >= top && this.y <= top + visibleHeight - offset) {
            if (this.type == 8) {
                // Overwriting top makes the draw position this.y + offset, in scroll coordinates.
                top = this.y;
                ChapterCommentView commentView = new ChapterCommentView(readerview.getContext());
                // Passing true lets bindData load avatars, but only when called on the main
                // thread.
                commentView.bindData(chapterComments,true);
                commentView.measure(View.MeasureSpec.makeMeasureSpec(readerview.getWidth(),
                        View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                        View.MeasureSpec.AT_MOST));
                commentView.layout(0, 0, commentView.getMeasuredWidth(), commentView.getMeasuredHeight());
                canvas.save();
                canvas.translate(0, top + offset);
                commentView.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public void paintPage(Canvas canvas, int top, int offset, int visibleHeight) {
        if (this.y + this.height + offset >= top && this.y <= top + visibleHeight - offset) {
            if (this.type == 8) {
                ChapterCommentView commentView = new ChapterCommentView(readerview.getContext());
                commentView.bindData(chapterComments,true);
                commentView.measure(View.MeasureSpec.makeMeasureSpec(readerview.getWidth(),
                        View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                        View.MeasureSpec.AT_MOST));
                // Page mode draws relative to the page top: y=900, top=600 and offset=0 give 300.
                float y = this.y - top + offset;
                commentView.layout(0, 0, commentView.getMeasuredWidth(), commentView.getMeasuredHeight());

                canvas.save();
                canvas.translate(0, y);
                commentView.draw(canvas);
                canvas.restore();
            }
        }
    }
}
