/*
 * Reports a show event for an image view and otherwise behaves exactly like its skin-aware
 * superclass. When a visibility change reports VISIBLE, it passes its current view tag to
 * BookShowTracer.trackShow, so whatever tag the caller has set by then (possibly null) becomes the
 * report's key. Every other lifecycle override only delegates to the superclass.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import app.report.BookShowTracer;

import skin.support.widget.SkinCompatImageView;

/**
 * 带统计功能的图片控件
 */
public class StatisticsImageView extends SkinCompatImageView {

    public static final String TAG = "StatisticsImageView::曝光统计";

    public Drawable cachedDrawable;

    public StatisticsImageView(Context context) {
        super(context);
    }

    public StatisticsImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatisticsImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Like each override below except onVisibilityChanged, this adds nothing beyond the superclass
     * call.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // The superclass runs first so skin handling sees the change before the report is sent.
        super.onVisibilityChanged(changedView, visibility);

        // The visibility argument belongs to changedView, which may be this view or one of its
        // ancestors, so a report fires whenever either becomes VISIBLE, and again on every later
        // transition back to VISIBLE.
        if (visibility == View.VISIBLE) {
            BookShowTracer.trackShow(this.getTag());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }
}
