/*
 * Builds Android view animations of four kinds: translate, scale, alpha and rotate. Each full
 * factory takes a duration, an optional interpolator, a fill flag and an optional
 * AnimationCallback. The *Default and short-form methods fill in defaultDuration (200 ms) and the
 * shared accelerateDecelerateInterpolator, then delegate to the full factory. Every factory wraps
 * the callback in an AnimationListener that forwards start, end and repeat events. The animation
 * is returned without being started. startSpinning is the one method that starts an animation
 * itself: an endless rotation about the view's centre. The static interpolators and
 * defaultDuration are public mutable fields shared by every caller.
 */
package app.util2;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 动画帮助类
 */
public class AnimationHelper {
    /** 默认动画时间 */
    public static int defaultDuration = 200;
    /** 线性插值 */
    public static Interpolator linearInterpolator = new LinearInterpolator();
    /** 先加速后减速插值 */
    public static Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    /** 加速插值 */
    public static Interpolator accelerateInterpolator = new AccelerateInterpolator();
    /** 先回退再前进插值 */
    public static Interpolator anticipateInterpolator = new AnticipateInterpolator();
    /** 先回退再前进并超出后回弹插值 */
    public static Interpolator anticipateOvershootInterpolator = new AnticipateOvershootInterpolator();
    /** 弹跳插值 */
    public static Interpolator bounceInterpolator = new BounceInterpolator();
    /** 减速插值 */
    public static Interpolator decelerateInterpolator = new DecelerateInterpolator();
    /** 超出后回弹插值 */
    public static Interpolator overshootInterpolator = new OvershootInterpolator();
    /** 平滑插值 */
    public static Interpolator smoothInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * 平移动画
     */
    public static TranslateAnimation createTranslation(float startX, float endX, float startY, float endY) {
        // Passes no callback, so it runs for defaultDuration with accelerate-decelerate easing and
        // fill disabled. The values are pixel offsets from the view's laid-out position, so (0,
        // 100, 0, 0) slides the view 100 px to the right.
        return createTranslateDefault(startX, endX, startY, endY, null);
    }

    /**
     * 创建缩放动画
     */
    public static ScaleAnimation createScale(float startX, float endX, float startY, float endY, long duration,
                                             Interpolator interpolator, boolean fillEnable, final AnimationCallback callback) {
        // These values are scale factors, where 1 is the original size. With no pivot given,
        // ScaleAnimation scales about (0, 0), so the view grows from or shrinks toward its
        // top-left corner. Use createScalePivot or createScaleRelative to anchor it elsewhere.
        ScaleAnimation scaleAnimation = new ScaleAnimation(startX, endX, startY, endY);
        // Duration is in milliseconds and is passed through as given; only the *Default variants
        // substitute defaultDuration.
        scaleAnimation.setDuration(duration);

        // A null interpolator skips this call, so the Animation keeps its own built-in default
        // easing.
        if (interpolator != null) {
            scaleAnimation.setInterpolator(interpolator);
        }

        // setFillEnabled only makes the animation honour its fillBefore setting. Whether the end
        // state is kept after finishing depends on fillAfter, which none of these factories set.
        scaleAnimation.setFillEnabled(fillEnable);

        // Each forwarded event is null-checked, so callers may pass a null callback and the
        // animation still runs normally. Every factory in this class uses this same wrapper.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    callback.onEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }
        });

        // The animation is returned unstarted; the caller must attach it, for example with
        // View.startAnimation.
        return scaleAnimation;
    }

    /**
     * 平移动画
     */
    public static TranslateAnimation createTranslate(float fromX, float toX, float fromY, float toY, long duration,
                                                     Interpolator interpolator, boolean fillEnabled, final AnimationCallback callback) {

        // The four values are pixel deltas from the view's current layout position, not absolute
        // screen coordinates. For example, (0, 0, 0, -50) moves the view 50 px up.
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        translateAnimation.setDuration(duration);

        if (interpolator != null) {
            translateAnimation.setInterpolator(interpolator);
        }

        translateAnimation.setFillEnabled(fillEnabled);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    callback.onEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }
        });

        return translateAnimation;
    }

    /**
     * 创建平移动画
     */
    public static TranslateAnimation createTranslateWithDuration(float fromX, float toX, float fromY, float toY,
                                                                 long duration, final AnimationCallback callback) {
        // Fixes the easing to accelerate-decelerate and leaves fill disabled, but lets the caller
        // choose the duration.
        return createTranslate(fromX, toX, fromY, toY, duration, accelerateDecelerateInterpolator, false, callback);
    }

    /**
     * 透明度动画
     */
    public static AlphaAnimation createAlpha(final float fromAlpha, final float toAlpha, long duration, final AnimationCallback callback) {
        // Alpha 0 is fully transparent and 1 is fully opaque, so (1, 0) fades the view out.
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(duration);
        // Unlike the other factories, no interpolator or fill flag is set here, so the Animation's
        // defaults apply.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    callback.onEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }
        });

        return alphaAnimation;
    }

    /**
     * 透明度动画
     */
    public static AlphaAnimation createAlphaDefault(float fromAlpha, float toAlpha, final AnimationCallback callback) {
        // defaultDuration is read at each call, so changing the static field affects every later
        // *Default animation.
        return createAlpha(fromAlpha, toAlpha, defaultDuration, callback);
    }

    /**
     * 创建缩放动画
     */
    public static ScaleAnimation createScaleDefault(float fromX, float toX, float fromY, float toY,
                                                    final AnimationCallback callback) {
        // The default scale enables fill, while createTranslateDefault leaves it disabled.
        return createScale(fromX, toX, fromY, toY, defaultDuration, accelerateDecelerateInterpolator, true, callback);
    }

    /**
     * 平移动画
     */
    public static TranslateAnimation createTranslateDefault(float fromX, float toX, float fromY, float toY,
                                                            final AnimationCallback callback) {
        return createTranslate(fromX, toX, fromY, toY, defaultDuration, accelerateDecelerateInterpolator, false, callback);
    }

    /**
     * 创建缩放动画
     */
    public static ScaleAnimation createScalePivot(float fromX, float toX, float fromY, float toY, float pivotX, float pivotY,
                                                  long duration, Interpolator interpolator, boolean fillEnabled, final AnimationCallback callback) {
        // The pivot is in pixels from the view's left and top edges. For a 200×100 view, a pivot
        // of (100, 50) scales about its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, pivotX, pivotY);
        scaleAnimation.setDuration(duration);

        if (interpolator != null) {
            scaleAnimation.setInterpolator(interpolator);
        }

        scaleAnimation.setFillEnabled(fillEnabled);

        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    callback.onEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }
        });

        return scaleAnimation;
    }

    /**
     * 创建旋转动画
     */
    public static RotateAnimation createRotate(float fromDegree, float toDegree, AnimationCallback callback){
        // Delegates to the pivot-less createRotation, so the view turns about its top-left corner.
        // It uses defaultDuration, accelerate-decelerate easing and fill enabled.
        return createRotation(fromDegree, toDegree, defaultDuration,  accelerateDecelerateInterpolator , true, callback);
    }

    /**
     * 创建缩放动画
     */
    public static ScaleAnimation createScalePivotDefault(float fromX, float toX, float fromY, float toY, float pivotX,
                                                         float pivotY, AnimationCallback callback) {
        // Uses the same defaults as createScaleDefault, but with an absolute pixel pivot.
        return createScalePivot(fromX, toX, fromY, toY, pivotX, pivotY, defaultDuration,
                accelerateDecelerateInterpolator, true, callback);
    }

    /**
     * 创建缩放动画
     */
    public static ScaleAnimation createScaleRelative(float fromX, float toX, float fromY, float toY, int pivotXType,
                                                     float pivotX, int pivotYType, float pivotY, long duration,
                                                     Interpolator interpolator, boolean fillEnabled, final AnimationCallback callback) {
        // Each pivot type chooses how its value is resolved. Animation.RELATIVE_TO_SELF with 0.5f
        // means half the view's own width or height, RELATIVE_TO_PARENT uses the parent's size,
        // and ABSOLUTE uses pixels.
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY,
                pivotXType, pivotX, pivotYType, pivotY);
        scaleAnimation.setDuration(duration);

        if (interpolator != null) {
            scaleAnimation.setInterpolator(interpolator);
        }

        scaleAnimation.setFillEnabled(fillEnabled);

        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    callback.onEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }
        });

        return scaleAnimation;
    }

    /**
     * 创建缩放动画
     */
    public static ScaleAnimation createScaleRelativeDefault(float fromX, float toX, float fromY, float toY, int pivotXType,
                                                            float pivotX, int pivotYType, float pivotY, AnimationCallback callback) {
        return createScaleRelative(fromX, toX, fromY, toY, pivotXType, pivotX, pivotYType, pivotY,
                defaultDuration, accelerateDecelerateInterpolator, true, callback);
    }

    /**
     * 创建旋转动画
     */
    public static RotateAnimation createRotation(float fromDegrees, float toDegrees, long duration, Interpolator interpolator,
                                                 boolean fillEnabled, final AnimationCallback callback) {
        // Without a pivot the rotation is about (0, 0), the view's top-left corner. Positive
        // degrees turn clockwise, so 0 to 90 is a clockwise quarter turn.
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees);
        rotateAnimation.setDuration(duration);

        if (interpolator != null) {
            rotateAnimation.setInterpolator(interpolator);
        }

        rotateAnimation.setFillEnabled(fillEnabled);

        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    callback.onEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }
        });

        return rotateAnimation;
    }

    /**
     * 旋转动画
     */
    public static RotateAnimation createRotationPivot(float fromDegrees, float toDegrees, float pivotX, float pivotY,
                                                      long duration, Interpolator interpolator, boolean fillEnabled,
                                                      final AnimationCallback callback) {
        // The pivot is given in pixels from the view's left and top edges.
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        rotateAnimation.setDuration(duration);

        if (interpolator != null) {
            rotateAnimation.setInterpolator(interpolator);
        }

        rotateAnimation.setFillEnabled(fillEnabled);

        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    callback.onEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }
        });

        return rotateAnimation;
    }

    /**
     * 旋转动画
     */
    public static RotateAnimation createRotationPivotDefault(float fromDegrees, float toDegrees, float pivotX, float pivotY,
                                                             AnimationCallback callback) {
        return createRotationPivot(fromDegrees, toDegrees, pivotX, pivotY, defaultDuration,
                accelerateDecelerateInterpolator, true, callback);
    }

    /**
     * 旋转动画
     */
    public static RotateAnimation createRotationRelative(float fromDegrees, float toDegrees, int pivotXType, float pivotX,
                                                         int pivotYType, float pivotY, long duration, Interpolator interpolator,
                                                         boolean fillEnabled, final AnimationCallback callback) {
        // Passing RELATIVE_TO_SELF with 0.5f on both axes rotates the view about its own centre,
        // whatever its size.
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotX, pivotYType, pivotY);
        rotateAnimation.setDuration(duration);

        if (interpolator != null) {
            rotateAnimation.setInterpolator(interpolator);
        }

        rotateAnimation.setFillEnabled(fillEnabled);

        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    callback.onEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }
        });

        return rotateAnimation;
    }

    /**
     * 旋转动画
     */
    public static RotateAnimation createRotationRelativeDefault(float fromDegrees, float toDegrees, int pivotXType, float pivotX,
                                                                int pivotYType, float pivotY, AnimationCallback callback) {
        return createRotationRelative(fromDegrees, toDegrees, pivotXType, pivotX, pivotYType, pivotY, defaultDuration,
                accelerateDecelerateInterpolator, true, callback);
    }


    /**
     * 旋转动画
     */
    public static void startSpinning(View v) {
        // Relative pivots of 0.5 on both axes spin the view about its own centre.
        Animation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // One full turn every 1200 ms, which is 300 degrees per second.
        animation.setDuration(1200);
        animation.setFillEnabled(true);
        // RESTART with INFINITE jumps each cycle back to 0 degrees. Since 360 and 0 look the same,
        // the loop appears seamless.
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        // Linear easing keeps the speed constant; an easing curve would slow the spin at every
        // loop boundary.
        animation.setInterpolator(linearInterpolator);
        // The animation has no listener and never ends on its own. It keeps running until the
        // view's animation is cleared or replaced.
        v.startAnimation(animation);
    }

    /**
     * 动画回调监听
     */
    public static class AnimationCallback {
        /**
         * The empty bodies let a subclass override only the events it needs. Each factory calls
         * these through the listener it creates.
         */
        public void onStart(){};
        public void onEnd(){};
        public void onRepeat(){};
    }

}
