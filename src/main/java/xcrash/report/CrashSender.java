/*
 * Gathers the Java, native and ANR crash dumps left on disk, turns each one into a report and
 * uploads them one at a time; it can also upload a single throwable right away. start sets the
 * shared sending flag and runs collectCrashes on a ThreadManager thread. collectCrashes parses
 * every file with TombstoneParser into a string map, builds one CrashInfo per file and passes the
 * list to sendCrashLogs. Each upload callback calls sendCrashLogs with the next index, so uploads
 * run strictly in sequence, and sending is cleared only when the index passes the end of the list
 * or collection fails. Both entry points do nothing while XCrashManager.nativeEnabled is true.
 */
package xcrash.report;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import app.core.AppContext;
import app.util2.DateUtil;
import app.util2.DeviceInfo;
import app.util2.FileUtils2;
import app.util2.Md5Util;
import app.crash.CrashUtils;
import app.crash.UserPathRecorder;
import app.crash.callback.LogListener;
import app.crash.callback.UploadCallback;
import app.crash.report.CrashReportInfo;
import app.crash.report.ReportUploader;
import app.scan.json.JsonUtils;

import com.google.gson.reflect.TypeToken;
import com.rallerel.imgo.util.ThreadManager;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import xcrash.TombstoneManager;

import xcrash.TombstoneParser;

/**
 * Reads crash logs and uploads them to the server.
 */
public class CrashSender {
    /**
     * Placeholder stored in any report field whose source value is missing. An unknown app version
     * also switches the crash type to "2".
     */
    public static final String UNKNOWN = "unknown";

    /**
     * Prevents overlapping runs. It is volatile because start sets it on the caller's thread and
     * the worker thread and upload callbacks clear it.
     */
    public volatile boolean sending = false;
    @Nullable
    public LogListener logger;
    public ReportUploader uploader;
    public static final String TAG = "CrashSender";
    @Nullable
    public static String externalDir = null;

    /**
     * Uploads the given throwable immediately as a custom error
     *
     * @param throwable throwable
     */
    public void uploadCustomError(Throwable throwable) {
        // Builds a type "1" report from the throwable's stack trace plus the recorded user steps
        // and posts it as form parameters. Any throwable along the way is only logged and never
        // rethrown.
        try {
            if (XCrashManager.nativeEnabled) {
                return;
            }
            String stackTrace = CrashUtils.stackTraceToString(throwable);

            if (TextUtils.isEmpty(stackTrace)) {
                return;
            }

            CrashReportInfo crashReportInfo = new CrashReportInfo("1", "", stackTrace, "");
            crashReportInfo.errorMessage = UserPathRecorder.getSteps();
            // The report's toString output is parsed as JSON into a string map. If nothing comes
            // back there is nothing to post, so the method returns.
            Map<String, String> params = JsonUtils.fromJson(crashReportInfo.toString(), new TypeToken<Map<String, String>>() {
            }.getType());
            if (params == null || params.isEmpty()) {
                return;
            }

            // Both outcomes are only logged, and nothing is retried.
            uploader.uploadParams(params, new UploadCallback() {
                @Override
                public void onFailure(int statusCode, String errorMsg, Throwable throwable) {
                    String w = throwable != null ? throwable.getMessage() : "";
                    logMessage(CrashSender.this, "immediateUploadCustomError onFailure statusCode:" + statusCode + "errorMsg:" + errorMsg + "throwable:" + w);
                }

                @Override
                public void onSuccess(String entity) {
                    logMessage(CrashSender.this, "immediateUploadCustomError onSuccess entity:" + entity);
                }
            });
        } catch (Throwable w) {
            log("immediateUploadCustomError Throwable:" + w.getMessage());
        }

    }

    /**
     * INSTANCE is created when this holder class is first initialized, normally on the first
     * getInstance call.
     */
    public static class SingletonHolder {

        public static CrashSender INSTANCE = new CrashSender();

        public static CrashSender get() {
            return INSTANCE;
        }
    }

    public static CrashSender getInstance() {
        return SingletonHolder.get();
    }

    public CrashSender() {
        // Calls AppContext.getAppContext() during construction, so the app context has to exist
        // before the first getInstance. The directory may come back as "" when external storage is
        // unusable.
        externalDir = CrashFiles.getExternalCrashDir(AppContext.getAppContext(), CrashFiles.zipDir);
        uploader = new ReportUploader();
    }

    /**
     * Sets sending state to true and sends logs if currently not occurred
     */
    public void start(LogListener logListener) {
        // A second start while a run is still going is ignored, as is every call while native
        // logging is enabled. The listener is stored before the task is queued so the worker can
        // log to it.
        if (sending || XCrashManager.nativeEnabled) {
            return;
        }
        sending = true;

        logger = logListener;

        try {
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {

                    runSendTask(CrashSender.this);
                }

                ;
            });
        } catch (Throwable e) {
            // If the task cannot be queued the flag is reset here; otherwise no later start could
            // ever run.
            e.printStackTrace();
            sending = false;
        }

    }

    private String getCrashTime(@NonNull Map<String, String> map) {
        String crashTime = map.get("Crash time");
        if (TextUtils.isEmpty(crashTime)) {
            return UNKNOWN;
        }
        try {
            // Parses the ISO-style timestamp with milliseconds and a numeric zone offset, then
            // reformats it through DateUtil. If parsing fails the exception is printed and the raw
            // text is returned unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            Date date = sdf.parse(crashTime);
            if (date != null) {
                crashTime = DateUtil.formatTime(date.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return crashTime;
    }

    private String getAppVersion(@NonNull Map<String, String> map) {
        String appVersion = map.get("App version");
        return TextUtils.isEmpty(appVersion) ? UNKNOWN : appVersion;
    }

    private String getJavaStackTrace(@NonNull Map<String, String> map) {
        String appVersion = map.get("java stacktrace");
        return TextUtils.isEmpty(appVersion) ? UNKNOWN : appVersion;
    }

    private String getProcessName(@NonNull Map<String, String> map) {
        String appVersion = map.get("pname");
        return TextUtils.isEmpty(appVersion) ? UNKNOWN : appVersion;
    }

    private String getMatchedKeywords(@NonNull Map<String, String> map) {
        String backtrace = map.get("backtrace");
        if (TextUtils.isEmpty(backtrace)) {
            return UNKNOWN;
        }
        // Lists the configured keywords that appear in the backtrace, joined by "|". Keywords
        // {libfoo, libbar} against a backtrace containing only libbar give "libbar"; a backtrace
        // containing both gives "libfoo|libbar".
        String[] keywords = XCrashManager.backtraceKeywords;
        if (keywords == null || keywords.length == 0) {
            return UNKNOWN;
        }
        StringBuilder builder = new StringBuilder();
        for (String k : keywords) {
            if (backtrace.contains(k)) {
                builder.append(k).append("|");
            }
        }
        // Drops the trailing separator. If nothing matched, the builder is empty and UNKNOWN is
        // returned.
        if (builder.length() > 1) {
            return builder.substring(0, builder.length() - 1);
        } else {
            return UNKNOWN;
        }
    }

    private String getBacktrace(@NonNull Map<String, String> map) {
        String appVersion = map.get("backtrace");
        return TextUtils.isEmpty(appVersion) ? UNKNOWN : appVersion;
    }

    private String getUserPath(@NonNull Map<String, String> map) {
        String appVersion = map.get("KEY_USER_PATH");
        return TextUtils.isEmpty(appVersion) ? UNKNOWN : appVersion;
    }

    private String encodeJavaStack(@NonNull Map<String, String> map) {
        String appVersion = map.get("java stacktrace");
        String encodeStr = "";
        try {
            // Uses URL form encoding, so spaces become + and newlines become %0A. If encoding
            // throws, the result is "" rather than UNKNOWN.
            encodeStr = TextUtils.isEmpty(appVersion) ? UNKNOWN : URLEncoder.encode(appVersion, "UTF-8");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return encodeStr;
    }

    private String findMainThread(@NonNull Map<String, String> map) {
        String otherThreads = map.get("other threads");
        if (TextUtils.isEmpty(otherThreads)) {
            return UNKNOWN;
        }

        // Thread dumps are separated by blank lines; look for the one of the main thread
        final int MAX_SPLIT_LIMIT = 20;
        // Splits wherever a blank or whitespace-only line follows a newline. Because of the limit
        // of 20, the last piece keeps all remaining text, so a main thread dump after the 19th
        // block is found only if it starts the 20th piece.
        String[] threadsArray = otherThreads.split("(?<=\\n)\\s*?\\n", MAX_SPLIT_LIMIT);
        for (String thread : threadsArray) {
            // Leading whitespace is trimmed so that an indented block still matches the quoted
            // "main" header.
            String trimThread = TextUtils.isEmpty(thread) ? "" : thread.trim();
            if (trimThread.startsWith("\"main\"")) {
                return trimThread;
            }
        }
        return UNKNOWN;
    }

    private String getCrashId(Map<String, String> map) {
        try {
            // A stored KEY_CRASH_ID wins and is trimmed. Otherwise the id is the upper-case hex
            // MD5 of device id, user id, app id, stack, backtrace, java stacktrace and crash time,
            // concatenated in that order with empty parts skipped. Reordering these appends would
            // change the id produced for the same crash.
            String pubKeyMd5 = map.get("KEY_CRASH_ID");
            if (TextUtils.isEmpty(pubKeyMd5)) {
                StringBuilder sb = new StringBuilder();
                String crashTime = map.get("Crash time");
                String did = DeviceInfo.getDeviceId();
                String userId = DeviceInfo.getUserId();
                String appId = DeviceInfo.getAppId();

                String stack = map.get("stack");
                String backTrace = map.get("backtrace");
                String javaStack = map.get("java stacktrace");

                if (!TextUtils.isEmpty(did)) {
                    sb.append(did);
                }
                if (!TextUtils.isEmpty(userId)) {
                    sb.append(userId);
                }
                if (!TextUtils.isEmpty(appId)) {
                    sb.append(appId);
                }
                if (!TextUtils.isEmpty(stack)) {
                    sb.append(stack);
                }
                if (!TextUtils.isEmpty(backTrace)) {
                    sb.append(backTrace);
                }
                if (!TextUtils.isEmpty(javaStack)) {
                    sb.append(javaStack);
                }
                if (!TextUtils.isEmpty(crashTime)) {
                    sb.append(crashTime);
                }

                pubKeyMd5 = Md5Util.md5UpperHex(sb.toString());
            } else {
                pubKeyMd5 = pubKeyMd5.trim();
            }
            return pubKeyMd5;
        } catch (Throwable e) {
            // Any failure, including one in the device info calls, gives an empty id instead of
            // abandoning the report.
            return "";
        }
    }

    public static void runSendTask(CrashSender crashSender) {
        crashSender.collectCrashes();
    }

    private void collectCrashes() {

        try {
            File[] tombstoneFiles;
            File[] anrFiles;
            File[] javaFiles;

            // The list is filled with Java dumps first, then native, then ANR, and that is the
            // upload order.
            tombstoneFiles = TombstoneManager.getNativeTombstones();

            anrFiles = TombstoneManager.getAnrTombstones();
            javaFiles = TombstoneManager.getJavaTombstones();

            List<CrashInfo> crashInfoList = new ArrayList<>();
            for (File logFile : javaFiles) {
                String filePath = logFile.getAbsolutePath();
                // A parse or build failure on any one file goes to the catch below and abandons
                // the whole run, which clears sending.
                Map<String, String> crash = TombstoneParser.parse(filePath, null);
                CrashInfo crashInfo = CrashSender.this.buildJavaInfo(crash, filePath);
                crashInfoList.add(crashInfo);
            }

            for (File logFile : tombstoneFiles) {
                String filePath = logFile.getAbsolutePath();
                Map<String, String> crash = TombstoneParser.parse(filePath, null);
                CrashInfo crashInfo = CrashSender.this.buildNativeInfo(crash, filePath);
                crashInfoList.add(crashInfo);
            }
            for (File logFile : anrFiles) {
                String filePath = logFile.getAbsolutePath();
                Map<String, String> crash = TombstoneParser.parse(filePath, null);
                CrashInfo crashInfo = CrashSender.this.buildAnrInfo(crash, filePath);
                crashInfoList.add(crashInfo);
            }
            // Starts the upload chain at index 0. With an empty list, sendCrashLogs clears sending
            // immediately.
            CrashSender.relaySendCrashLogs(CrashSender.this, crashInfoList, 0);
        } catch (Throwable ex) {
            ex.printStackTrace();
            sending = false;
        }
    }

    private CrashInfo buildAnrInfo(Map<String, String> map, String filePath) {
        CrashInfo info = new CrashInfo();
        // ANR reports use the main thread's dump as their stack and carry type "4", or "2" when
        // the app version is missing.
        info.stackTrace = findMainThread(map);
        info.message = UNKNOWN;
        info.appVersion = getAppVersion(map);
        info.time = getCrashTime(map);
        info.crashType = UNKNOWN.equals(info.appVersion) ? "2" : "4";
        info.filePath = filePath;
        info.crashId = getCrashId(map);
        info.threadName = getProcessName(map);
        return info;
    }

    private CrashInfo buildJavaInfo(Map<String, String> map, String filePath) {
        CrashInfo info = new CrashInfo();
        // Java reports carry the Java stack trace, with the user path as errorMessage and type
        // "0", or "2" when the app version is missing.
        info.stackTrace = getJavaStackTrace(map);
        info.appVersion = getAppVersion(map);
        info.time = getCrashTime(map);
        info.crashId = getCrashId(map);
        info.crashType = UNKNOWN.equals(info.appVersion) ? "2" : "0";
        info.filePath = filePath;
        info.errorMessage = getUserPath(map);
        info.threadName = getProcessName(map);
        return info;
    }

    private CrashInfo buildNativeInfo(Map<String, String> map, String filePath) {
        CrashInfo info = new CrashInfo();
        // Native reports put the matched keyword list in stackTrace, the full backtrace in message
        // and the URL-encoded Java stack in errorStack. They carry type "5", or "2" when the app
        // version is missing.
        info.stackTrace = getMatchedKeywords(map);
        info.message = getBacktrace(map);
        info.appVersion = getAppVersion(map);
        info.time = getCrashTime(map);
        info.crashId = getCrashId(map);
        info.crashType = UNKNOWN.equals(info.appVersion) ? "2" : "5";
        info.filePath = filePath;
        info.errorStack = encodeJavaStack(map);
        info.errorMessage = getUserPath(map);
        info.threadName = getProcessName(map);
        return info;
    }

    private void sendCrashLogs(final List<CrashInfo> list, final int index) {
        // An index past the end marks the chain as finished and clears sending. A null list or
        // missing uploader ends the chain the same way.
        if (list == null || index < 0 || index >= list.size() || uploader == null) {
            sending = false;
            return;
        }
        try {
            final CrashInfo info = list.get(index);

            CrashReportInfo crashReportInfo = new CrashReportInfo(info.crashType, info.message, info.stackTrace, info.time, info.appVersion, info.crashId);
            crashReportInfo.errorStack = info.errorStack;
            crashReportInfo.errorMessage = info.errorMessage;
            crashReportInfo.threadName = info.threadName;
            final String crashDataString = crashReportInfo.toString();
            Log.d(TAG, "xCrash sendCrashLogs crashDataString:" + crashDataString + ",index:" + index);

            // The dump is zipped only when the zip directory is set. If zipping returns null, the
            // raw dump file is uploaded instead.
            final File zipFile = !TextUtils.isEmpty(externalDir)
                    ? CrashFiles.zipDumpFile(new File(info.filePath), externalDir) : null;
            final File logFile = zipFile != null ? zipFile : new File(info.filePath);

            uploader.uploadFile(crashDataString, logFile, new UploadCallback() {
                @Override
                public void onFailure(int statusCode, String errorMsg, Throwable throwable) {

                    String w = throwable != null ? throwable.getMessage() : "";
                    // A failed upload leaves the dump on disk for a later run and moves on to the
                    // next entry.
                    logMessage(CrashSender.this, "dump post fail" + w);
                    relaySendCrashLogs(CrashSender.this, list, index + 1);
                }

                @Override
                public void onSuccess(String entity) {

                    // The reply is accepted with or without surrounding quotes
                    try {
                        // Only an ok reply deletes the dump and its zip. Any other reply keeps
                        // both files, and the chain still advances.
                        if ("\"ok\"".equalsIgnoreCase(entity) || "ok".equalsIgnoreCase(entity)) {
                            boolean isDeleteDumpFile = TombstoneManager.deleteTombstone(info.filePath);
                            boolean isDeleteZipFile = FileUtils2.deleteFile(zipFile);

                            logMessage(CrashSender.this, "isDeleteZipFile: " + isDeleteZipFile
                                    + " isDeleteDumpFile: " + isDeleteDumpFile);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    relaySendCrashLogs(CrashSender.this, list, index + 1);

                }
            });
        } catch (Throwable ex) {
            ex.printStackTrace();
            log("dump process and post fail" + ex.getMessage());
            // A synchronous failure skips this entry by calling directly with the next index, so
            // one bad dump does not stop the rest.
            sendCrashLogs(list, index + 1);
        }

    }

    private void log(String msg) {
        try {
            // Every message, success or failure, goes to the listener's onFailure under this
            // class's tag. Errors thrown by the listener are printed and swallowed.
            Log.d(TAG, "CrashSender msg:" + msg);
            if (logger != null) {
                logger.onFailure(TAG, msg);
            }
        } catch (Throwable w) {
            w.printStackTrace();
        }
    }

    /**
     * Static helpers that the anonymous callbacks and the Runnable use to reach the instance
     * methods.
     */
    public static void relaySendCrashLogs(CrashSender crashSender, List<CrashInfo> list, int index) {
        crashSender.sendCrashLogs(list, index);
    }

    public static void logMessage(CrashSender crashSender, String msg) {
        crashSender.log(msg);
    }

    public void onImmediateData(Map<String, String> params, String anxLogPath) {
    }

    public void onPreSend(Map<String, String> params, String logPath) {
    }

    public void onPostSend(Map<String, String> params, String logPath) {
    }
}
