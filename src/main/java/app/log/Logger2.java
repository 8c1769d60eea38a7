/*
 * Front end for app logging. Each call is echoed to Logger and, when caching is ready and logging
 * is switched on, is turned into a LogRecord and queued on the LogDispatcher singleton. init must
 * run first: it resolves LogConstants.logDir and only then sets cacheReady, and nothing is queued
 * before that. Recording also needs isLoggable, which is true for a debug build or after forceOn,
 * whatever the enabled flag set by init. All of this state is held in public static fields shared
 * across the process.
 */
package app.log;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.log.device.DeviceInfo;
import app.log.device.LogRecord;
import app.log.dispatch.LogDispatcher;
import app.log.flow.LogEntry;
import app.util.Logger;

import com.rallerel.imgo.log.LogConfig;
import com.rallerel.imgo.log.entity.LogData;
import com.rallerel.imgo.log.entity.ReportParamsData;

public class Logger2 {

    public static final String DEFAULT_PACKAGE = "com.example.videoapp.activity";

    public static boolean enabled = true;
    public static boolean cacheReady = false;
    public static boolean forced = false;
    public static boolean debugBuild = false;

    public static void init(final Context context, final boolean taskEnabled) {
        enabled = taskEnabled;
        // With external storage mounted, logs go under the app's external data path, using
        // DEFAULT_PACKAGE when context is null. Otherwise, given a context, they go under the cache directory.
        if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            LogConstants.logDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data/"
                    + (context == null ? DEFAULT_PACKAGE : context.getPackageName())
                    + "/log";
        } else if (context != null) {
            LogConstants.logDir = context.getCacheDir().getAbsolutePath() + "/log";
        }
        // cacheReady is only ever set here and never cleared. A later init that finds no directory
        // leaves an earlier true value in place.
        if (!TextUtils.isEmpty(LogConstants.logDir)) {
            cacheReady = true;
        }
    }

    public static boolean isLoggable() {
        return debugBuild || forced;
    }

    public static void forceOn() {
        forced = true;
    }

    public static void forceOff() {
        forced = false;
    }

    /**
     * Unlike the tagged methods, an entry is not checked for empty fields, and its console copy is
     * always written at debug level.
     */
    public static void logEntry(LogEntry entry) {
        Logger.logDebug(entry.getTag(), entry.toString());
        if (cacheReady && isLoggable()) {
            LogRecord record = buildEntryRecord(entry);
            LogDispatcher.getInstance().enqueue(record);
        }
    }

    /**
     * A call with an empty eventId or message is dropped entirely, console copy included. A null
     * screenId is not rejected and appears as "(null)".
     */
    public static void info(String screenId, String eventId, String message) {
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(message)) {
            return;
        }
        Logger.logDebug(formatTag(screenId, eventId), message);
        if (cacheReady && isLoggable()) {
            LogRecord record = buildTaggedRecord(LogConstants.LEVEL_INFO, screenId, eventId, message);
            LogDispatcher.getInstance().enqueue(record);
        }
    }

    /**
     * Follows the same flow as info, but the console copy goes through Logger.logInfo and the
     * record carries LEVEL_WARN.
     */
    public static void warn(String screenId, String eventId, String message) {
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(message)) {
            return;
        }
        Logger.logInfo(formatTag(screenId, eventId), message);
        if (cacheReady && isLoggable()) {
            LogRecord record = buildTaggedRecord(LogConstants.LEVEL_WARN, screenId, eventId, message);
            LogDispatcher.getInstance().enqueue(record);
        }
    }

    /**
     * Follows the same flow again, logged with Logger.logError and carrying LEVEL_ERROR.
     */
    public static void error(String screenId, String eventId, String message) {
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(message)) {
            return;
        }
        Logger.logError(formatTag(screenId, eventId), message);
        if (cacheReady && isLoggable()) {
            LogRecord record = buildTaggedRecord(LogConstants.LEVEL_ERROR, screenId, eventId, message);
            LogDispatcher.getInstance().enqueue(record);
        }
    }

    /**
     * The start message is always printed. The record is queued only for a non-null config whose
     * isEnabled is true.
     */
    public static void logConfig(LogConfig config) {
        Logger.logDebug("PlayerLog", "setConfig start");
        if (cacheReady && isLoggable() && config != null && config.isEnabled()) {
            LogRecord record = buildConfigRecord(config);
            LogDispatcher.getInstance().enqueue(record);
        }
    }

    public static void logReport(Context context, ReportParamsData paramsData) {
        if (cacheReady && isLoggable() && paramsData != null) {
            LogRecord record;
            // Device details for the context are attached to the params before serialization, so
            // the record includes them.
            paramsData.setDeviceInfo(DeviceInfo.get(context));
            record = buildReportRecord(paramsData);
            LogDispatcher.getInstance().enqueue(record);
        }
    }

    public static void writeCache(Context context, long id, final String info) {
        DeviceInfo.save(context, id, info);
    }

    /**
     * For screenId "home" and eventId "play", this gives "(home)play".
     */
    public static String formatTag(String screenId, String eventId) {
        return "(" + screenId + ")" + eventId;
    }

    public static LogRecord buildEntryRecord(LogEntry entry) {
        final LogData logData = new LogData(entry);
        return new LogRecord(logData.getLogType(), logData.getLogData());
    }

    public static LogRecord buildTaggedRecord(byte level, String screenId, String eventId, String message) {
        // The record tag has a different format from formatTag: the same inputs give
        // "[(home)/play]".
        final LogData logData = new LogData(level, screenId, "[(" + screenId + ")/" + eventId + "]", message);
        return new LogRecord(logData.getLogType(), logData.getLogData());
    }

    public static LogRecord buildReportRecord(ReportParamsData paramsData) {
        LogRecord record;
        record = new LogRecord(paramsData.getLogType(), paramsData.getLogData());
        return record;
    }

    public static LogRecord buildConfigRecord(LogConfig config) {
        return new LogRecord(config.getLogType(), config.getLogData());
    }

}
