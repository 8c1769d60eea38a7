/*
 * A base activity that colors the status and navigation bars from skin resources in onCreate and
 * listens for SkinManager's skin-change broadcast to recolor them and call onSkinChanged. The
 * receiver is registered in onCreate and unregistered in onDestroy. When a subclass returns true
 * from isSkinEnabled, the activity also becomes the LayoutInflater factory and creates views
 * through SkinInflater.
 */
package com.rallerel.imgo.nightmode;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import app.view.ScrapViewCleaner;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.VectorEnabledTintResources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import app.core.skin.SkinInflater;

import com.rallerel.base.R;
import com.cyvenor.support.MgtvSupport;
import com.cyvenor.support.statusbar.StatusBarSupport;

public class SkinnableActivity extends AppCompatActivity implements LayoutInflaterFactory {
    public SkinInflater skinInflater;
    public StatusBarSupport statusBarSupport;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The factory must be set before super.onCreate, because an inflater's factory can be set
        // only once and AppCompatActivity installs its own during onCreate.
        if (isSkinEnabled()) {
            LayoutInflaterFactory factory = this;
            LayoutInflaterCompat.setFactory(LayoutInflater.from(this),
                    factory);
        }

        super.onCreate(savedInstanceState);
        // statusBarSupport must be assigned before applyStatusBar runs, because it is used there.
        statusBarSupport = (StatusBarSupport) MgtvSupport.getSupporter(this, 2);
        // On Samsung devices running API 26, exceptions from coloring the bars are caught and
        // printed; on other devices they propagate.
        if ("samsung".equalsIgnoreCase(android.os.Build.MANUFACTURER) && android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            //三星 8.0 设备上捕获设置状态栏和导航栏时的异常
            try {
                applyStatusBar();
                applyContentBackground();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            applyStatusBar();
            applyContentBackground();
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(skinChangeReceiver,
                new IntentFilter(SkinManager.SKIN_CHANGE_ACTION));
    }

    /**
     * SkinManager announces each skin switch; the open screen takes it at once: bars, content
     * background and every skinnable view, then the screen's own onSkinChanged.
     */
    public final BroadcastReceiver skinChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            applyStatusBar();
            applyContentBackground();
            // Bars and background are refreshed before the subclass hook; the skin passed in is
            // null if the extra is missing.
            ScrapViewCleaner.clearViewScrap(getWindow().getDecorView());
            onSkinChanged((SkinModel) intent.getSerializableExtra(SkinManager.SKIN_CHANGE_KEY));
        }
    };

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(skinChangeReceiver);
        super.onDestroy();
    }

    public void applyContentBackground() {
        // The color resolves through the current Resources, so it follows the uiMode that
        // SkinManager sets.
        int color = getResources().getColor(R.color.skin_color_content_bg_primary);
        if (SkinManager.getInstance().isNightMode()) {
            setNavigationBarColor(color);
        } else {
            setNavigationBarColor(color);
        }
    }

    public void applyStatusBar() {
        int color = getResources().getColor(R.color.color_v60_bg_primary);
        statusBarSupport.changeStatusBarColor(this, color);
        if (SkinManager.getInstance().isNightMode()) {
            // The night-mode state is passed as the status bar text color flag.
            statusBarSupport.changeStatusBarTextColor(this, true);
        } else {
            statusBarSupport.changeStatusBarTextColor(this, false);
        }
    }

    public boolean isSkinEnabled() {
        // Subclasses override this to return true; the default false skips the factory in onCreate
        // and sends onCreateView to super.
        return false;
    }

    public void setNavigationBarColor(@ColorInt int color) {
        Window window = getWindow();
        // Window.setNavigationBarColor exists only from API 21.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(color);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!isSkinEnabled()) {
            return super.onCreateView(parent, name, context, attrs);
        }
        // The inflater is created lazily on the first view it builds.
        if (skinInflater == null) {
            skinInflater = new SkinInflater();
        }
        final boolean isPre21 = Build.VERSION.SDK_INT < 21;
        // The first flag can be true only below API 21, and only when the parent chain is
        // detached.
        return skinInflater.createView(parent, name, context, attrs,
                (isPre21 && isDetachedFromWindow((ViewParent) parent)),
                isPre21,
                true,
                VectorEnabledTintResources.shouldBeUsed());
    }

    /**
     * Returns true when no view between parent and the decor view is attached to a window.
     */
    private boolean isDetachedFromWindow(ViewParent parent) {
        // A null parent, meaning a root view, counts as not detached.
        if (parent == null) {
            return false;
        }
        View decorView = getWindow().getDecorView();
        // The walk returns true only by running off the top of the chain. Example: parent A, then
        // B, then null, with neither attached, gives true; if the chain meets the decor view, a
        // non-View parent or any attached view, the result is false.
        for (ViewParent current = parent; current != null; current = current.getParent()) {
            // Reaching the decor view, a non-View parent or an attached parent means we are not detached
            if (current == decorView || !(current instanceof View)
                    || ViewCompat.isAttachedToWindow((View) current)) {
                return false;
            }
        }
        return true;
    }

    /**
     * An empty hook that subclasses override; it runs after the bars and background are recolored.
     */
    public void onSkinChanged(SkinModel skin) {
    }
}
