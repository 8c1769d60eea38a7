/*
 * Loading overlay that inflates the shared loading layout into itself and, while attached to a
 * window, acts as its own click listener. The handler only reports the click to the analytics
 * tracker. Setting a listener makes the frame clickable, so it consumes taps instead of letting
 * them reach views underneath.
 */
package com.rallerel.imgo.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.rallerel.base.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 加载中的loading 视图
 */
public final class CommonLoadingFrame extends FrameLayout implements View.OnClickListener {

    public CommonLoadingFrame(@NonNull Context context) {
        this(context, null);
    }

    public CommonLoadingFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadingFrame(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_common_loading, this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach so the frame only handles clicks while it is in a window.
        setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cleared before detaching; the next onAttachedToWindow registers it again.
        setOnClickListener(null);
        super.onDetachedFromWindow();
    }


}
