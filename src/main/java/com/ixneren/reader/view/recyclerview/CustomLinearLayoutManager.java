/*
 * A LinearLayoutManager whose vertical scrolling can be turned off at runtime. canScrollVertically
 * returns the verticalScrollEnabled flag, which starts true and changes through the setter or the
 * public field.
 */
package com.ixneren.reader.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    public boolean verticalScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setVerticalScrollEnabled(boolean verticalScrollEnabled) {
        this.verticalScrollEnabled = verticalScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return verticalScrollEnabled;
    }
}
