/*
 * Lets a SmartTabLayout reload its background from a resource id when a skin change finishes.
 * skinHelper receives the SkinnableView attributes at construction, and onFinished applies its
 * background entry. The entry is updated only through setBackgroundColorWithSkin and
 * setBackgroundResourceWithSkin, so plain setBackgroundColor or setBackgroundResource calls leave
 * the map unchanged. Errors from window visibility dispatch are caught only when code calls
 * safeDispatchWindowVisibility instead of the usual dispatch.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import app.core.skin.ResourceIdMap;
import app.core.skin.SkinCallback;
import app.log.flow.LogWriter;
import app.crash.CrashReporter;

import com.rallerel.imgo.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class SkinnableSmartTabLayout extends SmartTabLayout implements SkinCallback {

    public ResourceIdMap skinHelper = new ResourceIdMap();

    public SkinnableSmartTabLayout(Context context) {
        this(context, null);
    }

    public SkinnableSmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableSmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Captures the XML background, if any, into skinHelper before the array is recycled.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.rallerel.base.R.styleable.SkinnableView, defStyle, 0);
        skinHelper.readAttributes(ta, com.rallerel.base.R.styleable.SkinnableView);
        ta.recycle();
    }

    @Override
    public void onFinished() {
        Context context = getContext();
        int index = com.rallerel.base.R.styleable.SkinnableView[com.rallerel.base.R.styleable.SkinnableView_android_background];
        int resId = skinHelper.getResourceId(index);
        // An id of zero or less leaves the current background untouched.
        if (resId > 0) {
            Drawable background = ContextCompat.getDrawable(context, resId);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                //noinspection deprecation
                setBackgroundDrawable(background);
            } else {
                setBackground(background);
            }
        }
    }

    @Override
    public void onProgress(int progress, int max) {
        skinHelper.put(progress, max);
    }

    public void safeDispatchWindowVisibility(int visibility) {
        try {// 捕获父类分发时抛出的异常并上报
            // Calls the superclass dispatch directly; this method is not an override, so ordinary
            // dispatches from the view tree bypass the catch.
            super.dispatchWindowVisibilityChanged(visibility);
        } catch (Throwable e) {
            CrashReporter.getInstance().reportCaughtException(e);
            LogWriter.logDebug("00", "SkinnableSmartTabLayout", e.getMessage());
        }
    }

    public void setBackgroundColorWithSkin(int color) {
        super.setBackgroundColor(color);
        // Drops the entry because a color cannot be reloaded, so later skin passes keep it.
        skinHelper.remove(R.styleable.SkinnableView[R.styleable.SkinnableView_android_background]);
    }

    public void setBackgroundResourceWithSkin(int resid) {
        super.setBackgroundResource(resid);
        // Positive ids are kept for later skin passes, and zero or less clears the entry.
        if (resid > 0) {
            skinHelper.put(R.styleable.SkinnableView[R.styleable.SkinnableView_android_background], resid);
        } else {
            skinHelper.remove(R.styleable.SkinnableView[R.styleable.SkinnableView_android_background]);
        }
    }
}
