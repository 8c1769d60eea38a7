/*
 * Scrolls the list slowly on its own. Once polling starts, a PollRunnable calls scrollBy(2, 2) and
 * reposts itself every 16 ms, after a first delay of 500 ms. Polling starts when the view or its
 * window becomes visible, when the window gains focus, and when a touch ends. It stops on touch
 * down, loss of focus or hiding. The runnable reads the polling and visible flags on each tick to
 * decide whether to continue.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    /**
     * This is about one frame at 60 Hz, so 2 px per tick gives roughly 125 px per second.
     */
    public static final long POLL_DELAY_MS = 16l;

    public boolean polling;
    public boolean visible;
    public PollRunnable pollTask;

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pollTask = new PollRunnable(this);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping on touch down keeps the automatic scroll from moving the list while the
                // user drags it.
                if (polling)
                    stopPolling();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // visible is set only by startPolling, so a touch release restarts polling only
                // after polling has been started at least once.
                if (visible)
                    startPolling();
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startPolling();
        } else {
            stopPolling();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            startPolling();
        } else {
            stopPolling();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            startPolling();
        } else {
            stopPolling();
        }
    }

    /**
     * 停止轮询
     */
    public void stopPolling() {
        polling = false;
        // Removing the queued callback as well as clearing the flag keeps a pending tick from
        // running.
        removeCallbacks(pollTask);
    }

    /**
     * 开始定时去执行轮询
     */
    public void startPolling() {
        // This guard stops a second start from queuing a second self-reposting chain, which would
        // double the scroll speed.
        if (polling)
            return;
        visible = true;
        polling = true;
        postDelayed(pollTask, 500l);
    }

    //要自己去处理轮询机制
    public static class PollRunnable implements Runnable {

        public final WeakReference<AutoPollRecyclerView> viewRef;

        public PollRunnable(AutoPollRecyclerView view) {
            // The weak reference lets the view be collected while a tick is still queued. run then
            // finds null and the chain ends.
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            if (view != null && isPolling(view) && isVisible(view)) {
                // scrollBy moves only along the axes the layout manager can scroll, so a vertical
                // list moves 2 px down per tick.
                view.scrollBy(2, 2);
                view.postDelayed(view.pollTask, POLL_DELAY_MS);
            }
        }
    }

    public static boolean isPolling(AutoPollRecyclerView view) {
        return view.polling;
    }

    public static boolean isVisible(AutoPollRecyclerView view) {
        return view.visible;
    }
}
