package app.base;

import android.content.Context;

/**
 * dp to pixels on the given context's screen.
 */
public class DensityHelper {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
