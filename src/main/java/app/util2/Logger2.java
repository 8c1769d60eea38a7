/*
 * Wraps android.util.Log so that each call is dropped unless the static enabled flag is true; the
 * flag is false until setEnabled(true) or a direct assignment sets it. The overloads differ only
 * in how they get the tag: a string, the runtime class of an object, or a Class. error, warn and
 * info forward to the String-tag methods, so they obey the same flag.
 */
package app.util2;

import android.util.Log;

import java.util.Locale;

public class Logger2 {
    /**
     * Public and static, so it can also be assigned directly. It is shared by every caller in the
     * process.
     */
    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        Logger2.enabled = enabled;
    }

    public static void error(String tag, String message) {
        logError(tag, message);
    }

    public static void warn(String tag, String message) {
        logWarn(tag, message);
    }

    public static void info(String tag, String message) {
        logInfo(tag, message);
    }

    public static void logError(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    public static void logInfo(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public static void logVerbose(String tag, String message) {
        if (enabled) {
            Log.v(tag, message);
        }
    }

    public static void logWarn(String tag, String message) {
        if (enabled) {
            Log.w(tag, message);
        }
    }

    public static void logDebug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    /**
     * The tag is the simple name of the runtime class, so an anonymous class gives an empty tag. A
     * null object throws only when logging is enabled, because the check comes first.
     */
    public static void logError(Object object, String message) {
        if (enabled) {
            Log.e(object.getClass().getSimpleName(), message);
        }
    }

    public static void logInfo(Object object, String message) {
        if (enabled) {
            Log.i(object.getClass().getSimpleName(), message);
        }
    }

    public static void logVerbose(Object object, String message) {
        if (enabled) {
            Log.v(object.getClass().getSimpleName(), message);
        }
    }

    public static void logWarn(Object object, String message) {
        if (enabled) {
            Log.w(object.getClass().getSimpleName(), message);
        }
    }

    /**
     * The string is formatted only when enabled, so disabled calls skip the cost. Locale.US keeps
     * a '.' decimal point, for example "%.2f" with 1.5 gives "1.50".
     */
    public static void logInfoFormat(String tag, String formatMessage, Object... args) {
        if (enabled) {
            Log.i(tag, String.format(Locale.US, formatMessage, args));
        }
    }

    public static void logInfo(Class classObject, String message) {
        if (enabled) {
            Log.i(classObject.getSimpleName(), message);
        }
    }

    /**
     * Behaves the same as the Throwable overload; Java picks this one when the argument's static
     * type is Exception.
     */
    public static void logVerbose(String tag, String message, Exception ex) {
        if (enabled) {
            Log.v(tag, message, ex);
        }
    }

    public static void logVerbose(String tag, String message, Throwable t) {
        if (enabled) {
            Log.v(tag, message, t);
        }
    }

    public static void logDebug(Class classObject, String message) {
        if (enabled) {
            Log.d(classObject.getSimpleName(), message);
        }
    }

    public static void logDebug(Object object, String message) {
        if (enabled) {
            Log.d(object.getClass().getSimpleName(), message);
        }
    }

    public static void logVerbose(Object object, String message, Exception ex) {
        if (enabled) {
            Log.v(object.getClass().getSimpleName(), message, ex);
        }
    }

    public static void logVerbose(Object object, String message, Throwable t) {
        if (enabled) {
            Log.v(object.getClass().getSimpleName(), message, t);
        }
    }

}
