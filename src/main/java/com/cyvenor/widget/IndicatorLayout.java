/*
 * Row of dot images for a banner, one per item, where the image at currentIndex shows the selected
 * drawable. setItemCount rebuilds the row, while setCurrentIndex only swaps drawables on the
 * images already there, so the count must be set before a selection change shows up.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rallerel.base.R;

import java.util.ArrayList;

/**
 * 指示器  banner indicator
 */
public class IndicatorLayout extends LinearLayout {
    public int currentIndex;
    public ArrayList<ImageView> indicators = new ArrayList<>();
    /**
     * Index 0 holds the unselected drawable and index 1 the selected one.
     */
    public int[] indicatorDrawables = new int[]{R.drawable.banner_indicator_unselect, R.drawable.banner_indicator_select};

    public IndicatorLayout(Context context) {
        super(context);
    }

    public IndicatorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only updates the drawable ids; existing images keep their old look until the next
     * setCurrentIndex or setItemCount.
     */
    public void setDrawables(@DrawableRes int unselectRect, @DrawableRes int selectRect) {
        indicatorDrawables[0] = unselectRect;
        indicatorDrawables[1] = selectRect;
    }

    /**
     * An index outside 0..count-1 is still stored but leaves every image unselected.
     */
    public void setCurrentIndex(int index) {
        currentIndex = index;

        int count = indicators.size();
        for (int i = 0; i < count; i++) {
            if (i == index) {
                indicators.get(i).setImageResource(indicatorDrawables[1]);
            } else {
                indicators.get(i).setImageResource(indicatorDrawables[0]);
            }
        }
    }

    public void setItemCount(int itemCount) {
        removeAllViews();
        indicators.clear();
        // With zero or one item, the row is hidden and left empty.
        if (itemCount <= 1) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // For example, a previous index of 5 with 3 items resets to 0, so the first image is shown
        // as selected.
        if (currentIndex >= itemCount) {
            // 保证当前position是有效的
            currentIndex = 0;
        }
        for (int i = 0; i < itemCount; i++) {
            ImageView img = new ImageView(getContext());
            // Adds 6 pixels of padding on each side to space the images apart.
            img.setPadding(6, 0, 6, 0);
            if (i == currentIndex) {
                img.setImageResource(indicatorDrawables[1]);
            } else {
                img.setImageResource(indicatorDrawables[0]);
            }

            indicators.add(img);
            addView(img);
        }
    }
}
