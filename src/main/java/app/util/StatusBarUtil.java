package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** The status bar's colour and icon shade, and a view of its height to colour behind it. */
public class StatusBarUtil {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    /** Content drawn under the status bar, which takes the given colour. */
    public static void setStatusBar(Activity activity, int color) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, color);
    }

    /** White bar with dark icons. */
    public static void setStatusBarDefault(Activity activity) {
        setStatusBarColor(activity, Color.WHITE);
        setLightStatusBar(activity, true);
    }

    /** Dark icons on a light bar when light is set, light icons otherwise. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightMode(Activity activity, boolean light) { setLightStatusBar(activity, light); }
    public static void setStatusBarLightMode(Activity activity, boolean light) { setLightStatusBar(activity, light); }
    public static void setStatusBarDarkMode(Activity activity, boolean dark) { setLightStatusBar(activity, dark); }

    /**
     * A view of the status bar's height, added on top of the window's content, in the given colour while the bar shows;
     * a fullscreen window has no bar, so the view stays clear there till the bar is shown (BaseActivity.showStatusBar).
     */
    public static View createStatusBarView(Activity activity, int color) {
        View view = new View(activity);
        boolean fullscreen = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        view.setBackgroundColor(fullscreen ? Color.TRANSPARENT : color);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        return view;
    }
}
