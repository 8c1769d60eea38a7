/*
 * Abstract base for the app's activities. onCreate first installs a layout-inflater factory that
 * gives TextViews still on the default typeface a sans-serif face. It then sets the layout from
 * getLayoutId, styles the status bar and binds views. After that it calls the subclass hooks in a
 * fixed order: setupActivityComponent, initToolBar (only when a toolbar view exists), initDatas,
 * restoreState (only with saved state) and configViews. Status-bar fields are read before any hook
 * runs, while isSwipeEnabled and the night-mode flag are handled after configViews. onResume and
 * onPause keep isResumed current, and onDestroy unbinds views and swaps in an empty layout.
 */
package com.ixneren.reader.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import c.z.a.f_2;

import app.util.ChannelFeatureHelper;
import app.util.PreferenceHelper;
import app.util.StatusBarUtil;
import app.report.EventCollector;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.CrashHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Assigned in onCreate after onActivityCreate, so it is still null inside onActivityCreate but
     * set for every later hook.
     */
    public Context mContext;
    /**
     * Looked up by R.id.toolbar after binding; stays null when the layout has no such view.
     */
    public Toolbar mCommonToolbar;
    public TextView tv_title;
    public int mThemeId;
    /**
     * Taken once in onCreate and not refreshed by this class.
     */
    public boolean networkAvailable;
    /**
     * Read from the "isNight" preference at the end of onCreate, so it is still false while
     * initDatas and configViews run.
     */
    public boolean mNowMode;
    public boolean isResumed;

    /**
     * Drawable resource id; 0 until setDefaultFragmentBackground is called.
     */
    public int mDefaultFragmentBackground = 0;

    public boolean isLoadFinish;
    public View decodeView;
    public boolean isSwipeEnabled = true;
    /**
     * Colors are ARGB ints, so an opaque color such as the default Color.BLACK (0xFF000000) is
     * negative and onCreate applies neither status-bar branch; only 0 or a positive value (alpha
     * below 0x80) reaches a call.
     */
    public int statusBarColor = Color.BLACK;
    /**
     * Not assigned in this class; hideStatusBar and showStatusBar recolor it only when a subclass
     * sets it.
     */
    public View statusBarView = null;
    public boolean isNeedSetStatusBar = true;//设置沉浸式状态栏
    /**
     * onCreate resets this to false after setContentView, so setMoreType must be called after
     * super.onCreate for the list footers to see it.
     */
    public boolean moreIsTopCircle = false;
    /**
     * Consulted by the list footers only when moreIsTopCircle is false.
     */
    public boolean moreIsTransparent = false;


    // Generic like the platform's, so subclasses can assign the result to any view type.
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    public int getDefaultFragmentBackground() {
        return (mDefaultFragmentBackground);
    }

    /**
     * Called with the application's component after ButterKnife.bind and before initToolBar.
     */
    public abstract void setupActivityComponent(AppComponent appComponent);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /**
         * 用于view如textview设置customfontfamily字体
         */
        LayoutInflaterCompat.setFactory2(
                LayoutInflater.from(this),
                new LayoutInflater.Factory2() {
                    @Override
                    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                        View view = getDelegate().createView(parent, name, context, attrs);
                        if (view != null && view instanceof TextView) {
                            TextView tv = (TextView) view;
                            // Identity check against Typeface.DEFAULT, so TextViews given another
                            // typeface in XML keep it. Letter spacing exists only from API 21.
                            if (tv.getTypeface() == Typeface.DEFAULT) {
                                tv.setTypeface(Typeface.SANS_SERIF);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    tv.setLetterSpacing(0.03f);
                                }
                            }
                        }
                        return view;
                    }

                    @Override
                    public View onCreateView(String name, Context context, AttributeSet attrs) {
                        // Returning null for the older signature lets the inflater fall back to
                        // its own view creation.
                        return null;
                    }
                });

        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        moreIsTopCircle = false;
        // A negative statusBarColor, including every opaque color, matches neither branch.
        if (isNeedSetStatusBar) {
            if (statusBarColor > 0) {
                StatusBarUtil.setStatusBarColor(this, statusBarColor);
            } else if (statusBarColor == 0) {
                StatusBarUtil.setStatusBarDefault(this);
            }
        }
        // Runs even when isNeedSetStatusBar is false.
        StatusBarUtil.setLightStatusBar(this, true);

        if (ChannelFeatureHelper.isFeatureEnabled()) {
            // setSystemUiVisibility replaces the decor view's whole flag set, not just this bit.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置浅色状态栏时的界面显示
        }
        onActivityCreate();
        mContext = this;
        networkAvailable = CrashHandler.getInstance().isNetworkAvailable(ReaderApplication.getInstance());
        // Binding before the hooks means @Bind fields such as slOverall and mRecyclerView are
        // filled when initDatas and configViews run.
        ButterKnife.bind(this);
        setupActivityComponent(ReaderApplication.getInstance().getAppComponent());
        mCommonToolbar = (Toolbar) ButterKnife.findById(this, R.id.toolbar);
        tv_title = (TextView) ButterKnife.findById(this, R.id.tv_title);
        if (mCommonToolbar != null) {
            initToolBar();
            // Set as the action bar only after initToolBar has configured it.
            setSupportActionBar(mCommonToolbar);
        }

        initDatas();
        // restoreState runs after initDatas, so saved values override the defaults initDatas set,
        // and before configViews, which can then use them.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        configViews();

        // Read after configViews, so setSwipeBackEnable called from any earlier hook still takes
        // effect.
        if (isSwipeEnabled)
            f_2.a().a(this);
        mNowMode = PreferenceHelper.getInstance().getBoolean("isNight");

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }


    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    public void setSwipeBackEnable(boolean enable) {
        this.isSwipeEnabled = enable;
    }

    /**
     * Default hook run right after the status bar is styled, before binding and before mContext is
     * set. It clears both window and decor backgrounds.
     */
    public void onActivityCreate() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView()
                .setBackgroundDrawable(null);
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public abstract int getLayoutId();

    /**
     * A page view is reported on every resume, including when returning from another activity.
     */
    public void onResume() {
        super.onResume();
        isResumed = true;
        tracePageShow();
    }

    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Empty by default; called only when savedInstanceState is non-null.
     */
    public void restoreState(Bundle savedInstanceState) {

    }

    public abstract void initToolBar();

    public abstract void initDatas();

    /**
     * A null or empty array, and null entries, are skipped.
     */
    public void visible(View... view) {
        if (view == null || view.length <= 0) {
            return;
        }
        for (View view1 : view) {
            if (view1 != null) {
                view1.setVisibility(View.VISIBLE);
            }
        }
    }

    public void gone(View... view) {
        if (view == null || view.length <= 0) {
            return;
        }
        for (View view1 : view) {
            if (view1 != null) {
                view1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike visible and gone, this dereferences the argument directly, so a null view throws
     * NullPointerException.
     */
    public boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * True with 0 or 1 fragment back-stack entries, false with 2 or more.
     */
    public boolean swipeBackPriority() {
        return getSupportFragmentManager().getBackStackEntryCount() <= 1;
    }

    public abstract void configViews();

    public void tracePageShow() {
        EventCollector.trackPageView(this);
    }


    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item finishes the activity. Every path through this method records the
        // item exactly once.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }

        boolean result;

        // An exception from the superclass is caught and the item is reported as handled.
        try {
            result = super.onOptionsItemSelected(item);
        } catch (Exception e) {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }

        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return result;

    }

    @Override
    public void onDestroy() {

        // Views are unbound after super.onDestroy, and the content is then replaced by the
        // view_null layout.
        super.onDestroy();
        ButterKnife.unbind(this);
        dismissDialog();
        setContentView(R.layout.view_null);
    }

    /**
     * Sets FLAG_FULLSCREEN through the window attributes and makes statusBarView transparent.
     */
    public void hideStatusBar() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        if (statusBarView != null)
            statusBarView.setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * Clears FLAG_FULLSCREEN and repaints statusBarView with the current statusBarColor, so a
     * color changed after onCreate is the one restored.
     */
    public void showStatusBar() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        if (statusBarView != null)
            statusBarView.setBackgroundColor(statusBarColor);

    }

    public void setDefaultFragmentBackground(@DrawableRes int defaultFragmentBackground) {
        this.mDefaultFragmentBackground = defaultFragmentBackground;
    }

    /**
     * Call after super.onCreate and before the list's initAdapter, which reads this flag.
     */
    public void setMoreType(boolean isTopCircle) {
        this.moreIsTopCircle = isTopCircle;
    }

    public void setMoreIsTransparent(boolean moreIsTransparent) {
        this.moreIsTransparent = moreIsTransparent;
    }
}
