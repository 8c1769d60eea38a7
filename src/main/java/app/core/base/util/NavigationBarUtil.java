package app.core.base.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/** Whether the system navigation bar takes room at the bottom of the window. */
public class NavigationBarUtil {
    public static boolean isNavigationBarShow(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int height = decor.getRootView().getHeight();
        return height > 0 && visible.bottom > 0 && visible.bottom < height;
    }
}
