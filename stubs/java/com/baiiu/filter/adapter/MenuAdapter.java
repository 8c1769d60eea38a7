// Stand-in for the drop-down filter menu library (not served by any registry): its menu adapter,
// which gives the drop-down menu its tabs and the view that each tab opens.
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    /** Space in px left under the opened view. */
    int getBottomMargin(int position);

    View getView(int position, FrameLayout parentContainer);
}
