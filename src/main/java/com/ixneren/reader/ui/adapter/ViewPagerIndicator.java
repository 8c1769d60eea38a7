package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The dots under a page of tags: one per page in the given row, the current one highlighted.
 * Style 1 shows round dots, style 2 short bars (for more pages).
 */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {
    public static final int COLOR_SELECTED = 0xFFAA853D;
    public static final int COLOR_NORMAL = 0xFFDDDDDD;

    public LinearLayout mDots;
    public int mImgType;

    public ViewPagerIndicator(Context context, ViewPager viewPager, LinearLayout dots, int imgType) {
        mDots = dots;
        mImgType = imgType;
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        float density = context.getResources().getDisplayMetrics().density;
        int height = (int) (6 * density);
        int width = imgType == 1 ? height : height * 2;
        dots.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            lp.leftMargin = lp.rightMargin = (int) (3 * density);
            dots.addView(dot, lp);
        }
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(mImgType == 1 ? 100 : 4);
            shape.setColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            mDots.getChildAt(i).setBackground(shape);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
