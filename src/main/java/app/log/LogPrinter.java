package app.log;

import android.util.Log;

import app.log.flow.LogEntry;

/** Prints LogWriter's lines to logcat: tag, then the stage and the message. */
public class LogPrinter {
    public static void info(String tag, String stage, String message) {
        Log.i(tag, stage + " " + message);
    }

    public static void warn(String tag, String stage, String message) {
        Log.w(tag, stage + " " + message);
    }

    public static void error(String tag, String stage, String message) {
        Log.e(tag, stage + " " + message);
    }

    public static void logEntry(LogEntry entry) {
        Log.i("LogEntry", String.valueOf(entry));
    }
}
