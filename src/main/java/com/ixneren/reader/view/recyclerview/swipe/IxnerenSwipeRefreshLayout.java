package com.ixneren.reader.view.recyclerview.swipe;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh container, in the app's colours.
 */
public class IxnerenSwipeRefreshLayout extends SwipeRefreshLayout {

    public IxnerenSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public IxnerenSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(0xFFE53935);
    }
}
