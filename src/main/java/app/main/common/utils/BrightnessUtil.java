package app.main.common.utils;

import android.content.Context;
import android.provider.Settings;

/** The system screen brightness (0-255). */
public class BrightnessUtil {
    /** The system brightness, or def when it cannot be read. */
    public static int getBrightness(Context context, int def) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            return def;
        }
    }

    /** The brightness the reader starts from when the user has chosen none. */
    public static int getDefaultBrightness(Context context, int def) {
        return getBrightness(context, def);
    }
}
