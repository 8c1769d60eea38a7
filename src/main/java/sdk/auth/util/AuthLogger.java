/*
 * Static logging switch: debug and error messages go to the Android log under TAG only after
 * setEnabled(true); it is off by default.
 */
package sdk.auth.util;

import android.util.Log;

public class AuthLogger {

    public static boolean enabled;
    public static final String TAG = "MgtvOpenSdk";

    public static void setEnabled(boolean enabled) {
        AuthLogger.enabled = enabled;
    }

    public static void logError(String msg) {
        if (enabled) {
            Log.e(TAG, msg);
        }
    }

    public static void logDebug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }
}
