/*
 * Extends View so that its background follows the active skin unless code has set one. onFinished
 * first tries a color or drawable from SkinResourceHolder for skinWidgetId, then the background
 * resource that skinHelper recorded from XML. When code has set a background by resource id, that
 * id is reloaded instead. The setter overrides record code changes in backgroundSetByUser and
 * backgroundResId. applyingSkin is raised around sets made by this class, so they are not counted
 * as code changes.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.View;

import app.core.skin.ResourceIdMap;
import app.core.skin.SkinCallback;
import app.core.base.skin.theme.SkinResourceHolder;

import com.rallerel.imgo.R;

public class SkinnableView extends View implements SkinCallback {

    /**
     * While true, onFinished skips the skin and XML backgrounds and reloads only backgroundResId,
     * if it is positive.
     */
    public boolean backgroundSetByUser = false;
    public int skinWidgetId = -1;
    public boolean applyingSkin = false;
    public int backgroundResId = -1;

    public ResourceIdMap skinHelper = new ResourceIdMap();

    public SkinnableView(Context context) {
        this(context, null);
    }

    public SkinnableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SkinnableView, defStyle, 0);
        skinHelper.readAttributes(ta, R.styleable.SkinnableView);
        ta.recycle();
    }

    /**
     * Returns whether the holder supplied anything. A nonzero color needs an existing background
     * to tint, and the tint goes onto a mutated, wrapped copy so that views sharing the drawable
     * keep their look. Otherwise a whole drawable is asked for, and null gives false.
     */
    private boolean applySkinBackground() {
        int color = SkinResourceHolder.getInstance().getColor(getContext(), skinWidgetId);
        if (color != 0 && getBackground() != null) {
            Drawable d = getBackground();
            d = DrawableCompat.wrap(d.mutate());
            DrawableCompat.setTint(d, color);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                //noinspection deprecation
                setBackgroundDrawable(d);
            } else {
                setBackground(d);
            }
            return true;
        }

        Drawable background = SkinResourceHolder.getInstance().getDrawable(getContext(), skinWidgetId);
        if (background == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            setBackgroundDrawable(background);
        } else {
            setBackground(background);
        }
        return true;
    }

    @Override
    public void onFinished() {
        Context context = getContext();
        if (!backgroundSetByUser) {
            boolean applied = false;
            if (SkinResourceHolder.enabled && skinWidgetId != -1) {
                applyingSkin = true;
                applied = applySkinBackground();
                applyingSkin = false;
            }
            if (!applied) {
                int index = R.styleable.SkinnableView[R.styleable.SkinnableView_android_background];
                int resId = skinHelper.getResourceId(index);
                // Ids of zero or less mean there is no XML background, so the current one stays.
                if (resId > 0) {
                    Drawable background = ContextCompat.getDrawable(context, resId);
                    applyingSkin = true;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        //noinspection deprecation
                        setBackgroundDrawable(background);
                    } else {
                        setBackground(background);
                    }
                    applyingSkin = false;
                }
            }
        } else if (backgroundResId > 0) {
            Drawable background = ContextCompat.getDrawable(getContext(), backgroundResId);
            applyingSkin = true;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                //noinspection deprecation
                setBackgroundDrawable(background);
            } else {
                setBackground(background);
            }
            applyingSkin = false;
        }
    }

    @Override
    public void onProgress(int progress, int max) {
        skinHelper.put(progress, max);
    }

    /**
     * Applies the skin at once when the holder is switched on and code has not set a background.
     * The result is ignored, so no XML fallback happens here.
     */
    public void setSkinWidgetId(int skinWidgetId) {
        this.skinWidgetId = skinWidgetId;
        if (SkinResourceHolder.enabled) {
            if (!backgroundSetByUser) {
                applyingSkin = true;
                applySkinBackground();
                applyingSkin = false;
            }
        }
    }

    /**
     * 若背景被手动设置过，清除标记并重新应用皮肤
     * */
    public void resetSkin() {
        // Reapplies only when the flag was set; otherwise the view already follows the skin and
        // nothing runs.
        if (backgroundSetByUser) {
            backgroundSetByUser = false;
            onFinished();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (applyingSkin) {
            return;
        }
        // A color has no resource id, so a later onFinished must not reload an older one.
        backgroundResId = -1;
        backgroundSetByUser = true;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (applyingSkin) {
            return;
        }
        backgroundResId = -1;
        backgroundSetByUser = true;
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // Assigned after super because the platform passes the loaded drawable through
        // setBackgroundDrawable, and that override resets backgroundResId to -1.
        backgroundResId = resid;
        backgroundSetByUser = true;
    }
}
