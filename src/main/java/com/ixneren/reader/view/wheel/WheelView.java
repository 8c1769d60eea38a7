package com.ixneren.reader.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The wheel picker whose changes and scrolling OnWheelChangedListener / OnWheelScrollListener are told of. */
public class WheelView extends View {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
