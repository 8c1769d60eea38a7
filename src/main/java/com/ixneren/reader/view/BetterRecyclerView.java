/*
 * Decides when the list should take a touch gesture away from its children. It tracks one active
 * pointer and the position where that pointer went down. On each move before dragging starts, it
 * intercepts only when the travel since that point passes the touch slop along an axis the layout
 * manager can scroll. It does not intercept when the travel is mostly along an axis the layout
 * manager cannot scroll. setScrollingTouchSlop keeps the local slop equal to the one the parent
 * class uses.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 根据滑动方向和最小滑动距离决定是否拦截触摸事件
 */

public class BetterRecyclerView extends RecyclerView {

    public static final int INVALID_POINTER = -1;
    //活动的指针，这里获取的是第一个TouchID
    public int activePointerId = INVALID_POINTER;
    //最小滑动距离
    public int touchSlop;
    //最后一次触摸的X坐标位置
    public int lastTouchX;
    //最后一次触摸的Y坐标位置
    public int lastTouchY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //获得最小滑动距离
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        //抛弃了所有过时的方法,所有方法基本都是通过MotionEventCompat获取,如下
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //得到指针控制的TouchID，主要是多点触摸针对性的优化
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                //加0.5f后取整，即四舍五入
                lastTouchX = (int) (e.getX() + 0.5f);
                lastTouchY = (int) (e.getY() + 0.5f);
                // Passing the down event on lets RecyclerView set up its own tracking.
                // Interception is decided on later moves.
                return super.onInterceptTouchEvent(e);
            case MotionEventCompat.ACTION_POINTER_DOWN:
                //这部分的处理主要是考虑到多点触摸的情况,我们需要拿到控制滑动的指针
                activePointerId = MotionEventCompat.getPointerId(e, actionIndex);
                lastTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                lastTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {
                //启动滚动事件,针对多点触碰也只是针对一个触摸点进行拦截，所以这个值不会改变，
                final int index = MotionEventCompat.findPointerIndex(e, activePointerId);
                // If the tracked pointer is no longer in the event, nothing is intercepted.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);

                // lastTouchX and lastTouchY are not updated on moves, so dx and dy are the total
                // travel since the last down. A layout manager must be set before moves arrive,
                // because it is dereferenced below.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    //计算出偏移位
                    final int dx = x - lastTouchX;
                    final int dy = y - lastTouchY;
                    //通过在RecycleView 中设定的类型得到当前类型是否可以水平方向滑动
                    boolean canScrollHorizontally = this.getLayoutManager().canScrollHorizontally();
                    //通过在RecycleView 中设定的类型得到当前类型是否可以垂直滑动
                    boolean canScrollVertically = this.getLayoutManager().canScrollVertically();
                    //水平方向
                    boolean stratScroll = false;
                    // Example with a horizontal-only layout, a slop of 8, dx 10 and dy 30: dx
                    // passes the slop, but the move is mostly vertical and vertical scrolling is
                    // impossible. So nothing is intercepted, and a parent can take the gesture.
                    // With dx 30 and dy 10, scrolling would start.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop) {
                        if (Math.abs(dx) < Math.abs(dy) && !canScrollVertically) {
                        } else {
                            stratScroll = true;
                        }
                    }
                    //垂直方向
                    if (canScrollVertically && Math.abs(dy) > touchSlop) {
                        if (Math.abs(dy) < Math.abs(dx) && !canScrollHorizontally) {
                        } else {
                            stratScroll = true;
                        }
                    }

                    //达到系统最小滚动距离
                    return stratScroll && super.onInterceptTouchEvent(e);
                } else {
                    // Once dragging has started, the parent class handles the move as usual.
                    return super.onInterceptTouchEvent(e);
                }
            }
            default:
                break;
        }
        //针对其他事件的处理交给系统执行
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Only the two known constants update touchSlop. Any other value leaves touchSlop
        // unchanged.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
                break;
        }

    }
}
