// Stand-in for the drop-down filter menu library (not served by any registry): its UI helper.
package com.baiiu.filter.util;

import android.content.Context;

public class UIUtil {
    /** dp to px. */
    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
