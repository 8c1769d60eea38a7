package com.app.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rallerel.imgo.nightmode.view.SkinnableButton;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.imgo.nightmode.view.SkinnableView;

import skin.support.app.SkinLayoutInflater;

/**
 * The app's inflater for the skin manager (SkinCompatManager): plain views, text views and buttons of the
 * inflated layouts become their skinnable forms, which follow the skin and the night mode.
 */
public class AppViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "View":
                return new SkinnableView(context, attrs);
            case "TextView":
                return new SkinnableTextView(context, attrs);
            case "Button":
                return new SkinnableButton(context, attrs);
            default:
                return null;
        }
    }
}
