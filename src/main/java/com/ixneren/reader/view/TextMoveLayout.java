package com.ixneren.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The row above the reading-progress seek bar in which the progress label moves. */
public class TextMoveLayout extends RelativeLayout {
    public TextMoveLayout(Context context) {
        super(context);
    }

    public TextMoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
