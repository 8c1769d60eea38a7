/*
 * Gives a RecyclerView a background that is reapplied from a resource id each time a skin change
 * finishes. skinHelper is filled from the SkinnableView attributes in the constructor.
 * setBackgroundColor and setBackgroundResource update or drop its background entry, and onFinished
 * loads whatever entry remains. A throwable raised while window visibility is dispatched through
 * the superclass is caught, reported and logged.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import app.core.skin.ResourceIdMap;
import app.core.skin.SkinCallback;
import app.log.flow.LogWriter;
import app.crash.CrashReporter;

import com.rallerel.imgo.R;

public class SkinnableRecyclerView extends RecyclerView implements SkinCallback {

    public ResourceIdMap skinHelper = new ResourceIdMap();

    public SkinnableRecyclerView(Context context) {
        this(context, null);
    }

    public SkinnableRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads the XML and defStyle values for the SkinnableView styleable, so a declared
        // background is known to skinHelper from the start.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.rallerel.base.R.styleable.SkinnableView, defStyle, 0);
        skinHelper.readAttributes(ta, com.rallerel.base.R.styleable.SkinnableView);
        ta.recycle();
    }

    @Override
    public void onFinished() {
        Context context = getContext();
        int index = com.rallerel.base.R.styleable.SkinnableView[com.rallerel.base.R.styleable.SkinnableView_android_background];
        int resId = skinHelper.getResourceId(index);
        // No entry, or an id of zero or less, keeps the current background.
        if (resId > 0) {
            Drawable background = ContextCompat.getDrawable(context, resId);
            // setBackground arrived in API 16; earlier releases go through the deprecated
            // setBackgroundDrawable.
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
        // Stores max under the key progress in skinHelper, the same map the background setters
        // write to.
        skinHelper.put(progress, max);
    }

    @Override
    public void dispatchWindowVisibilityChanged(int visibility) {
        try {// 捕获父类分发时抛出的异常并上报
            super.dispatchWindowVisibilityChanged(visibility);
        } catch (Throwable e) {
            CrashReporter.getInstance().reportCaughtException(e);
            LogWriter.logDebug("00", "SkinnableRecyclerView", e.getMessage());
        }
    }

    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // A color cannot be reloaded from resources, so the entry is removed and the next
        // onFinished leaves this color in place.
        skinHelper.remove(R.styleable.SkinnableView[R.styleable.SkinnableView_android_background]);
    }

    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // A positive id replaces the XML background for later skin passes; anything else clears
        // the entry.
        if (resid > 0) {
            skinHelper.put(R.styleable.SkinnableView[R.styleable.SkinnableView_android_background], resid);
        } else {
            skinHelper.remove(R.styleable.SkinnableView[R.styleable.SkinnableView_android_background]);
        }
    }
}
