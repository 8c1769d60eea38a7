package app.core.base.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/** Whether the system navigation bar takes room at the bottom of the window. */
public class NavigationBarUtil {
    public static boolean isNavigationBarShow(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = decor.getRootWindowInsets();
            if (insets != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The navigation bar's own inset; the keyboard's is apart from it.
                return insets.isVisible(WindowInsets.Type.navigationBars())
                        && insets.getInsets(WindowInsets.Type.navigationBars()).bottom > 0;
            }
            if (insets != null) {
                // Stable insets leave the keyboard out but count a bar that is hidden.
                return insets.getStableInsetBottom() > 0
                        && (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
            }
        }
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int height = decor.getRootView().getHeight();
        return height > 0 && visible.bottom > 0 && visible.bottom < height;
    }
}
