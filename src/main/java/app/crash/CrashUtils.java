/*
 * Static helpers: deprecated reportCrash overloads that forward to CrashManager.recordException,
 * and conversion of a Throwable's stack trace to text.
 */
package app.crash;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashUtils {

    public final static String TAG = "CrashUtils";

    public static final int MAX_CRASH_FILES = 3;
    public static final String CRASH_DIR = "/sdcard/crash/";

    @Deprecated
    public static void reportCrash(String title, final Throwable tr, String message) {
        // title and message are ignored; only the throwable is reported.
        CrashManager.getInstance().recordException(tr);
    }

    /**
     * @deprecated Use {@link CrashManager#recordException(Throwable)} instead.
     */
    @Deprecated
    public static void reportCrash(final Throwable tr, String message) {
        CrashManager.getInstance().recordException(tr);
    }

    public static String stackTraceToString(Throwable e) {
        // A null throwable yields an empty string rather than a NullPointerException.
        if (e != null) {
            final StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            return sw.toString();
        } else {
            return "";
        }
    }
}
