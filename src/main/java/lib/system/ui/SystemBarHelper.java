package lib.system.ui;

import android.content.Context;

/**
 * Status bar metrics.
 */
public class SystemBarHelper {

    /**
     * The status bar height in pixels (the system's status_bar_height dimension), 0 when the
     * system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
