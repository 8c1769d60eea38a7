package com.app.base.reader.engine.render;

import android.view.MotionEvent;

/** A page drawn over the text of a chapter (the lock page of a paid chapter). */
public interface PageRenderer {
    boolean dispatchTouchEvent(MotionEvent event);

    int getLockHeight();

    void setCanDraw(boolean canDraw);
}
