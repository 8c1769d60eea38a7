package app.util;

import android.util.Log;

/** Debug logging under one tag; the parts of a message are joined by spaces. */
public class LogUtils {
    private static final String TAG = "Reader";

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        return sb.toString();
    }

    public static void log(Object... parts) { Log.d(TAG, join(parts)); }
    public static void d(Object... parts) { Log.d(TAG, join(parts)); }
    public static void debug(Object... parts) { Log.d(TAG, join(parts)); }
    public static void logMessage(Object... parts) { Log.d(TAG, join(parts)); }
    public static void logObject(Object... parts) { Log.d(TAG, join(parts)); }
    public static void info(Object... parts) { Log.i(TAG, join(parts)); }
    public static void e(Object... parts) { Log.e(TAG, join(parts)); }
    public static void error(Object... parts) { Log.e(TAG, join(parts)); }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
