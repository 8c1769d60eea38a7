package com.ixneren.reader.view.pinnedheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A list whose current group header stays pinned at its top (drawn by a PinnedHeaderDecoration);
 * a tap on the pinned header is reported with the header's adapter position.
 */
public class PinnedHeaderRecyclerView extends RecyclerView {

    public interface OnPinnedHeaderClickListener {
        void onPinnedHeaderClick(int adapterPosition);
    }

    private OnPinnedHeaderClickListener listener;
    private final Rect pinnedBounds = new Rect();
    private int pinnedPosition = NO_POSITION;
    private boolean downOnHeader;

    public PinnedHeaderRecyclerView(Context context) {
        this(context, null);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPinnedHeaderClickListener(OnPinnedHeaderClickListener listener) {
        this.listener = listener;
    }

    /** Where the pinned header is drawn and whose it is (NO_POSITION: none). */
    public void setPinnedHeader(int position, int left, int top, int right, int bottom) {
        pinnedPosition = position;
        pinnedBounds.set(left, top, right, bottom);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean onHeader = pinnedPosition != NO_POSITION && pinnedBounds.contains((int) e.getX(), (int) e.getY());
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downOnHeader = onHeader;
        }
        if (downOnHeader && onHeader) {
            if (e.getAction() == MotionEvent.ACTION_UP) {
                downOnHeader = false;
                if (listener != null) {
                    listener.onPinnedHeaderClick(pinnedPosition);
                }
            }
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (downOnHeader) {
            if (e.getAction() == MotionEvent.ACTION_UP) {
                downOnHeader = false;
                if (pinnedBounds.contains((int) e.getX(), (int) e.getY()) && listener != null) {
                    listener.onPinnedHeaderClick(pinnedPosition);
                }
            }
            return true;
        }
        return super.onTouchEvent(e);
    }
}
