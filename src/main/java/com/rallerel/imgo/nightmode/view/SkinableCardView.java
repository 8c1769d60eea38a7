/*
 * Card view that remembers which resource each skinnable card attribute came from, so a skin
 * change can reload the background color. The constructor seeds the map from the layout's CardView
 * attributes, onProgress adds entries, and onFinished reads the background entry back.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import app.core.skin.ResourceIdMap;
import app.core.skin.SkinCallback;

import com.rallerel.base.R;

public class SkinableCardView extends CardView implements SkinCallback {
    public ResourceIdMap skinHelper = new ResourceIdMap();

    public SkinableCardView(Context context) {
        this(context, null);
    }

    public SkinableCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinableCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardView,
                defStyleAttr, 0);
        skinHelper.readAttributes(a, R.styleable.CardView);
        a.recycle();
    }

    @Override
    public void onProgress(int attribute, int value) {
        skinHelper.put(attribute, value);
    }

    @Override
    public void setCardBackgroundColor(int color) {
        super.setCardBackgroundColor(color);
        // Removing the entry after an explicit color means a later onFinished keeps that color
        // instead of reloading the skinned resource.
        skinHelper.remove(R.styleable.CardView[R.styleable.CardView_cardBackgroundColor]);
    }

    @Override
    public void onFinished() {
        Context context = getContext();

        int attr = R.styleable.CardView[R.styleable.CardView_cardBackgroundColor];
        int skinWidgetId = skinHelper.getResourceId(attr);
        // Only a positive id counts as a resource; the color state list overload is called here,
        // so the override above does not remove the entry.
        if (skinWidgetId > 0) {
            setCardBackgroundColor(ContextCompat.getColorStateList(context, skinWidgetId));
        }
    }
}
