/*
 * Hosts one draggable view, the first child, which can be dragged inside the container and springs
 * to the nearer left or right side when released. ViewDragHelper does the tracking: the touch
 * overrides feed it events, DragCallback captures and clamps the child, and computeScroll advances
 * the settle animation. onLayout puts the child at the bottom-right on the first or a forced
 * layout, and otherwise keeps the position the helper gave it.
 */
package com.rallerel.imgo.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.util2.ScreenUtil;

public class DragContainerLayout extends RelativeLayout {
    public Context context;
    public View dragView;
    public ViewDragHelper dragHelper;
    /**
     * Set by markNeedsLayout to force the next onLayout back to the bottom-right corner.
     */
    public boolean needsLayout;
    /**
     * True from capture until release; onTouchEvent uses it to claim touches only while dragging.
     */
    public boolean captured;

    public DragContainerLayout(Context context) {
        super(context);
        init(context);
    }

    public DragContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        // A drag starting at the top edge triggers onEdgeDragStarted, which captures the child
        // even when the touch is not on it.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_TOP);
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses screen height, not container height, so the bottom margin counts from the screen
        // bottom. For example, screen 1920, child 150 high and margin 40 give top 1730.
        if (changed || needsLayout) {
            int h = ScreenUtil.getScreenHeight(context);
            RelativeLayout.LayoutParams params = (LayoutParams) dragView.getLayoutParams();
            dragView.layout(r - dragView.getMeasuredWidth() - params.rightMargin, h - dragView.getMeasuredHeight() - params.bottomMargin, r - params.rightMargin, h - params.bottomMargin);
            needsLayout = false;
        } else {
            // Keeps the left/top that dragging or settling produced, so relayouts during a drag
            // don't snap the child back.
            int left = dragView.getLeft();
            int top = dragView.getTop();
            dragView.layout(left, top, left + dragView.getMeasuredWidth(), top + dragView.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        dragView = getChildAt(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returns true only while a child is captured; otherwise touches pass through.
        if (captured) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps a few exact display heights in pixels to fixed offsets (1280 gives 185), and returns 0
     * for any other height or a null context.
     */
    private int getScreenHeightOffset() {
        if (context == null) return 0;
        int currentHeight = context.getResources().getDisplayMetrics().heightPixels;
        int deltaSize = 0;
        switch (currentHeight) {
            case 854:
                deltaSize = 128;
                break;
            case 960:
                deltaSize = 135;
                break;
            case 1280:
                deltaSize = 185;
                break;
            case 2560:
                deltaSize = 325;
                break;
            case 2960:
                deltaSize = 320;
                break;
            default:
                deltaSize = 0;
                break;
        }
        return deltaSize;
    }

    public class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (child == dragView) {
                captured = true;
                return true;
            } else {
                return false;
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return dragView == null ? 0 : dragView == child ? dragView.getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return dragView == null ? 0 : dragView == child ? dragView.getHeight() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int start = getPaddingLeft();
            // Clamps using the left padding on both sides. For example, width 1080, child 200 and
            // padding 20 allow left values from 20 to 860.
            int end = DragContainerLayout.this.getWidth() - child.getWidth() - start;
            return Math.min(Math.max(left, start), end);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int start = getPaddingTop();
            int end = DragContainerLayout.this.getHeight() - child.getHeight() - start;
            return Math.min(Math.max(top, start), end);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Each move triggers a relayout, whose else branch keeps the new position.
            DragContainerLayout.this.requestLayout();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            dragHelper.captureChildView(dragView, pointerId);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            captured = false;
            int start = getPaddingLeft();
            int end = DragContainerLayout.this.getWidth() - releasedChild.getWidth() - start;
            // Snaps to the side whose half holds the child's left edge, keeping the current top.
            // For example, width 1080 and child 200 give boundary 440, so left 500 settles at end
            // and left 300 settles at start.
            int boundary = (DragContainerLayout.this.getWidth() - releasedChild.getWidth()) / 2;
            int target = releasedChild.getLeft() > boundary ? end : start;
            dragHelper.settleCapturedViewAt(target, releasedChild.getTop());
            invalidate();
        }
    }

    /**
     * Puts the child back at its bottom-right starting spot on the next layout.
     */
    public void markNeedsLayout() {
        needsLayout = true;
        requestLayout();
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // XML children get RelativeLayout params, so the cast in onLayout holds.
        return new RelativeLayout.LayoutParams(context, attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return super.generateLayoutParams(p);
    }
}
