/*
 * Keeps a showing guide popup pinned above its anchor each time the anchor's view tree finishes a
 * global layout pass. When the owner's context is an Activity in landscape, it dismisses the popup
 * instead. It reads the popup, anchor and measure view from a GuidePositionRunnable and reuses
 * that owner's location array as scratch space for screen coordinates.
 */
package com.rallerel.imgo.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewTreeObserver;

import app.util2.ScreenUtil;

/**
 * 横屏时关闭引导弹窗，否则按锚点新位置重新显示
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GuidePositionRunnable owner;
    /**
     * This array is shared with the LayoutChangeListener registered beside this listener, and each
     * callback overwrites both slots before reading them.
     */
    public final int[] location;

    public GlobalLayoutListener(GuidePositionRunnable owner, int[] location) {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.context instanceof Activity) {
            Configuration configuration = ((Activity) owner.context).getResources().getConfiguration();
            boolean isLandScape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandScape) {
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

        if (owner.popup != null && owner.popup.isShowing()) {
            owner.anchor.getLocationOnScreen(location);
            // Uses the same formula as the first show in GuidePositionRunnable; the two -1
            // arguments tell PopupWindow.update to keep the current width and height, so only the
            // position moves.
            owner.popup.update(
                    (int) (location[0] + owner.anchor.getMeasuredWidth() / 2 - owner.measureView.getMeasuredWidth() / 2 - ScreenUtil.getDensity(owner.context) * 15),
                    (int) (location[1] - owner.measureView.getMeasuredHeight() * 1.2f),
                    -1, -1);
        }
    }
}
