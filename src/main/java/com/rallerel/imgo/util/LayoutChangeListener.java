/*
 * Keeps a showing guide popup placed above its anchor each time the anchor's own bounds change,
 * using the same position formula and shared coordinate array as GlobalLayoutListener. In a
 * landscape Activity it dismisses the popup instead. Both listeners stay registered until
 * GuidePositionRunnable's five-second task removes them.
 */
package com.rallerel.imgo.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import app.util2.ScreenUtil;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 横屏时关闭引导弹窗，否则按锚点新位置重新显示
 */
public class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final GuidePositionRunnable owner;
    public final int[] location;

    public LayoutChangeListener(GuidePositionRunnable owner, int[] location) {
        this.owner = owner;
        this.location = location;
    }

    @WithTryCatchRuntime
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (owner.context instanceof Activity) {
            Configuration configuration = ((Activity) owner.context).getResources().getConfiguration();
            boolean isLandScape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandScape) {
                // The listener is not removed here, so later layout changes keep arriving and,
                // while landscape holds, find the popup already closed.
                if (owner.popup != null && owner.popup.isShowing()) {
                    try {
                        owner.popup.dismiss();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                return;
            }
        }

        // The position comes from the anchor's current screen location, not from the bounds passed
        // to this callback, which are relative to its parent.
        if (owner.popup != null && owner.popup.isShowing()) {
            owner.anchor.getLocationOnScreen(location);
            owner.popup.update(
                    (int) (location[0] + owner.anchor.getMeasuredWidth() / 2 - owner.measureView.getMeasuredWidth() / 2 - ScreenUtil.getDensity(owner.context) * 15),
                    (int) (location[1] - owner.measureView.getMeasuredHeight() * 1.2f), -1, -1);
        }
    }
}
