/*
 * Draws the chapter-end panel of counts and action sections for blocks of type 10, and turns taps
 * on that panel into reader events. For each paint, paintPage or onClick call, a fresh
 * ChapterEndView is built, filled from mCountInfo, measured to the reader's width and laid out at
 * the origin. Painting draws that view onto the canvas. A tap is tested against the rectangles of
 * the view's reward, comment and recommend sections. A matching tap posts a
 * ReaderMainClickContentEvent on EventBus and tracks a ButtonClick statistic. The data read here
 * is supplied beforehand through setCountInfo and setChapterComments.
 */
package com.ixneren.reader.view.reader.internal.chapterend;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.app.reader.sdk.engine.config.ReaderSettings;
import reader.layout.LayoutItem;
import app.util.LogUtils;
import app.report.StatisticsTracker;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.LineBlock;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.CountInfoBean;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ReaderMainClickContentEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:章节末Block
 */
public class ChapterEndBlock extends LineBlock {

    public CountInfoBean mCountInfo;
    public ChapterInfo.Chapter.ChapterComment chapterComments;

    public ChapterEndBlock(ReaderView readerview, Chapter chapter, int index, LayoutItem layoutItem) {
        super(readerview, chapter, index, layoutItem);
    }

    @Override
    public boolean onClick(int x, int y) {
        // When setting 2 reads 1 (treated here as vertical animation), the tap area spans the
        // block's own height. Otherwise it spans a full page height down from the block's top.
        boolean isVerticalAnimat = ReaderSettings.getInstance().getInt(2) == 1;
        Rect rect = new Rect(this.x, this.y, this.x + width, this.y + (isVerticalAnimat ? height : ReaderSettings.getInstance().getPageHeight()));
        // Taps count only for type 10 blocks whose x and y are both positive and that contain the
        // point.
        if (type == 10 && this.x > 0 && this.y > 0 && rect.contains(x, y)) {//章节末块
            ChapterEndView chapterEndView = new ChapterEndView(readerview.getContext());
            chapterEndView.setData(mCountInfo);
            // Width is fixed to the reader's width. The height limit (1 << 30) - 1 is the largest
            // size a MeasureSpec can carry, so the panel takes whatever height its content needs.
            chapterEndView.measure(View.MeasureSpec.makeMeasureSpec(readerview.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
            chapterEndView.layout(0, 0, chapterEndView.getMeasuredWidth(), chapterEndView.getMeasuredHeight());
            Rect adRect = new Rect();

            // The panel is laid out at the origin and has no parent, so its sections' visible
            // rects come out in panel coordinates. To match them, the tap's y is shifted up by the
            // block's top (y - this.y). A single Rect is reused for all three sections.
            chapterEndView.getCl_reward().getGlobalVisibleRect(adRect);
            boolean isClickReward = adRect.contains(x, y - this.y);
            // Sections are tested in the order reward, comment, recommend, so an earlier one wins
            // if rects overlap. Returning true consumes the tap.
            if (isClickReward) {
                LogUtils.debug("2222", "点打赏" + isClickReward);
                EventBus.getDefault().post(new ReaderMainClickContentEvent(6));
                StatisticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("章节底部", "送礼物"));
                return true;
            }
            chapterEndView.getCl_comment().getGlobalVisibleRect(adRect);
            boolean isClickComment = adRect.contains(x, y - this.y);
            if (isClickComment) {
                LogUtils.debug("2222", "点评论" + isClickComment);
                StatisticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("章节底部", "发章评"));
                // If the chapter has at least one comment, the event carries the first comment's
                // childResourceId and chapterName. Otherwise it falls back to the chapter id and
                // name from mCountInfo.
                if (chapterComments != null && chapterComments.lists != null && chapterComments.lists.size() > 0) {

                    Comment comment = chapterComments.lists.get(0);

                    EventBus.getDefault().post(new ReaderMainClickContentEvent(7, comment.childResourceId, comment.chapterName));
                } else {
                    EventBus.getDefault().post(new ReaderMainClickContentEvent(7, mCountInfo.chapterId, mCountInfo.chapterName));
                }

                return true;
            }
            chapterEndView.getCl_recommend().getGlobalVisibleRect(adRect);
            boolean isClickRecommend = adRect.contains(x, y - this.y);
            if (isClickRecommend) {
                StatisticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("章节底部", "推荐票"));
                LogUtils.debug("2222", "点推荐" + isClickRecommend);
                EventBus.getDefault().post(new ReaderMainClickContentEvent(5));
                return true;
            }
        }
        // Any tap outside the panel, or on a block of another type, is left unhandled for the
        // caller.
        return false;

    }

    public void setChapterComments(ChapterInfo.Chapter.ChapterComment comments) {
        chapterComments = comments;
    }

    @Override
    public synchronized void paint(Canvas canvas, int left, int cy, int maxBottom) {
        int max_top = left;
        int max_bottom = left + maxBottom - cy;
        // Skips drawing when the block, shifted by cy, ends above the window top or starts below
        // max_bottom. Example: left 0, maxBottom 2000, cy -500 gives max_bottom 2500, so a block
        // at y 2400 is still drawn.
        if (y + height + cy < max_top || y > max_bottom)
            return;
        if (type == 10) {
            ChapterEndView chapterEndView = new ChapterEndView(readerview.getContext());
            chapterEndView.setData(mCountInfo);
            chapterEndView.measure(View.MeasureSpec.makeMeasureSpec(readerview.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));

            chapterEndView.layout(0, 0, chapterEndView.getMeasuredWidth(), chapterEndView.getMeasuredHeight());
            canvas.save();
            // Moves the origin to the block's scrolled position, and restore undoes this for later
            // drawing.
            canvas.translate(0, y + cy);
            chapterEndView.draw(canvas);
            canvas.restore();
        }

    }

    @Override
    public void paintPage(Canvas ca, int max_top, int cy, int max_bottom) {
        // Uses the same visibility test as paint, with the bottom bound written out as max_bottom
        // + max_top - cy.
        if (y + height + cy < max_top || y > max_bottom + max_top - cy) return;
        if (type == 10) {
            ChapterEndView chapterEndView = new ChapterEndView(readerview.getContext());
            chapterEndView.setData(mCountInfo);
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(readerview.getWidth(), View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            // In page mode the panel is pinned to the bottom of the page instead of the block's y.
            // Example: view height 1920 and a panel height of 600 draw it starting at 1320.
            int offset = readerview.getArticle().getViewHeight();
            chapterEndView.measure(widthMeasureSpec, heightMeasureSpec);
            chapterEndView.layout(0, 0, chapterEndView.getMeasuredWidth(), chapterEndView.getMeasuredHeight());
            int extraHeight = chapterEndView.getMeasuredHeight();
            ca.save();
            ca.translate(0, offset - extraHeight);
            chapterEndView.draw(ca);
            ca.restore();
        }
    }

    public void setCountInfo(CountInfoBean mCountInfo) {
        this.mCountInfo = mCountInfo;
    }
}
