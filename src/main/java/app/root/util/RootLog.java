/*
 * Static logging helper that writes to android.util.Log and prefixes each message with the
 * caller's class, method and line. A single static logLevel gates every call: each isXEnabled
 * check compares it with the level just below. Messages are built only after that check passes.
 * Error and warning messages go to both TAG and TAG_LOG, while info, debug and verbose go to TAG
 * alone.
 */
package app.root.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class RootLog
{
    public static final int LEVEL_NONE = 0;

    public static final int LEVEL_VERBOSE = 5;

    public static final int LEVEL_DEBUG = 4;

    public static final int LEVEL_INFO = 3;

    public static final int LEVEL_WARN = 2;

    public static final int LEVEL_ERROR = 1;

    public final static String TAG = "RootBeer";

    public final static String TAG_LOG = "RootBeerLog";

    /**
     * Starts at 0 (LEVEL_NONE), so nothing is logged until callers set it. For example, 3 enables
     * error, warn and info, while debug needs more than 3 and verbose more than 4. This is a plain
     * static field with no synchronization.
     */
    public static int logLevel;

    public static void logErrorWithTrace(Object obj, Throwable t)
    {
        if (isErrorEnabled())
        {
            Log.e(TAG, callerPrefix() + obj);
            Log.e(TAG, stackTraceToString(t));

            Log.e(TAG_LOG, callerPrefix() + obj);
            Log.e(TAG_LOG, stackTraceToString(t));
        }
    }

    public static void logError(Object obj)
    {
        if (isErrorEnabled())
        {
            Log.e(TAG, callerPrefix() + obj);

            Log.e(TAG_LOG, callerPrefix() + obj);
        }
    }

    public static void logInfo(Object obj)
    {
        if (isInfoEnabled())
        {
            Log.i(TAG, callerPrefix() + obj);
        }
    }

    public static void logVerbose(Object obj)
    {
        if (isVerboseEnabled())
        {
            Log.v(TAG, callerPrefix() + obj);
        }
    }

    public static void logWarn(Object obj)
    {
        if (isWarnEnabled())
        {
            Log.w(TAG, callerPrefix() + obj);

            Log.w(TAG_LOG, callerPrefix() + obj);
        }
    }

    public static boolean isWarnEnabled()
    {
        return (logLevel > LEVEL_ERROR);
    }

    public static boolean isErrorEnabled()
    {

        return (logLevel > LEVEL_NONE);
    }

    public static boolean isInfoEnabled()
    {
        return (logLevel > LEVEL_WARN);
    }

    public static void logWarnWithTrace(Object obj, Throwable t)
    {
        if (isWarnEnabled())
        {
            Log.w(TAG, callerPrefix() + obj);
            Log.w(TAG, stackTraceToString(t));

            Log.w(TAG_LOG, callerPrefix() + obj);
            Log.w(TAG_LOG, stackTraceToString(t));
        }
    }

    public static boolean isVerboseEnabled()
    {
        return (logLevel > LEVEL_DEBUG);
    }

    public static void logDebug(Object obj)
    {
        if (isDebugEnabled())
        {
            Log.d(TAG, callerPrefix() + obj);
        }
    }

    public static String stackTraceToString(final Throwable t)
    {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // The rendered trace includes the cause chain; a null t throws NullPointerException here.
        t.printStackTrace(pw);
        return sw.toString();
    }

    public static boolean isDebugEnabled()
    {
        return (logLevel > LEVEL_INFO);
    }

    public static String callerPrefix()
    {
        StackTraceElement[] stack = new Throwable().getStackTrace();

        // Frame 2 is the code that called the logging method.
        String methodName = stack[2].getMethodName();
        String classNameFull = stack[2].getClassName();
        // lastIndexOf gives -1 for a class in the default package, so dotIndex is 0 and the full
        // name is kept. For a.b.Foo it is 4, giving a prefix like "Foo: run() [42] - ".
        int dotIndex = classNameFull.lastIndexOf('.') + 1;
        String className = classNameFull.substring(dotIndex);
        int lineNumber = stack[2].getLineNumber();

        String prefix = className + ": " + methodName + "() [" + lineNumber + "] - ";

        return prefix;
    }

    public static void logException(Exception e)
    {
        logError(e.toString());
        // The stack trace is printed to standard error even when logLevel disables logError.
        e.printStackTrace();
    }
}
