package com.ixneren.reader.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab indicator: an image (or, without one, a short line in the line colour) under the
 * selected title.
 */
public class ImageIndicator extends View implements IPagerIndicator {
    public Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Drawable mDrawable;
    public List<Rect> mBounds = new ArrayList<>();
    public int mSelected;

    public ImageIndicator(Context context) {
        super(context);
    }

    public void setImageRes(int resId) {
        mDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setLineColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mBounds = titleBounds;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSelected < 0 || mSelected >= mBounds.size()) {
            return;
        }
        Rect title = mBounds.get(mSelected);
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (16 * density);
        int height = (int) (4 * density);
        int left = title.centerX() - width / 2;
        int top = getHeight() - height - (int) (4 * density);
        if (mDrawable != null) {
            mDrawable.setBounds(left, top, left + width, top + height);
            mDrawable.draw(canvas);
        } else {
            canvas.drawRect(left, top, left + width, top + height, mPaint);
        }
    }
}
