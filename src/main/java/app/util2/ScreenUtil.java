/*
 * Static helpers for display metrics and window appearance. The unit conversions read
 * DisplayMetrics on every call, round to the nearest whole number and return -1 when the lookup
 * throws, while getDensity and getDensityDpi keep the first value they read in static fields.
 * Other helpers read screen and system-bar sizes, read brightness and auto-rotate settings,
 * register one brightness observer guarded by the static observerRegistered flag, set or clear
 * full-screen and immersive system-UI flags, and compute a child view's offset within an ancestor.
 * Most reads that can fail fall back to -1, 0, false or null instead of throwing.
 */
package app.util2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Px;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 屏幕相关的一些工具类。
 */

public class ScreenUtil {
    public static final String SCREEN_TAG = "ScreenUtil";

    /**
     * dp转像素px
     *
     * @return px值, 失败时为 -1
     */
    @Px
    public static int dpToPx(Context context, float dpValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds to the nearest value for non-negative results.
            // For example, 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Zero means the value has not been read yet. The first context's density is then kept in this
     * static field, so later density changes are not seen by getDensity.
     */
    public static float densityCache = 0;

    public static float getDensity(Context context) {
        if (densityCache == 0) {
            densityCache = context.getResources().getDisplayMetrics().density;
        }
        return densityCache;
    }

    /**
     * Follows the same caching rule as densityCache, but for densityDpi.
     */
    public static int densityDpiCache = 0;

    public static int getDensityDpi(Context context) {
        if (densityDpiCache == 0) {
            densityDpiCache = context.getResources().getDisplayMetrics().densityDpi;
        }
        return densityDpiCache;
    }


    /**
     * px转dp
     *
     * @return dp值, 失败时为 -1
     */
    public static int pxToDp(Context context, float pxValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Divides by density and rounds the same way. For example, 28 px at density 2.75 is
            // 10.18 + 0.5, which truncates to 10 dp.
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * sp转像素px
     *
     * @return px值, 失败时为 -1
     */
    public static int spToPx(Context context, float spValue) {
        try {
            // scaledDensity includes the user's font scale, so sp results follow the system font
            // size setting, unlike dpToPx.
            final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            return (int) (spValue * fontScale + 0.5f);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * px转sp
     *
     * @return sp值, 失败时为 -1
     */
    public static int pxToSp(Context context, float pxValue) {
        try {
            final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            return (int) (pxValue / fontScale + 0.5f);
        } catch (Exception e) {
            return -1;
        }
    }


    /**
     * dp转像素px
     *
     * @return px值, 失败时为 -1
     */
    public static int dpToPxInt(Context context, float dpValue) {
        // Same computation and failure value as dpToPx.
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            return -1;
        }
    }



    /**
     * 屏幕真实尺寸, 失败时为 null
     */
    public static Point getRealScreenSize(Context context) {
        Point realSize = new Point();
        try {
            // Display.getRealSize reports the full display, including areas that system
            // decorations occupy.
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            DisplayMetrics DisplayMetric = new DisplayMetrics();
            display.getMetrics(DisplayMetric);

            Point outrealSize = new Point();
            display.getRealSize(outrealSize);
            realSize.x = outrealSize.x;
            realSize.y = outrealSize.y;

            return realSize;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static int getScreenWidth(Context context) {
        try {
            // Width comes from the current resource configuration; -1 is returned if the lookup
            // throws.
            return context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            return -1;
        }
    }

    public static int getScreenHeight(Context context) {
        try {
            return context.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            return -1;
        }
    }

    public static int getMinScreenSide(Context context) {
        // If either side lookup fails, its -1 is the minimum, so the result is -1.
        return Math.min(getScreenWidth(context), getScreenHeight(context));
    }


    public static int getMaxScreenSide(Context context) {
        // If one side lookup fails, the other side is returned; the result is -1 only when both
        // fail.
        return Math.max(getScreenWidth(context), getScreenHeight(context));
    }


    /**
     * 状态栏高度
     */
    public static int getStatusBarHeight(@NonNull Context context) {
        int statusBarHeight = 0;
        // Looks up the framework's status_bar_height dimension by name. If the resource id is not
        // found, the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static int getNavigationBarHeight(@NonNull Context context) {
        Resources resources = context.getResources();
        // Resolves navigation_bar_height from the framework resources by name and returns its
        // pixel size.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 是否有virtual nav bar
     */
    public static boolean hasVirtualNavBar(Context context) {
        //根据屏幕效果去判断
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();

        Point realDisplaySize = new Point();
        Point displaySize = new Point();

        d.getSize(displaySize);
        d.getRealSize(realDisplaySize);

        int realHeight = realDisplaySize.y;
        int displayHeight = displaySize.y;

        // Only heights are compared. For example, a real height of 2340 against a usable height of
        // 2214 returns true, while a bar that takes width instead of height leaves the heights
        // equal and returns false.
        return realHeight != displayHeight;
    }


    public static boolean hasNavigationBar(Context context) {
        // Uses the size comparison in hasVirtualNavBar, not the reflection check in
        // hasNavigationBarByReflection.
        return hasVirtualNavBar(context);
    }

    /** A screen long enough (16.5:9 or more) to have a notch or cut-out. */
    public static boolean isCutOutScreen(Context context) {
        // Delegates to the aspect-ratio test in isTabletScreen.
        return isTabletScreen(context);
    }

    public static int dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    /**
     * 屏幕长短边之比是否不小于 16.5:9
     */
    public static boolean isTabletScreen(Context context) {
        int width = getScreenWidth(context);
        int height = getScreenHeight(context);
        // The ratio is long side over short side, compared with 16.5/9 ≈ 1.833. For example,
        // 1080×2340 gives 2.17 and passes, while 1080×1920 gives 1.78 and fails. If both size
        // lookups fail, -1/-1 is 1 and the result is false.
        float screenSize = width < height ? (float) height / (float) width : (float) width / (float) height;
        return screenSize >= 16.5 / 9;
    }


    /**
     * 检测系统设置是否关闭了自动旋转模式
     */
    public static boolean isAutoRotateOff(Context context) {
        boolean isAutoRotateMode = false;
        try {
            int result = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            // An ACCELEROMETER_ROTATION value of 0 means auto-rotate is disabled, so true here
            // means rotation is fixed. A missing setting returns false.
            isAutoRotateMode = (0 == result);
        } catch (Settings.SettingNotFoundException e) {
            isAutoRotateMode = false;
            e.printStackTrace();
        }
        return isAutoRotateMode;
    }

    /** 光亮值改变的Uri */
    public static final Uri brightnessModeUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    /**
     * These URIs are observed together with brightnessModeUri, so a change to the mode, the manual
     * level or the automatic adjustment reaches the same observer. The adjustment key is addressed
     * by its string name.
     */
    public static final Uri brightnessUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    /** 自动亮度调整值的Uri */
    public static final Uri autoBrightnessAdjUri = Settings.System.getUriFor("screen_auto_brightness_adj");
    /**
     * This is one static flag for the whole class, so it tracks a single registration no matter
     * which observer or activity made it.
     */
    public static boolean observerRegistered = false;

    /**
     * 获取自动 光亮调整值
     *
     * @return 自动亮度调整值, 失败时为 0
     */
    public static float getAutoBrightnessAdj(Activity activity) {
        float value = 0;
        ContentResolver mResolver = activity.getContentResolver();
        try {
            // A missing or unreadable setting gives 0, which getCurrentBrightness also treats as
            // having no adjustment.
            value = Settings.System.getFloat(mResolver, "screen_auto_brightness_adj");
        } catch (Exception e) {
            value = 0;
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 是否开启了自动调节亮度
     */
    public static boolean isAutoBrightnessMode(Activity activity) {
        boolean autoBrightnessMode = false;
        try {
            // True only when the mode equals SCREEN_BRIGHTNESS_MODE_AUTOMATIC; a missing setting
            // counts as manual.
            if (Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                autoBrightnessMode = true;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return autoBrightnessMode;
    }

    /**
     * 获取屏幕DPI
     */
    public static int getDensityDpiSafe(Context context) {
        try {
            return context.getResources().getDisplayMetrics().densityDpi;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 清除屏幕常亮
     */
    public static void clearKeepScreenOn(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 保持屏幕常亮
     */
    public static void keepScreenOn(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 设置屏幕亮度
     */
    public static void setBrightness(Activity activity, float screenBright) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Changes only this window's brightness override, not the system setting.
        lp.screenBrightness = screenBright;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 获取系统设置的亮度 (0.0~1.0)
     *
     * @return 读取失败时为 0
     */
    public static float getBrightness(Activity activity) {
        int progress;
        ContentResolver mResolver = activity.getContentResolver();
        try {
            progress = Settings.System.getInt(mResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
            progress = 0;
        }
        // Scales the 0–255 system value to 0.0–1.0; for example, 128 gives about 0.502. A failed
        // read gives 0.
        return progress / 255f;
    }

    /**
     * 当前真实亮度
     */
    public static float getCurrentBrightness(Activity activity) {
        float value;
        // 判断系统是否处于自动调节模式
        if (isAutoBrightnessMode(activity)) {
            // 系统自动调节时返回自动调节调整值
            value = getAutoBrightnessAdj(activity);
            // An adjustment of exactly 0, which is also the failure value, falls back to the
            // manual brightness level.
            if (value == 0) {
                value = getBrightness(activity);
            }
        } else {
            value = getBrightness(activity);
        }

        return value;
    }

    /** 注册光亮值改变监听器 */
    public static void registerBrightnessObserver(Activity activity, ContentObserver brightnessObserver) {
        try {
            // A call made while the flag is set does nothing, even with a different observer.
            if (null != brightnessObserver && !observerRegistered) {
                ContentResolver resolver = activity.getContentResolver();
                // Unregistering first keeps this observer from being attached twice if it was
                // registered without going through this flag.
                resolver.unregisterContentObserver(brightnessObserver);
                resolver.registerContentObserver(brightnessModeUri, false, brightnessObserver);
                resolver.registerContentObserver(brightnessUri, false, brightnessObserver);
                resolver.registerContentObserver(autoBrightnessAdjUri, false, brightnessObserver);
                observerRegistered = true;
            }
        } catch (Throwable e) {
            Log.e(SCREEN_TAG, "register BrightnessObserver error! " + e);
        }
    }

    /** 解除光亮值改变监听器 */
    public static void unregisterBrightnessObserver(Activity activity, ContentObserver brightnessObserver) {
        try {
            // Skipped when the flag says nothing is registered, so an observer attached by other
            // code stays attached.
            if (null != brightnessObserver && observerRegistered) {
                ContentResolver resolver = activity.getContentResolver();
                resolver.unregisterContentObserver(brightnessObserver);
                observerRegistered = false;
            }
        } catch (Throwable e) {
            Log.e(SCREEN_TAG, "unregister BrightnessObserver error! " + e);
        }
    }

    public static void setSystemUiFlags(final View view, final int flag) {

        if (null == view) {

            return;
        }
        view.setSystemUiVisibility(flag);
    }
    /**
     * 有导航栏时让内容布局延伸到导航栏区域
     *
     */
    public static void setFullScreenUi(View decorView, Context context) {

        if (null == decorView) {

            return;
        }
        // Acts only when the reflection check finds a navigation bar. The two flags replace all
        // current system-UI visibility bits rather than adding to them.
        boolean hasNavBar = hasNavigationBarByReflection(context);
        if (hasNavBar) {
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            ScreenUtil.setSystemUiFlags(decorView, flag);
        }
    }

    /**
     * 设置全屏可用
     */
    public static void setFullScreen(Activity activity, boolean state) {
        // A null, finishing or destroyed activity is left untouched.
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        int flag;
        View decorView = activity.getWindow().getDecorView();
        // The current visibility bits are kept, and only the full-screen bits are added or
        // removed, so unrelated flags set elsewhere survive.
        int sysUI = decorView.getSystemUiVisibility();
        if (state) {
            // 全屏
            flag = sysUI | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            // FLAG_LAYOUT_NO_LIMITS lets the window layout extend beyond the screen decorations;
            // the exit branch clears it again.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            // From API 28 the window may also draw into the short-edge display cutout. Leaving
            // full screen restores the default cutout mode.
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(lp);
            }
        } else {
            flag = sysUI & ~View.SYSTEM_UI_FLAG_FULLSCREEN & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                activity.getWindow().setAttributes(lp);
            }
        }
        decorView.setSystemUiVisibility(flag);
    }

    /**
     * 沉浸式布局
     */
    public static void setImmersiveLayout(View decorView, Context context) {
        if (null == decorView) {
            return;
        }
        // As in setFullScreenUi, nothing changes when the reflection check fails or finds no bar.
        // Unlike it, the existing bits are kept and extended.
        boolean hasNavBar = hasNavigationBarByReflection(context);
        if (hasNavBar) {

            int flags = decorView.getSystemUiVisibility();
            // 表示让应用的主体内容占用系统状态栏的空间
            flags = flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            flags = flags | View.SYSTEM_UI_FLAG_FULLSCREEN;

            flags = flags | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

            // IMMERSIVE_STICKY exists from KitKat onward, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                flags = flags | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }

            flags = flags | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            applySystemUiFlags(decorView, flags);
        }

    }

    public static void applySystemUiFlags(View decorView, int flags) {
        if (null == decorView) {

            return;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 反射获取当前设备是否有导航栏
     *
     * @param context
     * @return true 有导航栏
     * false 无导航栏
     */
    public static boolean hasNavigationBarByReflection(Context context) {
        // Calls the hidden static WindowManagerGlobal.getWindowManagerService, then
        // hasNavigationBar on the returned service object, both through reflection. Any exception,
        // including a missing class or method, leaves the result false.
        boolean hasNavigationBar = false;
        try {
            Class windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerService = windowManagerGlobalClass.getDeclaredMethod("getWindowManagerService");
            getWindowManagerService.setAccessible(true);
            Object windowManagerService = getWindowManagerService.invoke(null);
            Method hasNavigationBarMethod = windowManagerService.getClass().getDeclaredMethod("hasNavigationBar");
            hasNavigationBarMethod.setAccessible(true);
            hasNavigationBar = (boolean) hasNavigationBarMethod.invoke(windowManagerService);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasNavigationBar;
    }

    /**
     * 沉浸式状态栏
     */
    public static void setStatusBarTranslucent(Activity activity, boolean translucent) {
        // From Lollipop on, the translucent argument is ignored: the status bar is always made
        // transparent with content laid out beneath it, and the visibility bits are replaced, not
        // merged. On KitKat, only translucent true adds the translucent flag, and older versions
        // are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (translucent) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    // 添加状态栏占位条
    public static void addStatusBarPlaceholder(Activity activity, ViewGroup contentView, int bgRes){
        // Appends a view as tall as the status bar to the end of contentView, painted with bgRes.
        // Its height is 0 when the dimension is missing.
        View placeholderView = new View(activity);
        placeholderView.setBackgroundResource(bgRes);
        int statusBarH = getStatusBarHeight(activity);
        contentView.addView(placeholderView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarH));
    }

    /**
     * getLocationInView skips the offsets of views whose simple class name equals this value when
     * it adds up offsets.
     */
    public static final String FRAME_TAG = "NoSaveStateFrameLayout";

    /**
     * 获取childView相对于parent的位置
     */
    public static Rect getLocationInView(View parent, View childView) {

        View decorView = null;
        if (null == childView || null == parent) {
            Logger2.logError(SCREEN_TAG, "getLocationInView: child or parent was null.");

            return null;
        }
        Context context = childView.getContext();
        // decorView stays null when the child's context is not an Activity, so the walk below
        // stops only at parent or at a view with no parent.
        if (context instanceof Activity) {
            decorView = ((Activity) context).getWindow().getDecorView();
        }

        Rect location = new Rect();
        Rect tmpFrame = new Rect();

        // When child and parent are the same view, the result is its hit rect in its own parent's
        // coordinates.
        if (childView == parent) {
            childView.getHitRect(location);

            return location;
        }

        View tmp = childView;
        // Adds each view's hit-rect left and top while going up the tree. For example, a child at
        // (10, 20) inside a container at (0, 100) that sits directly under parent yields left 10
        // and top 120.
        while (tmp != decorView && tmp != parent) {
            tmp.getHitRect(tmpFrame);

            // 不累加 NoSaveStateFrameLayout 的偏移
            boolean isNoSaveStateFrameLayout = tmp.getClass().getSimpleName().equals(FRAME_TAG);
            if (!isNoSaveStateFrameLayout) {
                location.left += tmpFrame.left;
                location.top += tmpFrame.top;
            }

            tmp = (View) tmp.getParent();
            // Reaching a view with no parent ends the walk with the offsets gathered so far.
            if (tmp == null) {
                Logger2.logError(SCREEN_TAG, "getLocationInView,tmp view is null.");

                break;
            }
            // 如果父节点是ViewPager,则直接跳到ViewPager
            if (tmp.getParent() != null && tmp.getParent() instanceof ViewPager) {
                // The walk jumps past the ViewPager page straight to the ViewPager, so the page's
                // own hit-rect offset is never added.
                tmp = (View) tmp.getParent();
            }
        }

        // Right and bottom come from the child's measured size, so a child that has not been
        // measured yet gets a zero-size rect at its offset.
        location.right = location.left + childView.getMeasuredWidth();
        location.bottom = location.top + childView.getMeasuredHeight();

        return location;
    }
}
