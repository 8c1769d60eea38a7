/*
 * Configures and starts the crash capture library from a single init call and records two settings
 * that CrashSender reads: nativeEnabled, checked before any upload, and backtraceKeywords, matched
 * against native backtraces. Each of the three callback flags adds a monitor with its own sample
 * count, patterns and a callback bound to the CrashManager listener. A nonzero init result or any
 * exception is reported only through the optional logger.
 */
package xcrash.report;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import app.util2.DeviceInfo;
import app.crash.CrashManager;
import app.crash.callback.LogListener;
import crash.callback.AnrCrashCallback;
import crash.callback.JavaCrashCallback;
import crash.callback.NativeCrashCallback;

import xcrash.ILogger;
import crashlog.XCrashInitializer;

/**
 * Wrapper for native crash reporting library
 */
public class XCrashManager {

    public static final String TAG = "XCrashManager";

    /**
     * Defaults to true, so CrashSender stays idle until init runs with native logging turned off.
     */
    public static boolean nativeEnabled = true;

    @Nullable
    public static String[] backtraceKeywords;

    /**
     * @param context             Context
     * @param logger              ILogger
     * @param enableNativeLog     boolean
     * @param backtraceKeywords   String[]
     * @param enableJavaCallback  boolean
     * @param enableAnrCallback   boolean
     * @param enableNativeAnxCrio boolean
     */
    public static void init(@NonNull final Context context, ILogger logger, final boolean enableNativeLog,
                            final String[] backtraceKeywords, final boolean enableJavaCallback,
                            final boolean enableAnrCallback, final boolean enableNativeAnxCrio) {
        try {
            // These statics are set before anything that can throw, so they keep the caller's
            // values even if setup fails later.
            XCrashManager.nativeEnabled = enableNativeLog;
            XCrashManager.backtraceKeywords = backtraceKeywords;
            // The monitor callbacks receive the CrashManager listener, not the logger argument.
            final LogListener logger1 = CrashManager.getInstance().getListener();
            Log.d(TAG, "xCrash SDK init: start");

            XCrashInitializer.Builder builder = new XCrashInitializer.Builder();
            builder.setLogCount(3)
                    .setLogSize(512)
                    .setDumpTimeout(1000)
                    .setLogDir(DeviceInfo.getLogDir())
                    .enableJavaDump()
                    .enableNativeDump()
                    .build();

            if (logger != null) {
                builder.setLogger(logger);
            }

            if (enableNativeLog) {
                // With native logging on, dumps go to the external tombstones directory when it
                // can be created; otherwise no dump dir is set here.
                String tombDir = CrashFiles.getExternalCrashDir(context, CrashFiles.tombstoneDir);
                if (!TextUtils.isEmpty(tombDir)) {
                    builder.setDumpDir(tombDir);
                }
            }

            if (enableJavaCallback) {
                builder.enableJavaMonitor(true)
                        .enableJavaRethrow()
                        .setJavaSampleCount(10)
                        .setJavaKeywords(new String[]{"^main$", "^Binder:.*", ".*Finalizer.*"})
                        .setJavaTimeout(10)
                        .setJavaCallback(new JavaCrashCallback(logger1));
            }

            if (enableNativeAnxCrio) {
                builder.enableNativeMonitor(true)
                        .setNativeSampleCount(10)
                        .setNativeCallback(new NativeCrashCallback(logger1))
                        .apply();
            }

            if (enableAnrCallback) {
                builder.enableAnrMonitor(true)
                        .enableAnrRethrow()
                        .setAnrSampleCount(10)
                        .setAnrKeywords(new String[]{"^xcrash\\.sample$", "^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"})
                        .setAnrTimeout(10)
                        .setAnrCallback(new AnrCrashCallback(logger1));
            }

            // A zero result is treated as success. Any other code is reported only when a logger
            // was given, and init is not retried.
            int errorCode = XCrashInitializer.init(context, builder);
            if (errorCode != 0) {
                if (logger != null) {
                    logger.e(TAG, "xCrash init error code:" + errorCode);
                }
            }

            Log.d(TAG, "xCrash SDK init: end");

        } catch (Throwable ex) {
            // The exception is swallowed. Without a logger, a failed setup leaves no trace beyond
            // the earlier debug log line.
            if (logger != null) {
                logger.e(TAG, ex.getMessage());
            }
        }

    }

}
