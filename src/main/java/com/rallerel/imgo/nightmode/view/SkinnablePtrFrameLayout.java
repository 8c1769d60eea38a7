/*
 * Lets a CusPtrFrameLayout reload its background from a resource id when a skin change finishes.
 * The constructor hands the SkinnableView attributes to skinHelper. The two background setters
 * keep the map's background entry in step with what code last set, and onFinished reads that entry
 * back and applies it. A throwable from the superclass's window visibility dispatch is reported
 * and logged here instead of reaching the caller.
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
import com.cyvenor.widget.CusPtrFrameLayout;

public class SkinnablePtrFrameLayout extends CusPtrFrameLayout implements SkinCallback {

    public ResourceIdMap skinHelper = new ResourceIdMap();

    public SkinnablePtrFrameLayout(Context context) {
        this(context, null);
    }

    public SkinnablePtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnablePtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Resolves the layout attributes and defStyle against the SkinnableView styleable, so a
        // background resource declared in XML reaches skinHelper before any skin pass runs.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.rallerel.base.R.styleable.SkinnableView, defStyle, 0);
        skinHelper.readAttributes(ta, com.rallerel.base.R.styleable.SkinnableView);
        ta.recycle();
    }

    @Override
    public void onFinished() {
        Context context = getContext();
        int index = com.rallerel.base.R.styleable.SkinnableView[com.rallerel.base.R.styleable.SkinnableView_android_background];
        int resId = skinHelper.getResourceId(index);
        // Zero or less means there is no background entry, for example after setBackgroundColor
        // removed it, so the current background is left as it is.
        if (resId > 0) {
            Drawable background = ContextCompat.getDrawable(context, resId);
            // setBackground exists only from API 16, so older releases use the deprecated setter,
            // which has the same effect.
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

    @Override
    public void dispatchWindowVisibilityChanged(int visibility) {
        try {// 捕获父类分发时抛出的异常并上报
            super.dispatchWindowVisibilityChanged(visibility);
        } catch (Throwable e) {
            CrashReporter.getInstance().reportCaughtException(e);
            LogWriter.logDebug("00", "SkinnablePtrFrameLayout", e.getMessage());
        }
    }

    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // A plain color has no resource to reload, so the entry is dropped and later skin passes
        // keep this color.
        skinHelper.remove(R.styleable.SkinnableView[R.styleable.SkinnableView_android_background]);
    }

    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // Ids of zero or less clear the entry instead, which matches the resId > 0 test in
        // onFinished.
        if (resid > 0) {
            skinHelper.put(R.styleable.SkinnableView[R.styleable.SkinnableView_android_background], resid);
        } else {
            skinHelper.remove(R.styleable.SkinnableView[R.styleable.SkinnableView_android_background]);
        }
    }
}
