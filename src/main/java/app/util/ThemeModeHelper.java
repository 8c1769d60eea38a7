package app.util;

import android.content.Context;
import android.support.v7.app.AppCompatDelegate;

/**
 * The app's day/night theme, and its push registration. No push service runs here (its SDK is
 * not served), so no registration id is ever handed out and binding one does nothing.
 */
public class ThemeModeHelper {
    private static boolean debug;

    public static void init(Context context, boolean loggable) {
        debug = loggable;
    }

    public static void applyNightMode(Context context) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    public static void applyDayMode(Context context) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** The push service's id for this install: "" while none has been handed out. */
    public static String getRegistrationId(Context context) {
        return "";
    }

    public static void bindRegistration(Context context) {
        if (debug) {
            LogUtils.debug("push registration: no push service");
        }
    }
}
