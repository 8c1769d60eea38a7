// Stand-in for Android-PullToRefresh (served only as an apklib without classes): a horizontal
// scroll view that can be pulled past its ends.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class PullToRefreshHorizontalScrollView extends PullToRefreshBase<HorizontalScrollView> {

    public PullToRefreshHorizontalScrollView(Context context) {
        this(context, null);
    }

    public PullToRefreshHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected HorizontalScrollView createRefreshableView(Context context, AttributeSet attrs) {
        HorizontalScrollView view = new HorizontalScrollView(context);
        view.setHorizontalScrollBarEnabled(false);
        return view;
    }

    @Override
    protected boolean isReadyForPull(boolean fromEnd) {
        return !getRefreshableView().canScrollHorizontally(fromEnd ? 1 : -1);
    }
}
