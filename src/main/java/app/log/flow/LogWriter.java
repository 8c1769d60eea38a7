/*
 * Static entry points that control workflow log output. The debug, info and warn variants drop
 * calls with an empty tag or message and use "[UNKNOWN]" for an empty stage. They then pass
 * through a rate limiter before printing via LogPrinter and reporting the status to TraceClient.
 * The enabled flag controls printing and writeEntry, and debugMode on old Android versions turns
 * the limiter on.
 */
package app.log.flow;

import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import app.log.LogPrinter;
import c.w.f.a.d.trace.TraceClient;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class LogWriter {

    public static final int LOG_LIMIT_LOW = 1;
    public static final int LOG_LIMIT = 10;
    public static boolean enabled = true;

    public static final AtomicInteger logCount = new AtomicInteger(); // 当前日志数量
    public static volatile long lastCheckTimeMs = 0; // 上次检查时间 ms
    public static volatile boolean debugMode = false;

    public static void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    public static boolean isOldAndroid() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }


    /**
     * Applies only in debug mode on API 22 or lower. Once more than one log has been counted, a
     * call within 10 ms of the last reset is dropped, and a later call resets the count and the
     * window start. E.g. the resetting call counts 1, the next counts 2, and a further call within
     * 10 ms of the reset is dropped.
     */
    public static boolean isThrottled() {
        if (!debugMode || !isOldAndroid()) {
            return false;
        }

        long currentTimeMs = System.currentTimeMillis();
        boolean isOverTime = currentTimeMs - lastCheckTimeMs <= 10;
        if (logCount.get() > LOG_LIMIT_LOW) {
            if (isOverTime) {
                Log.i("MLog", "checkAllowWriteLog abandon log, sLogCount:" + logCount.get() + ",sLasCheckTimeMs:" + lastCheckTimeMs);
                return true;
            } else {
                logCount.set(0);
                lastCheckTimeMs = currentTimeMs;
                Log.d("MLog", "checkAllowWriteLog reset data, sLogCount:" + logCount.get() + ",sLasCheckTimeMs:" + lastCheckTimeMs);
            }
        }
        logCount.incrementAndGet();
        return false;
    }

    public static void debug(@Nullable String tag, @Nullable String stage, @Nullable String message) {
        if (enabled && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
            logDebug(tag, TextUtils.isEmpty(stage) ? "[UNKNOWN]" : stage, message);
        }
    }

    public static void info(@Nullable String tag, @Nullable String stage, @Nullable String message) {
        if (enabled && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
            logInfo(tag, TextUtils.isEmpty(stage) ? "[UNKNOWN]" : stage, message);
        }
    }

    public static void warn(@Nullable String tag, @Nullable String stage, @Nullable String message) {
        if (enabled && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
            logWarn(tag, TextUtils.isEmpty(stage) ? "[UNKNOWN]" : stage, message);
        }
    }

    public static void logDebug(String tag, String stage, String message) {
        if (isThrottled()) {
            return;
        }
        if (enabled) {
            LogPrinter.info(tag, stage, message);
        }
        // The status is sent to TraceClient even when enabled is false; only throttling stops it.
        TraceClient.getInstance().logStatus(stage, message);
    }

    public static void logInfo(String tag, String stage, String message) {
        if (isThrottled()) {
            return;
        }
        if (enabled) {
            LogPrinter.info(tag, stage, message);
        }
        TraceClient.getInstance().logStatus(stage, message);
    }


    public static void logWarn(String tag, String stage, String message) {
        if (isThrottled()) {
            return;
        }
        if (enabled) {
            LogPrinter.warn(tag, stage, message);
        }
        TraceClient.getInstance().logStatus(stage, message);

    }

    /**
     * Entries skip the throttle and are not sent to TraceClient.
     */
    public static void writeEntry(LogEntry entry) {
        if (enabled) {
            LogPrinter.logEntry(entry);
        }
    }

    public static final boolean isEnabled() {
        return enabled;
    }
}
