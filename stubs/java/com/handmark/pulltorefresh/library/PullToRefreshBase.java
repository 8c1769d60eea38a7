// Stand-in for Android-PullToRefresh (served only as an apklib without classes): a view that holds a
// scrolling view and, when the user pulls past the scrolling view's edge and lets go, tells its
// listener; a label past the edge says what letting go will do.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH, DISABLED
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView label;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean interceptMode;
    private boolean refreshing;
    private CharSequence pullLabel = "";
    private CharSequence releaseLabel = "";
    private CharSequence refreshingLabel = "";
    private float downX;
    private float pulled;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setEms(1);
        label.setVisibility(GONE);
        super.addView(label, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the scrolling view is at the edge that the mode pulls from. */
    protected abstract boolean isReadyForPull(boolean fromEnd);

    /** Children given in a layout go into the scrolling view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** Whether the pull is taken from the parent even when it also scrolls. */
    public void setInterceptMode(boolean interceptMode) {
        this.interceptMode = interceptMode;
    }

    public void setPullLabel(CharSequence text) {
        pullLabel = text;
    }

    public void setReleaseLabel(CharSequence text) {
        releaseLabel = text;
    }

    public void setRefreshingLabel(CharSequence text) {
        refreshingLabel = text;
    }

    /** The refresh is over: the label goes away. */
    public void e() {
        refreshing = false;
        label.setVisibility(GONE);
    }

    private int threshold() {
        return (int) (48 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            pulled = 0;
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            boolean fromEnd = dx < 0;
            boolean allowed = fromEnd ? mode != Mode.PULL_FROM_START : mode != Mode.PULL_FROM_END;
            if (allowed && Math.abs(dx) > threshold() / 4 && isReadyForPull(fromEnd)) {
                if (interceptMode) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                pulled = ev.getX() - downX;
                label.setVisibility(VISIBLE);
                label.setText(Math.abs(pulled) >= threshold() ? releaseLabel : pullLabel);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(pulled) >= threshold() && listener != null) {
                    refreshing = true;
                    label.setText(refreshingLabel);
                    if (pulled < 0) {
                        listener.onPullUpToRefresh(this);
                    } else {
                        listener.onPullDownToRefresh(this);
                    }
                } else {
                    label.setVisibility(GONE);
                }
                pulled = 0;
                return true;
            default:
                return true;
        }
    }
}
