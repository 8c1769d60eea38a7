/*
 * Extends RelativeLayout so that its background follows the active skin unless code has set one
 * itself. onFinished tries, in order, a skin color or drawable from SkinResourceHolder for
 * skinWidgetId, then the background resource that skinHelper recorded from XML. Once code has set
 * a background by resource id, that id is reloaded instead. The setter overrides record code
 * changes in backgroundSetByUser and backgroundResId. applyingSkin is raised around every set the
 * class makes itself, so those sets are not taken for code changes.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.core.skin.ResourceIdMap;
import app.core.skin.SkinCallback;
import app.core.base.skin.theme.SkinResourceHolder;
import app.log.flow.LogWriter;
import app.crash.CrashReporter;

import com.rallerel.imgo.R;

public class SkinnableRelativeLayout extends RelativeLayout implements SkinCallback {

    /**
     * Set by any background change made outside a skin pass; while it is true, onFinished leaves
     * skin and XML backgrounds alone.
     */
    public boolean backgroundSetByUser = false;
    /**
     * -1 means there is no skin widget id, which keeps onFinished from asking SkinResourceHolder.
     */
    public int skinWidgetId = -1;
    /**
     * Raised around background sets this class makes itself; the color and drawable setter
     * overrides return early while it is true.
     */
    public boolean applyingSkin = false;
    /**
     * Resource id from the last setBackgroundResource call, or -1 once a color or drawable has
     * replaced it.
     */
    public int backgroundResId = -1;

    public ResourceIdMap skinHelper = new ResourceIdMap();

    public SkinnableRelativeLayout(Context context) {
        this(context, null);
    }

    public SkinnableRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SkinnableView, defStyle, 0);
        skinHelper.readAttributes(ta, R.styleable.SkinnableView);
        ta.recycle();
    }

    /**
     * Returns whether the holder supplied anything. A nonzero color tints a mutated, wrapped copy
     * of the current background, so views sharing that drawable keep their look. A color of 0, or
     * a view with no background, falls through to a whole drawable from the holder, and null there
     * gives false.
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
            // The holder is asked only when it is switched on and a widget id is set; otherwise,
            // or when it supplies nothing, the XML background is used.
            if (SkinResourceHolder.enabled && skinWidgetId != -1) {
                applyingSkin = true;
                applied = applySkinBackground();
                applyingSkin = false;
            }
            if (!applied) {
                int index = R.styleable.SkinnableView[R.styleable.SkinnableView_android_background];
                int resId = skinHelper.getResourceId(index);
                // Only -1 counts as absent here, so any other value from skinHelper is loaded.
                if (resId != -1) {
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
        } else if (backgroundResId != -1 && backgroundResId != 0) {
            // The user's resource is loaded again so it follows the new skin; applyingSkin is
            // raised so the reload keeps the stored resource id.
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

    @Override
    public void dispatchWindowVisibilityChanged(int visibility) {
        try {// 捕获父类分发时抛出的异常并上报
            super.dispatchWindowVisibilityChanged(visibility);
        } catch (Throwable e) {
            CrashReporter.getInstance().reportCaughtException(e);
            LogWriter.logDebug("00", "SkinnableRelativeLayout", e.getMessage());
        }
    }

    /**
     * Applies the skin at once when the holder is switched on and code has not set a background.
     * The result is ignored, so when the holder has nothing the current background stays and no
     * XML fallback happens.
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
     * 清除手动设置标记并重新应用皮肤
     * */
    public void resetSkin() {
        // The flag is cleared first so that onFinished takes the skin path; backgroundResId is
        // kept but goes unused until code sets a background again.
        backgroundSetByUser = false;
        onFinished();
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
        // Assigned after super returns, because the platform's setBackgroundResource hands the
        // loaded drawable on through setBackgroundDrawable, and that override resets
        // backgroundResId to -1.
        backgroundResId = resid;
        backgroundSetByUser = true;
    }
}
