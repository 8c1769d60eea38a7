/*
 * Button that re-applies skin resources for its background and text color while respecting values
 * set by other code. Two sources feed a skin pass: a widget id looked up through
 * SkinResourceHolder, and attribute resource ids held in skinHelper. The setters flag a property
 * as overridden unless applyingSkin is set, and each of the view's own skin writes turns it on
 * around the call, so those writes never count as overrides. onFinished and setSkinWidgetId apply
 * the skin only to properties that are not overridden; refreshSkin clears the flags to force it.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import app.core.skin.ResourceIdMap;
import app.core.skin.SkinCallback;
import app.core.base.skin.theme.SkinResourceHolder;

import com.rallerel.imgo.R;

public class SkinnableButton extends AppCompatButton implements SkinCallback {
    /**
     * -1 means no skin widget id has been set; onFinished then skips the holder lookup.
     */
    public int skinWidgetId = -1;
    /**
     * 换肤自身修改view时为true，此时不记录外部设值
     */
    public boolean applyingSkin = false;
    /**
     * Set once outside code changes the text color; while set, skin passes leave the text color
     * alone until refreshSkin clears it.
     */
    public boolean textColorOverridden = false;
    public boolean backgroundOverridden = false;
    /**
     * setBackgroundResource设值的原始资源id
     */
    public int backgroundResId = -1;

    public ResourceIdMap skinHelper = new ResourceIdMap();

    public SkinnableButton(Context context) {
        this(context, null);
    }

    public SkinnableButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.buttonStyle);
    }


    public SkinnableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkinnableView, defStyleAttr, 0);
        skinHelper.readAttributes(a, R.styleable.SkinnableView);
        a.recycle();
        a = context.obtainStyledAttributes(attrs, R.styleable.SkinnableButton, defStyleAttr, 0);
        skinHelper.readAttributes(a, R.styleable.SkinnableButton);
        a.recycle();
    }

    /**
     * @return true=找到并应用了对应的skin资源;false=没找到对应的skin资源
     */
    private boolean applySkinDrawable() {
        // Null from the holder means the widget id has no drawable in the current skin, so
        // onFinished falls back to the attribute resource.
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

    /**
     * @return true=找到并应用了对应的skin资源;false=没找到对应的skin资源
     */
    private boolean applySkinTextColor() {
        ColorStateList cslist = SkinResourceHolder.getInstance().getColorStateList(getContext(), skinWidgetId);
        if (cslist == null)
            return false;

        setTextColor(cslist);
        return true;
    }

    @Override
    public void onProgress(int attribute, int value) {
        skinHelper.put(attribute, value);
    }

    /**
     * Same effect as onProgress, for callers outside the skin callback.
     */
    public void setSkinAttr(int attribute, int value) {
        skinHelper.put(attribute, value);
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
        // Assigned after super because the framework routes the resource through
        // setBackgroundDrawable, which resets this field to -1; this order leaves the real id
        // recorded.
        this.backgroundResId = resId;
        backgroundOverridden = true;
    }

    public void setSkinWidgetId(int skinWidgetId) {
        this.skinWidgetId = skinWidgetId;

        // With skinning disabled the id is only stored; nothing is redrawn here.
        if (SkinResourceHolder.enabled) {
            // 强制应用
            applyingSkin = true;
            if (!textColorOverridden)
                applySkinTextColor();
            if (!backgroundOverridden)
                applySkinDrawable();
            applyingSkin = false;
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        if (applyingSkin)
            return;

        textColorOverridden = true;
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        if (applyingSkin)
            return;

        textColorOverridden = true;
    }


    @Override
    public void onFinished() {
        Context context = getContext();
        if (!backgroundOverridden) {
            boolean handled = false;
            // The holder lookup comes first; only when it yields nothing does the attribute id
            // from skinHelper supply the background.
            if (SkinResourceHolder.enabled && skinWidgetId != -1) {
                applyingSkin = true;
                handled = applySkinDrawable();
                applyingSkin = false;
            }

            if (!handled) {
                int attr = R.styleable.SkinnableView[R.styleable.SkinnableView_android_background];
                // This local shadows the field and holds the attribute's resource id, not the
                // widget id.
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

        } else  if (backgroundResId != -1 && backgroundResId != 0){
            Drawable drawable = ContextCompat.getDrawable(getContext(), backgroundResId);
            applyingSkin = true;
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(drawable);
            } else {
                setBackground(drawable);
            }
            applyingSkin = false;
        }

        if (!textColorOverridden) {
            boolean handled = false;
            if (SkinResourceHolder.enabled && skinWidgetId != -1) {
                applyingSkin = true;
                handled = applySkinTextColor();
                applyingSkin = false;
            }

            if (!handled) {
                int attr = R.styleable.SkinnableTextView[R.styleable.SkinnableTextView_android_textColor];
                int skinWidgetId = skinHelper.getResourceId(attr);
                if (skinWidgetId > 0) {
                    ColorStateList tintList = ContextCompat.getColorStateList(context, skinWidgetId);
                    applyingSkin = true;
                    setTextColor(tintList);
                    applyingSkin = false;
                }
            }
        }
    }

    /**
     * Returns early when nothing is overridden; otherwise both flags are cleared, so onFinished
     * applies the skin to background and text color and ignores values set by other code,
     * including a recorded backgroundResId.
     */
    public void refreshSkin() {
        if (!backgroundOverridden && !textColorOverridden) {
            return;
        }
        textColorOverridden = false;
        backgroundOverridden = false;
        onFinished();
    }

}
