/*
 * Lets content draw under a transparent status bar. configViews makes the toolbar taller by the
 * status-bar height and pads its top by the same amount, so its background fills the status-bar
 * strip while its items sit below it.
 */
package com.ixneren.reader.base;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import app.util.StatusBarUtil;
import lib.system.ui.SystemBarHelper;

import com.ixneren.reader.R;

public abstract class BaseFullScreenActivity extends BaseActivity {
    public boolean isLightStatusBar = false;

    public void configViews() {
        if (mCommonToolbar != null) {
            int statusBarViewHeight = SystemBarHelper.getStatusBarHeight(this);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCommonToolbar.getLayoutParams();
            TypedValue tv = new TypedValue();
            mContext.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true);
            // For example, a 56px action bar with a 24px status bar gives height 80 and top
            // padding 24.
            int actionBarHeight = (int) (getResources().getDimension(tv.resourceId) + statusBarViewHeight);
            layoutParams.height = actionBarHeight;
            mCommonToolbar.setPadding(0, statusBarViewHeight, 0, 0);
        }
        StatusBarUtil.setStatusBarColor(this, 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Read during configViews, so a subclass must set isLightStatusBar before then.
        if (isLightStatusBar) {
            // 设置状态栏为浅色并且文字深色显示
            StatusBarUtil.setLightStatusBar(this, true);

        }
    }
}
