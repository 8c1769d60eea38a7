/*
 * Writes debug messages to logcat under one fixed tag, gated by the compile-time constant DEBUG,
 * set true.
 */
package app.core;

import android.support.annotation.NonNull;
import android.util.Log;

public class Logger2 {
    public final static String TAG = "=====app=====";
    public final static boolean DEBUG = true;

    public static void logDebug(@NonNull String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
