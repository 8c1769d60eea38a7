package app.util2;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorParser {
    /** The colour of "#RRGGBB" or "#AARRGGBB" (or a colour name), or fallback when it doesn't parse. */
    public static int parseColorOrDefault(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
