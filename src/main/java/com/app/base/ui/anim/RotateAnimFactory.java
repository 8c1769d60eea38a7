package com.app.base.ui.anim;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * A shake: a small rotation back and forth about the view's centre.
 */
public class RotateAnimFactory extends RotateAnimation {

    public RotateAnimFactory() {
        super(-15f, 15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        setRepeatMode(Animation.REVERSE);
    }

    public static RotateAnimFactory create() {
        return new RotateAnimFactory();
    }
}
