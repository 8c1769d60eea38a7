package com.ixneren.reader.lib.reader.view.horizontal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import app.core.base.reader.engine.callback.InitChapterHelperCallBack;
import app.core.common.settings.reader.paint.PaintProvider;
import com.app.books.sdk.reader.config.ReaderConfig;
import com.app.reader.sdk.engine.config.ReaderSettings;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

import java.util.ArrayList;

/**
 * The paging reader's page-turn machinery: the front (current) and back (next or previous)
 * page bitmaps, the finger's track, and the turn itself, drawn as the front page sliding off
 * (or the previous page sliding in) and animated with a Scroller. Animation 33 turns at once.
 */
public abstract class PaperWidget extends ReaderView {

    public Bitmap frontBitmap;
    public PointF touchFocus = new PointF();
    public PointF lastTouchPoint = new PointF();
    public boolean clickHandled;
    public int tapCount;
    public boolean animateTurn = true;

    private final Scroller turnScroller;
    private float dragOffset;
    private boolean touching;
    private boolean animating;
    private boolean turnForward;
    private boolean turningBackward;

    public PaperWidget(Context context) {
        super(context);
        turnScroller = new Scroller(context);
    }

    public PaperWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        turnScroller = new Scroller(context);
    }

    public PaperWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        turnScroller = new Scroller(context);
    }

    /** Opens the article of the loaded chapters and makes its chapter loader. */
    public abstract void openArticle(int index, String readProgress, ArrayList<Chapter> chapterList, int jumpToChapter,
                                     @NonNull InitChapterHelperCallBack helperFactory);

    @Override
    public void onChapterLoaded(int bookId, String chapterId, ArrayList<Chapter> datas, int progress,
                                @NonNull InitChapterHelperCallBack helperFactory) {
        openArticle(bookId, chapterId, datas, progress, helperFactory);
        refreshPages();
    }

    @Override
    public void refreshLayout() {
        refreshPages();
    }

    /** The page size changed: the page bitmaps are made anew at that size. */
    public void resizePages(int width, int height) {
        ((PaperView) this).rebuildPageBitmaps(width, height);
    }

    public void resizeCanvas(int width, int height) {
        turnScroller.forceFinished(true);
        animating = false;
        dragOffset = 0;
    }

    public void startTouchSequence() {
        postLongPressCheck();
    }

    public void stopTouch() {
        cancelLongPressCheck();
    }

    public void prepareTouch() {
        if (animating) {
            finishTurn();
        }
        dragOffset = 0;
        touching = false;
    }

    public void finishTouchSetup() {
        touching = true;
    }

    public void setFocusPoint(float x, float y) {
        touchFocus.set(x, y);
    }

    public PointF mapPoint(PointF point) {
        return new PointF(Math.max(0, Math.min(point.x, getWidth())), Math.max(0, Math.min(point.y, getHeight())));
    }

    public void recordTouch(MotionEvent event) {
        lastTouchPoint.set(event.getX(), event.getY());
        float dx = event.getX() - touchPoint.x;
        if (Math.abs(dx) > PaperView.touchSlop) {
            turningBackward = dx > 0;
        } else {
            turningBackward = touchPoint.x < getWidth() / 3f;
        }
    }

    /** A drag to the right (or a tap on the left third) turns back. */
    public boolean isTurningBackward() {
        return turningBackward;
    }

    /** Follows the finger; on lifting it, the turn is finished in the dragged direction. */
    public void moveTouch(MotionEvent event) {
        lastTouchPoint.set(event.getX(), event.getY());
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            if (dragOffset != 0 || Math.abs(event.getX() - touchPoint.x) <= PaperView.touchSlop) {
                startTurnAnimation(!isTurningBackward(), animateTurn);
            }
            return;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            dragOffset = event.getX() - touchPoint.x;
            invalidate();
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isScrolling() {
        return animating && !turnScroller.isFinished();
    }

    public void stopScroll() {
        if (animating) {
            finishTurn();
        }
    }

    /** Turns one page forward or back, sliding when animated (animation 33 turns at once). */
    public void startTurnAnimation(boolean forward, boolean animated) {
        turnForward = forward;
        turningBackward = !forward;
        int width = getWidth();
        boolean slide = animated && width > 0 && ReaderSettings.getInstance().getFlipMode(34) != 33
                && !ReaderSettings.getInstance().isAutoReadMode();
        if (!slide) {
            animating = true;
            finishTurn();
            return;
        }
        int from = (int) dragOffset;
        int to = forward ? -width : width;
        animating = true;
        turnScroller.startScroll(from, 0, to - from, 0, ReaderConfig.getInstance().getAnimateTime());
        invalidate();
    }

    private void finishTurn() {
        turnScroller.forceFinished(true);
        animating = false;
        dragOffset = 0;
        onPageTurned(turnForward ? 1 : -1);
        invalidate();
    }

    /** The turn is done: offset 1 for the next page, -1 for the previous one. */
    public void onPageTurned(int offset) {
    }

    @Override
    public void computeScroll() {
        if (animating && turnScroller.computeScrollOffset()) {
            dragOffset = turnScroller.getCurrX();
            invalidate();
            if (turnScroller.isFinished()) {
                finishTurn();
            }
        } else if (animating && turnScroller.isFinished()) {
            finishTurn();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frontBitmap == null || frontBitmap.isRecycled()) {
            return;
        }
        float offset = (animating || touching) ? dragOffset : 0;
        if (offset == 0 || backBitmap == null || backBitmap.isRecycled()) {
            canvas.drawBitmap(frontBitmap, 0, 0, PaintProvider.getInstance().getBitmapPaint());
        } else if (offset < 0) {
            // the current page slides off to the left, showing the next page under it
            canvas.drawBitmap(backBitmap, 0, 0, PaintProvider.getInstance().getBitmapPaint());
            canvas.drawBitmap(frontBitmap, offset, 0, PaintProvider.getInstance().getBitmapPaint());
        } else {
            // the previous page slides in from the left over the current one
            canvas.drawBitmap(frontBitmap, 0, 0, PaintProvider.getInstance().getBitmapPaint());
            canvas.drawBitmap(backBitmap, offset - getWidth(), 0, PaintProvider.getInstance().getBitmapPaint());
        }
    }
}
