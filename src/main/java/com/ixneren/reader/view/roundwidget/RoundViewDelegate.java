package com.ixneren.reader.view.roundwidget;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Draws a view's background as a solid rounded rectangle; changing the colour or radius redraws it.
 */
public class RoundViewDelegate {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();

    public RoundViewDelegate(View view) {
        this.view = view;
        view.setBackground(background);
    }

    public void setBackgroundColor(int color) {
        background.setColor(color);
        view.invalidate();
    }

    /** Radius in px. */
    public void setCornerRadius(int radius) {
        background.setCornerRadius(radius);
        view.invalidate();
    }
}
