package com.ixneren.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of drop-down selectors, one per option list; a pick in any of them is reported with the
 * index of its selector.
 */
public class SelectionLayout extends LinearLayout {

    public interface OnSelectListener {
        void onSelect(int tab, int position, String value);
    }

    private OnSelectListener listener;

    public SelectionLayout(Context context) {
        this(context, null);
    }

    public SelectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @SafeVarargs
    public final void setData(List<String>... lists) {
        removeAllViews();
        for (int i = 0; i < lists.length; i++) {
            final int tab = i;
            ChildView child = new ChildView(getContext());
            child.setData(lists[i]);
            child.setOnSelectListener((t, position, value) -> {
                if (listener != null) {
                    listener.onSelect(tab, position, value);
                }
            });
            addView(child, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
