/*
 * Frame layout that re-applies a skinned background unless other code has set its own. Background
 * setters mark the background as overridden, except while applyingSkin is set around the view's
 * own writes. A skin pass first asks SkinResourceHolder about the widget id, trying a tint color
 * on the current background before a full drawable. It then falls back to the background resource
 * that skinHelper recorded from layout attributes or onProgress. Window visibility dispatch is
 * wrapped so failures are reported rather than thrown.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.core.skin.ResourceIdMap;
import app.core.skin.SkinCallback;
import app.core.base.skin.theme.SkinResourceHolder;
import app.crash.CrashReporter;
import app.log.flow.LogWriter;

import com.rallerel.imgo.R;

public class SkinnableFrameLayout extends FrameLayout implements SkinCallback {
    public boolean backgroundOverridden = false;
    public int skinWidgetId = -1;
    /**
     * 换肤自身修改view时为true，此时不记录外部设值
     */
    public boolean applyingSkin = false;
    /**
     * setBackgroundResource设值的原始资源id
     */
    public int backgroundResId = -1;

    public ResourceIdMap skinHelper = new ResourceIdMap();

    public SkinnableFrameLayout(Context context) {
        this(context, null);
    }

    public SkinnableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkinnableView,
                defStyleAttr, 0);
        skinHelper.readAttributes(a, R.styleable.SkinnableView);
        a.recycle();
    }

    /**
     * @return true=找到并应用了对应的skin资源;false=没找到对应的skin资源
     */
    private boolean applySkinBackground() {
        int color = SkinResourceHolder.getInstance().getColor(getContext(), skinWidgetId);
        // A color of 0 is taken as no skin color, and tinting needs an existing background; mutate
        // keeps the tint from reaching other drawables that share the same constant state.
        if (color != 0 && getBackground() != null) {
            Drawable wrappedDrawable = DrawableCompat.wrap(getBackground().mutate());
            DrawableCompat.setTint(wrappedDrawable, color);
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(wrappedDrawable);
            } else {
                setBackground(wrappedDrawable);
            }
            return true;
        }

        // Without a usable tint, the widget id is resolved as a drawable; null means the skin has
        // nothing for it.
        Drawable drawable = SkinResourceHolder.getInstance().getDrawable(getContext(), skinWidgetId);
        if (drawable == null) {
            return false;
        }
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }
        return true;
    }

    @Override
    public void onProgress(int attribute, int value) {
        skinHelper.put(attribute, value);
    }


    public void refreshSkin() {
        // Unlike the button, the flag is cleared unconditionally, so a background set by other
        // code gives way to the skin whenever the skin supplies one.
        backgroundOverridden = false;
        onFinished();
    }

    @Override
    public void dispatchWindowVisibilityChanged(int visibility) {
        try {
            super.dispatchWindowVisibilityChanged(visibility);
        } catch (Throwable e) {
            //捕获分发时的异常并上报
            CrashReporter.getInstance().reportCaughtException(e);
            LogWriter.logDebug("00", "SkinnableFrameLayout", e.getMessage());
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (applyingSkin)
            return;
        backgroundResId = -1;
        backgroundOverridden = true;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (applyingSkin)
            return;
        backgroundResId = -1;
        backgroundOverridden = true;
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Stored after super, since the framework passes the resource through
        // setBackgroundDrawable, which resets this field to -1.
        this.backgroundResId = resId;
        backgroundOverridden = true;
    }

    public void setSkinWidgetId(int skinWidgetId) {
        this.skinWidgetId = skinWidgetId;

        // An overridden background is left alone here, whereas onFinished may reload it from
        // backgroundResId.
        if (SkinResourceHolder.enabled && !backgroundOverridden) {
            // 强制应用
            applyingSkin = true;
            applySkinBackground();
            applyingSkin = false;
        }
    }

    @Override
    public void onFinished() {
        Context context = getContext();
        if (!backgroundOverridden) {
            boolean handled = false;
            if (SkinResourceHolder.enabled && skinWidgetId != -1) {
                applyingSkin = true;
                // Tinting or replacing the background goes through setBackgroundDrawable, so
                // applyingSkin must be on to keep this from being recorded as an override.
                handled = applySkinBackground();
                applyingSkin = false;
            }

            if (!handled) {
                int attr = R.styleable.SkinnableView[R.styleable.SkinnableView_android_background];
                // This local shadows the field and holds the attribute's resource id.
                int skinWidgetId = skinHelper.getResourceId(attr);
                if (skinWidgetId > 0) {
                    Drawable drawable = ContextCompat.getDrawable(context, skinWidgetId);
                    applyingSkin = true;
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        setBackgroundDrawable(drawable);
                    } else {
                        setBackground(drawable);
                    }
                    applyingSkin = false;
                }
            }
        } else if (backgroundResId != -1 && backgroundResId != 0){
            Drawable drawable = ContextCompat.getDrawable(getContext(), backgroundResId);
            applyingSkin = true;
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(drawable);
            } else {
                setBackground(drawable);
            }
            applyingSkin = false;
        }
    }
}
