// Stand-in for the drop-down filter menu library (not served by any registry): a row of tabs from
// a menu adapter; tapping a tab opens (or closes) the view that the adapter gives for it.
package com.baiiu.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.util.UIUtil;

public class DropDownMenu extends LinearLayout {

    private final LinearLayout tabs;
    private final FrameLayout container;
    private int opened = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabs = new LinearLayout(context);
        tabs.setOrientation(HORIZONTAL);
        tabs.setBackgroundColor(Color.WHITE);
        container = new FrameLayout(context);
        container.setBackgroundColor(0x88000000);
        container.setVisibility(GONE);
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a();
            }
        });
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, UIUtil.dp(context, 44)));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        a();
        tabs.removeAllViews();
        container.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getMenuTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.DKGRAY);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (opened == position) {
                        a();
                    } else {
                        open(position);
                    }
                }
            });
            tabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            View view = adapter.getView(i, container);
            if (view == null) {
                view = new View(getContext());
            }
            if (view.getParent() == null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = adapter.getBottomMargin(i);
                container.addView(view, i, params);
            }
            view.setVisibility(GONE);
        }
    }

    private void open(int position) {
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        container.setVisibility(VISIBLE);
        opened = position;
    }

    /** Closes the opened tab, if any. */
    public void a() {
        container.setVisibility(GONE);
        opened = -1;
    }

    /** Shows text as the title of the tab at position (the choice made in it). */
    public void a(int position, String text) {
        if (position >= 0 && position < tabs.getChildCount()) {
            ((TextView) tabs.getChildAt(position)).setText(text);
        }
    }

    /** The view that the tab at position opens. */
    public View b(int position) {
        return container.getChildAt(position);
    }

    /** Whether a tab is open. */
    public boolean c() {
        return opened >= 0;
    }

    /** Hides the menu. */
    public void d() {
        a();
        setVisibility(GONE);
    }

    /** Title of the first tab. */
    public void setIndicatorMenuName(String name) {
        a(0, name);
    }
}
