package com.ixneren.reader.view.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view on a solid rounded background, set through {@link #getDelegate()}.
 */
public class RoundTextView extends TextView {
    private final RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
