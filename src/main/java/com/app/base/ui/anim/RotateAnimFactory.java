package com.app.base.ui.anim;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * A shake: a small rotation back and forth about the view's centre.
 */
public class RotateAnimFactory {

    public static RotateAnimation create() {
        RotateAnimation animation = new RotateAnimation(-15f, 15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
