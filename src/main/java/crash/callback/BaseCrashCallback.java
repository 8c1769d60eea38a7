/*
 * Handles a crash log written through the xcrash library: parses the tombstone file into a map,
 * derives a crash id, appends the id and the recorded user steps to the file as sections, and
 * passes the enriched map to the subclass hook handleCrash. It then logs the path and sends the
 * whole map as text to the optional LogListener. Any throwable along the way is caught and sent to
 * the listener as well, so a failure does not propagate out of the crash handler.
 */
package crash.callback;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import app.util2.DeviceInfo;
import app.util2.Md5Util;
import app.crash.UserPathRecorder;
import app.crash.callback.LogListener;

import java.util.Map;

import xcrash.ICrashCallback;
import xcrash.TombstoneManager;

import xcrash.TombstoneParser;

public abstract class BaseCrashCallback implements ICrashCallback {
    public static final String TAG = "BaseCrashCallback";
    public static final String USER_PATH_KEY = "KEY_USER_PATH";
    public static final String CRASH_ID_KEY = "KEY_CRASH_ID";
    // 用来接收日志输出文件异常接口 自定义
    @Nullable
    public LogListener reporter;

    public BaseCrashCallback(@Nullable LogListener reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onCrash(String logPath, String emergency) {
        try {
            Map<String, String> crashInfoMap = TombstoneParser.parse(logPath, emergency);

            // A missing key yields null, which buildCrashId skips.
            String crashId = buildCrashId(crashInfoMap.get("stack"),
                    crashInfoMap.get("backtrace"),
                    crashInfoMap.get("java stacktrace"));
            // The id goes into the file before handleCrash runs, so the file and the map carry the
            // same value.
            TombstoneManager.appendSection(logPath, CRASH_ID_KEY, crashId);
            String userPath = UserPathRecorder.getSteps();
            TombstoneManager.appendSection(logPath, USER_PATH_KEY, userPath);

            // The map gets the same two entries, so handleCrash and the report see them without
            // reading the file again.
            crashInfoMap.put(CRASH_ID_KEY, crashId);
            crashInfoMap.put(USER_PATH_KEY, userPath);

            // If handleCrash throws, the catch reports only the error message and the full map is
            // never sent.
            handleCrash(crashInfoMap, logPath, emergency);

            Log.e(TAG, "log path: " + (logPath == null ? "(null)" : logPath) + ", emergency: " + (emergency == null ? "(null)" : emergency));
            String reportString = crashInfoMap.toString();
            // The whole map goes to the listener as its toString form, prefixed with onCrash and a
            // colon.
            if (reporter != null) reporter.onFailure(TAG, "onCrash" + ":" + reportString);
        } catch (Throwable e) {
            e.printStackTrace();
            if (reporter != null)
                reporter.onFailure(TAG, "onCrash print log parse error" + ":" + e.getMessage());
        }
    }

    public abstract void handleCrash(Map<String, String> map, String logPath, String emergency);

    /**
     * Joins device identifiers, the stack texts, process id, thread id and current time, skipping
     * empty parts, then hashes the result with MD5 as upper-case hex. Because time is included,
     * two crashes with the same stack get different ids. Any throwable yields an empty id instead
     * of failing onCrash.
     */
    private String buildCrashId(String stack, String backtrace, String javaStack) {
        try {
            StringBuilder builder = new StringBuilder();
            String pid = android.os.Process.myPid() + "";
            String threadId = Thread.currentThread().getId() + "";
            String ts = System.currentTimeMillis() + "";
            String deviceId = DeviceInfo.getDeviceId();
            String sid = DeviceInfo.getSid();
            String mac = DeviceInfo.getMac();
            String bootId = DeviceInfo.getBootId();
            String ssa = DeviceInfo.getSsa();
            String network = DeviceInfo.getNetwork();

            // Parts are joined with no separator, so the order of these appends defines the id.
            if (!TextUtils.isEmpty(deviceId)) builder.append(deviceId);
            if (!TextUtils.isEmpty(sid)) builder.append(sid);
            if (!TextUtils.isEmpty(mac)) builder.append(mac);
            if (!TextUtils.isEmpty(bootId)) builder.append(bootId);
            if (!TextUtils.isEmpty(ssa)) builder.append(ssa);
            if (!TextUtils.isEmpty(network)) builder.append(network);

            if (!TextUtils.isEmpty(stack)) builder.append(stack);
            if (!TextUtils.isEmpty(backtrace)) builder.append(backtrace);
            if (!TextUtils.isEmpty(javaStack)) builder.append(javaStack);

            // These three values come from number-to-string conversion and are never empty, so
            // their checks always pass.
            if (!TextUtils.isEmpty(pid)) builder.append(pid);
            if (!TextUtils.isEmpty(threadId)) builder.append(threadId);
            if (!TextUtils.isEmpty(ts)) builder.append(ts);
            return Md5Util.md5UpperHex(builder.toString());
        } catch (Throwable e) {
            return "";
        }
    }
}
