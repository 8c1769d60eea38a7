package app.util;

import android.support.v4.content.ContextCompat;

import app.core.AppContext;

/** Colour values: a resource's colour, and a mix of two colours. */
public class ColorUtils {
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContext.getAppContext(), colorRes);
    }

    /** from at ratio 0, to at ratio 1, each channel in between. */
    public static int blendColors(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        int a = (int) (((from >>> 24) & 0xff) * inverse + ((to >>> 24) & 0xff) * ratio);
        int r = (int) (((from >> 16) & 0xff) * inverse + ((to >> 16) & 0xff) * ratio);
        int g = (int) (((from >> 8) & 0xff) * inverse + ((to >> 8) & 0xff) * ratio);
        int b = (int) ((from & 0xff) * inverse + (to & 0xff) * ratio);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
