/*
 * Gates android.util.Log behind one static switch. Each method forwards its tag, message and
 * optional Throwable to the matching Log call only while enabled is true, and otherwise drops the
 * message. Overloads without a tag use TAG.
 */
package c.w.f.a.d.util;

import android.util.Log;

/**
 * @description: sdk 开关控制打印
 */

public class SdkLogger {

    public static final String TAG = "BigDataSdkLogTag";
    /**
     * Starts false, so nothing is logged until setEnabled(true). Each call reads the flag afresh,
     * so a change applies from the next message.
     */
    public static boolean enabled = false;


    /**
     * The comparison only skips a redundant write; the end state is the same as a plain
     * assignment.
     */
    public static void setEnabled(boolean enabled) {
        if (SdkLogger.enabled != enabled) {
            SdkLogger.enabled = enabled;
        }
    }

    /**
     * Tagged overloads log under the caller's tag, as the trace code does with its own tags,
     * instead of TAG.
     */
    public static void error(String tag, String msg) {
        if (SdkLogger.enabled) {
            Log.e(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (SdkLogger.enabled) {
            Log.i(tag, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (SdkLogger.enabled) {
            Log.v(tag, msg);
        }
    }

    /**
     * The only warning overload, always logged under TAG.
     */
    public static void warn(String msg) {
        if (SdkLogger.enabled) {
            Log.w(SdkLogger.TAG, msg);
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }


    /**
     * The Throwable overloads let Log append the stack trace to the message.
     */
    public static void error(String tag, String msg, Throwable throwable) {
        if (SdkLogger.enabled) {
            Log.e(tag, msg, throwable);
        }
    }

    public static void info(String tag, String msg, Throwable throwable) {
        if (SdkLogger.enabled) {
            Log.i(tag, msg, throwable);
        }
    }

    public static void verbose(String tag, String msg, Throwable throwable) {
        if (SdkLogger.enabled) {
            Log.v(tag, msg, throwable);
        }
    }

    public static void error(String msg) {
        if (SdkLogger.enabled) {
            Log.e(SdkLogger.TAG, msg);
        }
    }

    public static void info(String msg) {
        if (SdkLogger.enabled) {
            Log.i(SdkLogger.TAG, msg);
        }
    }

    public static void verbose(String msg) {
        if (SdkLogger.enabled) {
            Log.v(SdkLogger.TAG, msg);
        }
    }

    public static void debug(String msg) {
        if (SdkLogger.enabled) {
            Log.d(SdkLogger.TAG, msg);
        }
    }

    public static void debug(String tag, String msg, Throwable throwable) {
        if (SdkLogger.enabled) {
            Log.d(tag, msg, throwable);
        }
    }


    public static void error(String msg, Throwable throwable) {
        if (SdkLogger.enabled) {
            Log.e(SdkLogger.TAG, msg, throwable);
        }
    }

    public static void info(String msg, Throwable throwable) {
        if (SdkLogger.enabled) {
            Log.i(SdkLogger.TAG, msg, throwable);
        }
    }

    public static void verbose(String msg, Throwable throwable) {
        if (SdkLogger.enabled) {
            Log.v(SdkLogger.TAG, msg, throwable);
        }
    }

    public static void debug(String msg, Throwable throwable) {
        if (SdkLogger.enabled) {
            Log.d(SdkLogger.TAG, msg, throwable);
        }
    }

    public static void debug(String tag, String msg) {
        if (SdkLogger.enabled) {
            Log.d(tag, msg);
        }
    }
}
