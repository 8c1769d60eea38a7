/*
 * Turns AppBarLayout offset callbacks into an EXPANDED, COLLAPSED or IDLE state, which it reports
 * to subclasses through onStateChanged.
 */
package com.ixneren.reader.view;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        /**
         * 展开状态
         */
        EXPANDED,
        /**
         * 折叠状态
         */
        COLLAPSED,
        /**
         * 中间状态
         */
        IDLE
    }

    public State mCurrentState = State.IDLE;
    public int lastOffset;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Repeated offsets are dropped. Since lastOffset starts at 0, a first offset of 0 produces
        // no callback.
        if (lastOffset == offset) {
            return;
        }

        lastOffset = offset;

        // With a scroll range of 200, offset 0 is EXPANDED, -200 is COLLAPSED and -120 is IDLE.
        // onStateChanged runs before mCurrentState is updated, so the callback still sees the
        // previous state. It fires for every new offset, even when the state is the same.
        if (offset == 0) {
            onStateChanged(appBarLayout, State.EXPANDED);
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            onStateChanged(appBarLayout, State.COLLAPSED);
            mCurrentState = State.COLLAPSED;
        } else {
            onStateChanged(appBarLayout, State.IDLE);
            mCurrentState = State.IDLE;
        }
    }

    /**
     * 此为回调提供给外部调用
     *
     * @param appBarLayout 布局
     * @param state 此布局的状态
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
