// Stand-in for the drop-down filter menu library (not served by any registry): the checkable text
// row of its lists and grids.
package com.baiiu.filter.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class FilterCheckedTextView extends CheckedTextView {

    public FilterCheckedTextView(Context context) {
        this(context, null);
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.DKGRAY);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The chosen row stands out in red, the others stay grey.
        setTextColor(checked ? Color.RED : Color.DKGRAY);
    }
}
