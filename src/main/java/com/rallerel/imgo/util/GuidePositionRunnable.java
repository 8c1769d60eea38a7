/*
 * Shows a guide popup above an anchor view for five seconds. In a landscape Activity it returns at
 * once and shows nothing. Otherwise it shows the popup, registers a layout-change listener and a
 * global-layout listener that re-place it from one shared coordinate array, and schedules a task
 * that dismisses it and removes both listeners after 5000 ms.
 */
package com.rallerel.imgo.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import app.util2.ScreenUtil;
import app.dialog.SafePopupWindow;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 在锚点上方显示引导弹窗，跟随布局变化重新定位，5秒后关闭
 */
public final class GuidePositionRunnable implements Runnable {
    public final Context context;
    public final View anchor;
    public final SafePopupWindow popup;
    public final View measureView;

    public GuidePositionRunnable(Context context, View anchor, SafePopupWindow popup, View measureView) {
        this.context = context;
        this.anchor = anchor;
        this.popup = popup;
        this.measureView = measureView;
    }

    @Override
    public void run() {
        if (context instanceof Activity) {
            Configuration configuration = ((Activity) context).getResources().getConfiguration();
            boolean isLandScape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandScape) {
                return;
            }
        }

        final int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // LEFT|TOP gravity makes the offsets screen coordinates. For example, with the anchor at
        // (300, 800) and 100 wide, a measure view of 200 by 50 and density 2, x = 300 + 50 - 100 -
        // 30 = 220 (centred, then shifted left by 15 times density) and y = 800 - 60 = 740 (1.2
        // heights above the anchor).
        popup.showAtLocation(anchor,
                Gravity.LEFT | Gravity.TOP,
                (int) (location[0] + anchor.getMeasuredWidth() / 2 - measureView.getMeasuredWidth() / 2 - ScreenUtil.getDensity(context) * 15),
                (int) (location[1] - measureView.getMeasuredHeight() * 1.2f));

        final View.OnLayoutChangeListener layoutListener = new LayoutChangeListener(this, location);
        anchor.addOnLayoutChangeListener(layoutListener);

        final ViewTreeObserver.OnGlobalLayoutListener globalListener = new GlobalLayoutListener(this, location);
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(globalListener);
        // This cleanup runs even if the popup was closed early by a click or a rotation, so the
        // listeners never outlive this timer.
        anchor.postDelayed(new Runnable() {
            @WithTryCatchRuntime
            @Override
            public void run() {
                if (popup != null && popup.isShowing()) {
                    try {
                        popup.dismiss();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                anchor.removeOnLayoutChangeListener(layoutListener);
                anchor.getViewTreeObserver().removeOnGlobalLayoutListener(globalListener);
            }
        }, 5000);
    }
}
