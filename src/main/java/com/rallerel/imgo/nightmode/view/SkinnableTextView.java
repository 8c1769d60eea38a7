/*
 * Extends AppCompatTextView so that its background and its text color follow the active skin
 * unless code has set them. onFinished runs two independent passes, background first and text
 * color second. Each pass tries SkinResourceHolder for skinWidgetId, then the resource skinHelper
 * recorded from XML; a background that code set by resource id is reloaded instead. The setter
 * overrides set textColorSetByUser and backgroundSetByUser, while applyingSkin is raised around
 * sets made by the skin passes so those do not count as code changes.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import app.core.skin.ResourceIdMap;
import app.core.skin.SkinCallback;
import app.core.base.skin.theme.SkinResourceHolder;

import com.rallerel.imgo.R;

public class SkinnableTextView extends AppCompatTextView implements SkinCallback {

    public int skinWidgetId = -1;
    public boolean applyingSkin = false;

    public boolean textColorSetByUser = false;
    public boolean backgroundSetByUser = false;
    public int backgroundResId = -1;

    public ResourceIdMap skinHelper = new ResourceIdMap();

    public SkinnableTextView(Context context) {
        this(context, null);
    }

    public SkinnableTextView(Context context, AttributeSet attrs) {
        // Defaults to the theme's textViewStyle, so that style's attributes are resolved as for a
        // plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinnableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SkinnableView, defStyle, 0);
        skinHelper.readAttributes(ta, R.styleable.SkinnableView);
        ta.recycle();

        // The text color attribute sits in a second styleable and is read into the same map;
        // onFinished looks it up with the SkinnableTextView index.
        ta = context.obtainStyledAttributes(attrs, R.styleable.SkinnableTextView, defStyle, 0);
        skinHelper.readAttributes(ta, R.styleable.SkinnableTextView);
        ta.recycle();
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

        // Runs whatever the background branch did, so a background set by code does not stop the
        // text color from following the skin.
        if (!textColorSetByUser) {
            boolean applied = false;
            if (SkinResourceHolder.enabled && skinWidgetId != -1) {
                applyingSkin = true;
                applied = applySkinTextColor();
                applyingSkin = false;
            }
            if (!applied) {
                int index = R.styleable.SkinnableTextView[R.styleable.SkinnableTextView_android_textColor];
                int resId = skinHelper.getResourceId(index);
                if (resId > 0) {
                    // Loaded as a ColorStateList, so state-dependent colors from XML survive the
                    // reload.
                    ColorStateList colorStateList = ContextCompat.getColorStateList(context, resId);
                    applyingSkin = true;
                    setTextColor(colorStateList);
                    applyingSkin = false;
                }
            }
        }
    }

    @Override
    public void onProgress(int progress, int max) {
        skinHelper.put(progress, max);
    }

    /**
     * Text color goes first and background second, inside one applyingSkin window. Results are
     * ignored, so no XML fallback happens here as it does in onFinished.
     */
    public void setSkinWidgetId(int skinWidgetId) {
        this.skinWidgetId = skinWidgetId;
        if (SkinResourceHolder.enabled) {
            applyingSkin = true;
            if (!textColorSetByUser) {
                applySkinTextColor();
            }
            if (!backgroundSetByUser) {
                applySkinBackground();
            }
            applyingSkin = false;
        }
    }

    /**
     * Returns false when the holder has no list for skinWidgetId. Because the method is public,
     * calling it outside a skin pass makes the setTextColor override mark the text color as set by
     * code.
     */
    public boolean applySkinTextColor() {
        SkinResourceHolder holder = SkinResourceHolder.getInstance();
        ColorStateList list = holder.getColorStateList(getContext(), skinWidgetId);
        if (list == null) {
            return false;
        }
        setTextColor(list);
        return true;
    }

    /**
     * A nonzero color is put into the existing background by type. GradientDrawable and
     * ColorDrawable get the color itself on a mutated copy, so a shape's corners and stroke
     * remain. Any other drawable is tinted through a wrapper, and with no background a new
     * ColorDrawable is made. A color of 0 falls through to a whole drawable from the holder.
     */
    private boolean applySkinBackground() {
        int color = SkinResourceHolder.getInstance().getColor(getContext(), skinWidgetId);
        if (color != 0) {
            Drawable d = getBackground();
            if (d != null) {
                if (d instanceof GradientDrawable) {
                    d = d.mutate();
                    ((GradientDrawable) d).setColor(color);
                } else if (d instanceof ColorDrawable) {
                    d = d.mutate();
                    ((ColorDrawable) d).setColor(color);
                } else {
                    d = DrawableCompat.wrap(d.mutate());
                    DrawableCompat.setTint(d, color);
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    //noinspection deprecation
                    setBackgroundDrawable(d);
                } else {
                    setBackground(d);
                }
            } else {
                d = new ColorDrawable(color);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    //noinspection deprecation
                    setBackgroundDrawable(d);
                } else {
                    setBackground(d);
                }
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
    public void setTextColor(int color) {
        super.setTextColor(color);
        if (applyingSkin) {
            return;
        }
        textColorSetByUser = true;
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        if (applyingSkin) {
            return;
        }
        textColorSetByUser = true;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (applyingSkin) {
            return;
        }
        // Forgets any earlier resource id, since onFinished would otherwise reload it over this
        // color.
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
        // setBackgroundDrawable, whose override sets backgroundResId to -1.
        backgroundResId = resid;
        backgroundSetByUser = true;
    }

    /**
     * 若有手动设置的文字颜色或背景，清除标记并重新应用皮肤
     * */
    public void refreshSkin() {
        // Does nothing while neither flag is set. Otherwise both flags are cleared together, even
        // if only one was set, before onFinished reapplies the skin.
        if (textColorSetByUser || backgroundSetByUser) {
            textColorSetByUser = false;
            backgroundSetByUser = false;
            onFinished();
        }
    }
}
