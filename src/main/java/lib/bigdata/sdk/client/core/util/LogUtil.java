package lib.bigdata.sdk.client.core.util;

import android.util.Log;

/** Debug log lines. */
public class LogUtil {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
