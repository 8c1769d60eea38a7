/*
 * A vertically scrolling reader view that turns touch events into drags, flings, taps and
 * forwarding to a lock view. onTouch first lets handleEmptyAreaTouch consume events while the
 * article cannot draw, then routes down, move, up and cancel to handleTouchDown, handleDragMove
 * and handleTouchUp. These share touchPoint, lastTouchY and the tapPending, pageFlipPending and
 * lockViewTouched flags, so each gesture must begin with a down event. All animated motion runs
 * through one Scroller: fling, autoScroll and scrollToPage start it, and computeScroll steps it,
 * calling refreshLayout whenever it is idle.
 */
package com.ixneren.reader.lib.reader.view.vertical;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.app.books.sdk.reader.config.ReaderConfig;
import com.app.reader.sdk.engine.config.ReaderSettings;
import reader.manager.ReaderManager;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

public abstract class YView extends ReaderView implements View.OnTouchListener {

    /**
     * Obtained lazily by trackVelocity on the first tracked event and released by
     * recycleVelocityTracker; handleTouchUp reads it to get the release velocity.
     */
    public VelocityTracker velocityTracker;
    /**
     * Compared with a squared distance (dx*dx + dy*dy), so 400 means a finger that stays under 20
     * pixels from the down point can still count as a tap.
     */
    public int clickSlop;

    public int minFlingVelocity;
    public int maxFlingVelocity;

    /**
     * Set when a drag tries to go past the bottom of the scroll range; the next up reports the
     * book end instead of flinging.
     */
    public boolean pageFlipPending;
    /**
     * False while the current gesture may still be a tap, true once the finger has moved beyond
     * clickSlop or no gesture is active.
     */
    public boolean tapPending;
    public float lastTouchY = 0.0F;

    /**
     * maxScrollY is the bottom of the content, not the largest scroll offset: callers subtract
     * getHeight() to get that. Integer.MAX_VALUE means no range has been set yet.
     */
    public int minScrollY = 0;
    public int maxScrollY = Integer.MAX_VALUE;
    /**
     * 滚屏控制类
     */
    public Scroller scroller;
    /**
     * True when the lock view accepted the down event, so the matching up or cancel is forwarded
     * to it as well.
     */
    public boolean lockViewTouched;
    public View lockView2;
    public boolean needsRedraw;

    public YView(Context context) {
        super(context);
        scroller = new Scroller(getContext());
        this.clickSlop = 400;
        this.tapPending = true;
        initViewConfig();
    }

    public YView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor gives the Scroller a LinearInterpolator, so its animations run at
        // constant speed; the others use the Scroller's default interpolator.
        scroller = new Scroller(getContext(), new LinearInterpolator());
        this.clickSlop = 400;
        this.tapPending = true;
        initViewConfig();
    }

    public YView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(getContext());
        this.clickSlop = 400;
        this.tapPending = true;
        initViewConfig();
    }

    /**
     * Once maxY is set to anything but Integer.MAX_VALUE, onMeasure no longer replaces it.
     */
    public void setScrollRange(int minY, int maxY) {
        this.minScrollY = minY;
        this.maxScrollY = maxY;
    }

    /**
     * 初始化View的配置
     */
    private void initViewConfig() {
        // The view listens to its own touches, so onTouch sees every event before onTouchEvent
        // does.
        setOnTouchListener(this);

        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Velocities are scaled to screen density in pixels per second; handleTouchUp caps the
        // release velocity at the maximum and flings only above the minimum.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A fallback used only while no range is set: with a height of 1000, maxScrollY becomes
        // 2000, allowing scrollY from 0 to 1000.
        if (maxScrollY == Integer.MAX_VALUE) {
            maxScrollY = 2 * height;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Each scroll change, including every animation step, checks the auto-scroll setting
            // again. autoScroll then starts a new scroll from the current position, so auto-scroll
            // keeps itself going until the chapter is VIP or its status is not 2.
            if (ReaderSettings.getInstance().getBoolean("auto_scroll", false)) {
                //检查自动翻页
                if (getCurrentChapter().isVip()) {
                    ReaderManager.requireInstance().getReaderCallbacks().getEventHandler().exitAutoScroll();
                } else if (getCurrentChapter().getStatus() != 2) {
                    ReaderManager.requireInstance().getReaderCallbacks().getEventHandler().exitAutoScroll();
                } else {
                    autoScroll();
                }
            }
    }

    /**
     * 持有速率追踪器
     *
     * @param event
     */
    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down events flagged as touching a screen edge are refused by this listener, as is every
        // event while there is no article.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        if(article==null){
            return false;
        }
        //持有速率探针
        trackVelocity(event);
        final int action = event.getAction();
        final float eventX = event.getX();
        final float eventY = event.getY();

        // While the article cannot draw, every event stops here, so none of the gesture state
        // below changes.
        if (handleEmptyAreaTouch(event, eventX, eventY)) return true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //如果命中时选中状态，此次点击并不向后传播，而是取消选中字符
                if (hasSelectedParagraph()) {
                    resetChapterSelection();
                    //短按命中或者选择，直接返回不再传播touch
                    return true;
                }
                // dirty is cleared on each down; while it is true, later move and up events are
                // consumed without drag or tap handling.
                dirty = false;
                postLongPressCheck();
                handleTouchDown(event, eventX, eventY);
                break;

            case MotionEvent.ACTION_CANCEL:
                cancelLongPressCheck();
                // A cancel resets all gesture flags after any forwarding to the lock view, and
                // tapPending = true disarms the tap.
                if (lockViewTouched) {
                    getLockView().dispatchTouchEvent(event);
                }
                lockViewTouched = false;
                pageFlipPending = false;
                tapPending = true;
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_UP:
                if (!dirty) {
                    cancelLongPressCheck();
                    handleTouchUp(event, eventX, eventY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dirty) {
                    handleDragMove(eventX, eventY);
                    if (tapPending) {
                        //短按已经移动了，需要取消长按检测
                        cancelLongPressCheck();
                    } else {
                        //短按已经命中,就不传播事件
                        return true;
                    }
                } else {
                    //如果已经命中选择操作，不传播事件
                    return true;
                }
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 释放速率追踪器
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void fling(int velocityY) {
        // The upper limit is maxScrollY - getHeight(), so a fling stops with the content bottom
        // aligned to the view bottom.
        scroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, this.minScrollY, this.maxScrollY - getHeight());
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Android calls this while drawing; while the Scroller runs, each frame applies its
        // position and asks for another frame, and once it stops every call runs refreshLayout.
        if (scroller.computeScrollOffset()) {
            int oldx = getScrollX();
            int oldy = getScrollY();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            scrollTo(x, y);
            postInvalidate();
        } else {
            refreshLayout();
        }
    }

    public void autoScroll() {
        int scrollY = getScrollY();
        // The setting is a pixel step per animation, 200 by default. A step runs only if it fits:
        // with maxScrollY 3000 and height 1000, scrollY 1800 moves to 2000, while 1850 does not
        // move.
        int offset = ReaderSettings.getInstance().getInt("auto_scroll_speed", 200);
        if (scrollY + offset <= this.maxScrollY - getHeight()) {
            scroller.startScroll(0, scrollY, 0, offset, ReaderConfig.getInstance().getAnimateTime());
            invalidate();
        }
    }

    public void stopScroll() {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
    }

    private void handleTouchUp(MotionEvent event, float eventX, float eventY) {
        // The branches are checked in order: an overscroll at the bottom ends the book, a
        // lock-view gesture goes to the lock view, and only other gestures can fling or tap.
        if (pageFlipPending) {
            ReaderManager.requireInstance().getReaderCallbacks().getAction().onBookEnd();
            // 拖动加载结束
            pageFlipPending = false;
        } else if (lockViewTouched) {
            getLockView().dispatchTouchEvent(event);
            lockViewTouched = false;
        } else {
            final VelocityTracker tracker = velocityTracker;
            // Units of 1000 give pixels per second, clamped to maxFlingVelocity.
            tracker.computeCurrentVelocity(1000, maxFlingVelocity);
            final int initializeVelocity = (int) tracker.getYVelocity();
            if (Math.abs(initializeVelocity) > minFlingVelocity) {
                // The velocity is negated because a finger moving down (positive velocity) should
                // lower scrollY and show earlier content.
                fling(-initializeVelocity);
            } else {
                // A tap needs the gesture to still be armed and the release point to lie within
                // the slop of the down point; onSizeHint receives view coordinates, not content
                // coordinates.
                if (!tapPending) {
                    //短按命中认为是点击事件
                    final float dx = eventX - this.touchPoint.x;
                    final float dy = eventY - this.touchPoint.y;
                    //即便命中了 还是要判断命中的位置是否误差范围之内
                    if (dx * dx + dy * dy < clickSlop) {
                        onSizeHint((int) this.touchPoint.x, (int) this.touchPoint.y);
                    }
                }
            }
            recycleVelocityTracker();
        }
        postInvalidate();
    }

    private void handleTouchDown(MotionEvent event, float eventX, float eventY) {
        if (!scroller.isFinished()) {
            // Stops any running fling so that the finger catches the content where it is.
            scroller.abortAnimation();
        }
        //标识着当前手指触摸还没有形成拖动事件
        tapPending = false;
        //记录下初始点击的位置
        this.touchPoint.x = eventX;
        this.touchPoint.y = eventY;
        //在拖动过程中，总是会更新上一次拖动的位置，以便于计算每次拖动的差值
        this.lastTouchY = eventY;
        //判断当先用户是否翻阅上一章节
        boolean flipPreviousChapter = false;
        int currentChpterTop = article.getCurrentChapter().getChapterTop();
        // scrollY + eventY is the touch position in content coordinates; a touch above the current
        // chapter's top falls in the previous chapter.
        float dragToTop = getScrollY() + eventY;
        int previousChapterBottom = currentChpterTop;
        if (dragToTop < previousChapterBottom) {
            Log.d("", "前一章节");
            //翻前一章节
            flipPreviousChapter = true;
            article.setClickPreviousChapter(true);
        } else {
            Log.d("", "当前章节");
            article.setClickPreviousChapter(false);
        }

        Chapter selectedChapter = null;
        if (flipPreviousChapter) {
            selectedChapter = article.getPreviousChapter();
        } else {
            selectedChapter = article.getCurrentChapter();
        }

        //允许锁定对象接收事件
        if (getScrollY() <= article.getArticleHeight() - getHeight() && selectedChapter != null &&
                selectedChapter.getStatus() == 5) {
            // The event is moved into chapter coordinates: with scrollY 1500, chapter top 1200 and
            // eventY 100, the lock view sees y = 400. setLocation changes the event itself.
            event.setLocation(eventX, eventY + (getScrollY() - selectedChapter.getChapterTop()));
            lockViewTouched = getLockView().dispatchTouchEvent(event);
        }

    }

    private boolean handleEmptyAreaTouch(MotionEvent event, float eventX, float eventY) {
        // Only up events trigger actions here: with chapter status 4, a tap in the reload
        // rectangle reloads the chapter and any other tap opens the menu; with other statuses,
        // only a tap in middleRect opens the menu. Returning true consumes every event.
        if (!article.canDraw) {
            switch (article.getCurrentChapter().getStatus()) {
                case 4:
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            if (article.getCurrentChapter().reloadRectF != null && article.getCurrentChapter().reloadRectF.contains(eventX, eventY)) {
                                article.getChapterHelper().loadChapter(article.getCurrentChapter(), null, 0);
                            } else {
                                if (rectClickCallback != null) {
                                    rectClickCallback.menuRectClick();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (middleRect.contains((int) eventX, (int) eventY)) {
                            if (rectClickCallback != null) {
                                rectClickCallback.menuRectClick();
                            }
                        }
                    }
                    break;
            }
            return true;
        }
        return false;
    }

    private void handleDragMove(float touchPointX, float touchPointY) {
        // The delta is positive when the finger moves up, which scrolls the content further down.
        final int delta = (int) (this.lastTouchY - touchPointY);
        this.lastTouchY = touchPointY;
        //短按已经命中情况下，如果手指移动，就取消短按
        if (!tapPending) {
            //判断是否是一个无效的拖动，即拖动间距小于一个非常小值
            final float dx = touchPointX - this.touchPoint.x;
            final float dy = touchPointY - this.touchPoint.y;
            if (dx * dx + dy * dy > clickSlop) {
                //短按的锁定状态，手指移动的幅度较大，这里进行标识更改，不再进行点击事件处理
                tapPending = true;
            }
        } else {
            //处于拖动状态下，正在进行拖动，尝试隐藏掉章节菜单
            if (rectClickCallback != null) {
                rectClickCallback.hideMenu();
            }
        }
        if (delta < 0) {
            //往上拖动，即为开始往下翻页，此时是从下往上翻
            if (getScrollY() > 0) {
                //当前并没有滚动到顶端，翻页模式直接滚动
                scrollBy(0, delta);
            }
        } else if (delta > 0) {
            //从上往下拖动，为上翻页，此时是往下拉
            if (getScrollY() < maxScrollY - getHeight()) {
                // The step is clamped to the end of the range: with maxScrollY 3000, height 1000
                // and scrollY 1950, a delta of 80 scrolls by 50. A further upward drag then sets
                // pageFlipPending.
                scrollBy(0, Math.min(delta, maxScrollY - getHeight() - getScrollY()));
            } else {
                //最后一页
                pageFlipPending = true;
            }
        }

        postInvalidate();
    }

    public void scrollToPage(boolean goNext) {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        int top = ReaderConfig.getInstance().getPageTopBarHeight();
        int bottom = ReaderConfig.getInstance().getPageBottomBarHeight();
        // A page step excludes the top and bottom bars, so consecutive pages overlap by the
        // combined bar height.
        int pageHeight = getHeight() - top - bottom;
        int from = getScrollY();
        int dy = 0;
        if (goNext) {
            int pageTop = maxScrollY - from;
            // If the remaining distance is between one and two page heights, the page aligns to
            // the bottom. For example, with maxScrollY 5000 and from 3800, the remaining 1200 /
            // 900 = 1, so dy = 200 and the view ends at 4000. With from 1000, dy = min(3000, 900)
            // = 900.
            if (pageTop / pageHeight == 1) {
                //最后一页
                dy = pageTop - getHeight();
            } else {
                dy = Math.min(maxScrollY - getHeight() - from, pageHeight);
            }
        } else {
            // Going back moves one page height but never above the top: from 500 with a page
            // height of 900, dy = -500.
            dy = Math.max(-pageHeight, 0 - from);
        }
        scroller.startScroll(0, from, 0, dy, ReaderConfig.getInstance().getAnimateTime());
        invalidate();
    }


    /**
     * A hook with no behaviour in this class; computeScroll calls it whenever the Scroller is
     * idle.
     */
    @Override
    public void refreshLayout() {
    }

    /**
     * A hook for a confirmed tap, given the down point in view coordinates.
     */
    @Override
    public void onSizeHint(int x, int y) {
    }
}
