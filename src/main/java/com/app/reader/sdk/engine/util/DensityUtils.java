package com.app.reader.sdk.engine.util;

import android.content.Context;

/** dp to px for the reader's own drawing. */
public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
