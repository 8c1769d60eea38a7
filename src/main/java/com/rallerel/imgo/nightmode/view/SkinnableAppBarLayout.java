/*
 * App bar layout that tracks the resource behind its background so a skin change can reload it.
 * The constructor reads the SkinnableView attributes into skinHelper, onProgress and
 * setBackgroundResource add entries, setBackgroundColor removes one, and onFinished redraws the
 * background from whatever entry remains. Window visibility dispatch is wrapped so a failure is
 * reported instead of thrown.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import app.core.skin.ResourceIdMap;
import app.core.skin.SkinCallback;
import app.crash.CrashReporter;
import app.log.flow.LogWriter;

import com.rallerel.imgo.R;

public class SkinnableAppBarLayout extends AppBarLayout implements SkinCallback {
    public ResourceIdMap skinHelper = new ResourceIdMap();

    public SkinnableAppBarLayout(Context context) {
        this(context, null);
    }

    public SkinnableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, com.rallerel.base.R.styleable.SkinnableView, 0, 0);
        skinHelper.readAttributes(a, com.rallerel.base.R.styleable.SkinnableView);
        a.recycle();
    }

    @Override
    public void onProgress(int attribute, int value) {
        skinHelper.put(attribute, value);
    }

    @Override
    public void dispatchWindowVisibilityChanged(int visibility) {
        // Any Throwable from the superclass dispatch is reported and logged, so it does not
        // propagate out of this view.
        try {
            super.dispatchWindowVisibilityChanged(visibility);
        } catch (Throwable e) {
            //捕获分发时的异常并上报
            CrashReporter.getInstance().reportCaughtException(e);
            LogWriter.logDebug("00", "SkinnableAppBarLayout", e.getMessage());
        }

    }

    /**
     * 重写该方法，换肤时无视背景色设值
     *
     * @param color
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Dropping the entry keeps an explicit color through later skin updates.
        skinHelper.remove(R.styleable.SkinnableView[R.styleable.SkinnableView_android_background]);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // A positive id replaces the recorded background; an id of 0, which clears the background,
        // drops the entry so onFinished does not restore the old resource.
        if (resId > 0) {
            skinHelper.put(R.styleable.SkinnableView[R.styleable.SkinnableView_android_background], resId);
        } else {
            skinHelper.remove(R.styleable.SkinnableView[R.styleable.SkinnableView_android_background]);
        }
    }

    @Override
    public void onFinished() {
        Context context = getContext();

        int attr = com.rallerel.base.R.styleable.SkinnableView[com.rallerel.base.R.styleable.SkinnableView_android_background];
        int skinWidgetId = skinHelper.getResourceId(attr);
        if (skinWidgetId > 0) {
            Drawable drawable = ContextCompat.getDrawable(context, skinWidgetId);
            // setBackground exists only from API 16 (JELLY_BEAN); older versions need the
            // deprecated setBackgroundDrawable.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(drawable);
            } else {
                setBackground(drawable);
            }
        }
    }
}
