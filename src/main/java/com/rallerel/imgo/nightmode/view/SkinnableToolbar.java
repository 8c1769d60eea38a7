/*
 * Extends the support Toolbar so that its background and its title and subtitle text appearances
 * are reapplied from resource ids when a skin change finishes. The constructor records both the
 * SkinnableView and the Toolbar attributes in skinHelper. The background setters keep the
 * background entry matching code changes, and onFinished applies each of the three entries that
 * holds an id above zero. Errors from window visibility dispatch are reported and logged instead
 * of escaping.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import app.core.skin.ResourceIdMap;
import app.core.skin.SkinCallback;
import app.log.flow.LogWriter;
import app.crash.CrashReporter;

import com.rallerel.imgo.R;

public class SkinnableToolbar extends Toolbar implements SkinCallback {

    public ResourceIdMap skinHelper = new ResourceIdMap();

    public SkinnableToolbar(Context context) {
        this(context, null);
    }

    public SkinnableToolbar(Context context, @Nullable AttributeSet attrs) {
        // Defaults to the theme's toolbarStyle, so appearances given there rather than in the
        // layout are also found.
        this(context, attrs, android.support.v7.appcompat.R.attr.toolbarStyle);
    }

    public SkinnableToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SkinnableView, defStyleAttr, 0);
        skinHelper.readAttributes(ta, R.styleable.SkinnableView);
        ta.recycle();
        // A second styleable is read into the same map because the text appearances belong to the
        // Toolbar styleable, not to SkinnableView.
        ta = context.obtainStyledAttributes(attrs, R.styleable.Toolbar, defStyleAttr, 0);
        skinHelper.readAttributes(ta, R.styleable.Toolbar);
        ta.recycle();
    }

    @Override
    public void onFinished() {
        Context context = getContext();
        int index = R.styleable.SkinnableView[R.styleable.SkinnableView_android_background];
        int resId = skinHelper.getResourceId(index);
        if (resId > 0) {
            Drawable background = ContextCompat.getDrawable(context, resId);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                //noinspection deprecation
                setBackgroundDrawable(background);
            } else {
                setBackground(background);
            }
        }

        // The three lookups are independent: a missing background does not stop the appearances
        // from being applied.
        index = R.styleable.Toolbar[R.styleable.Toolbar_titleTextAppearance];
        resId = skinHelper.getResourceId(index);
        if (resId > 0) {
            // Appearances set in code are not written to skinHelper, so each pass sets the ones
            // the map holds.
            setTitleTextAppearance(context, resId);
        }

        index = R.styleable.Toolbar[R.styleable.Toolbar_subtitleTextAppearance];
        resId = skinHelper.getResourceId(index);
        if (resId > 0) {
            setSubtitleTextAppearance(context, resId);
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
            LogWriter.logDebug("00", "SkinnableToolbar", e.getMessage());
        }
    }

    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // A color has no resource, so removing the entry stops later passes from restoring the XML
        // background over it.
        skinHelper.remove(R.styleable.SkinnableView[R.styleable.SkinnableView_android_background]);
    }

    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (resid > 0) {
            // Only positive ids are stored for reuse by onFinished; others clear the entry.
            skinHelper.put(R.styleable.SkinnableView[R.styleable.SkinnableView_android_background], resid);
        } else {
            skinHelper.remove(R.styleable.SkinnableView[R.styleable.SkinnableView_android_background]);
        }
    }
}
