/*
 * Wraps the Bugly CrashReport SDK. initialize sets the app version, channel and a crash callback,
 * then the user id and uuid. Registered CrashExtraProvider plugins are kept in a list. When Bugly
 * starts handling a crash, BuglyCrashCallback builds a CrashReportInfo from the crash data and
 * asks every plugin for extra key-value pairs and extra bytes, then merges the results. Every
 * Bugly call here except the test triggers and setSceneTag is wrapped in a try/catch, so a failing
 * SDK call only prints a stack trace.
 */
package app.crash;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.util2.DeviceInfo;
import app.crash.callback.CrashExtraProvider;
import app.crash.report.CrashReportInfo;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 基于Bugly的崩溃上报封装，崩溃时收集各插件提供的附加数据。
 */
public class CrashReporter {

    public static final String KEY_UUID = "uuid";

    public static CrashReporter INSTANCE = new CrashReporter();
    /**
     * Registration order is the order in which the gather methods call the plugins, and it decides
     * key overrides and byte order.
     */
    public ArrayList<CrashExtraProvider> plugins = new ArrayList<>(5);

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void triggerNativeCrash() {
        CrashReport.testNativeCrash();
    }

    /**
     * contains relies on equals, so an equal provider is not added twice; null is ignored.
     */
    public void addPlugin(CrashExtraProvider extra) {
        // 避免重复添加
        if (extra != null && !plugins.contains(extra))
            plugins.add(extra);
    }

    public void removePlugin(CrashExtraProvider extra) {
        plugins.remove(extra);
    }

    public void triggerJavaCrash() {
        CrashReport.testJavaCrash();
    }

    public void triggerAnrCrash() {
        CrashReport.testANRCrash();
    }

    private void prepare() {

    }

    /**
     * @param context         上下文对象
     * @param buildTag        渠道标识
     * @param isDebugDevice   未使用
     * @param isChannelDevice 是否为开发设备
     */
    public void initialize(@NonNull Context context,
                           @Nullable String buildTag,
                           boolean isDebugDevice,
                           boolean isChannelDevice) {
        // Any failure during setup is caught and printed, so the app keeps running without Bugly
        // configured.
        try {
            // 初始化Bugly
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            strategy.setAppVersion(DeviceInfo.getAppVersion());
            // Installs the callback through which crashes reach the registered plugins; without it
            // the gather methods are not reached from Bugly.
            strategy.setCrashHandleCallback(new BuglyCrashCallback());
            if (!TextUtils.isEmpty(buildTag)) {
                strategy.setAppChannel(buildTag);
            }
            // isChannelDevice, not isDebugDevice, decides the development-device flag.
            CrashReport.setIsDevelopmentDevice(context, isChannelDevice);
            CrashReport.initCrashReport(context, strategy);
            // 初始化用户信息
            initUserInfo(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initUserInfo(Context context) {
        // 设置用户Id
        setUserId(DeviceInfo.getUserId());
        // 设置UUID
        putUserData(context, KEY_UUID, DeviceInfo.getUuid());
    }

    private void setUserId(String uid) {
        try {
            // Null or empty ids are reported as "unknown" rather than left blank.
            if (TextUtils.isEmpty(uid)) {
                uid = "unknown";
            }
            CrashReport.setUserId(uid);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置异常场景标识
     *
     * @param sceneId 当前页面或行为，{@link CrashReport}
     */
    public void setSceneTag(Context context, int sceneId) {
        CrashReport.setUserSceneTag(context, sceneId);
    }

    public void putUserData(Context context, String key, String value) {
        try {
            CrashReport.putUserData(context, key, value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void reportCaughtException(Throwable e) {
        try {
            CrashReport.postCatchedException(e);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Merges plugin maps with putAll in registration order, so a later plugin wins on a shared
     * key: plugin A returning {page=home} and plugin B returning {page=pay} gives {page=pay}.
     * Returns null, not an empty map, when no plugin contributes a non-empty map.
     */
    private Map<String, String> gatherExtraMap(CrashReportInfo info) {
        final ArrayList<CrashExtraProvider> plugins = this.plugins;
        final int pin = plugins.size();
        Map<String, String> extras = null;
        Map<String, String> extra;
        for (int i = 0; i < pin; i++) {
            extra = plugins.get(i).buildExtraMap(info);
            if (extra != null && !extra.isEmpty()) {
                if (extras == null) {
                    extras = new HashMap<>();
                }
                extras.putAll(extra);
            }
        }
        return extras;
    }

    /**
     * Concatenates plugin byte arrays in registration order and skips null or empty ones. For
     * example, a 3-byte result followed by a 2-byte result gives one 5-byte array with the first
     * three bytes first. A single contributing array is returned as the same object, and null is
     * returned when nothing is contributed.
     */
    private byte[] gatherExtraBytes(CrashReportInfo info) {
        final ArrayList<CrashExtraProvider> extras = plugins;
        final int pin = extras.size();
        byte[] buffer = null;
        byte[] extra;
        for (int i = 0; i < pin; i++) {
            extra = extras.get(i).buildExtraBytes(info);
            if (extra != null && extra.length != 0) {
                if (buffer == null) {
                    buffer = extra;
                } else {
                    byte[] byteNew = new byte[buffer.length + extra.length];
                    System.arraycopy(buffer, 0, byteNew, 0, buffer.length);
                    System.arraycopy(extra, 0, byteNew, buffer.length, extra.length);
                    buffer = byteNew;
                }
            }
        }
        return buffer;
    }

    public static class BuglyCrashCallback extends CrashReport.CrashHandleCallback {

        /**
         * Both callbacks synchronize on this callback object, so gathering for one crash does not
         * overlap another through the same callback. Any failure returns null, so Bugly gets no
         * extras instead of a second exception.
         */
        @Override
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                   String errorMessage,
                                                                   String errorStack) {
            try {
                return CrashReporter.getInstance().gatherExtraMap(
                        buildReportInfo(crashType, errorType, errorMessage, errorStack));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                                    String errorMessage,
                                                                    String errorStack) {
            try {
                return CrashReporter.getInstance().gatherExtraBytes(
                        buildReportInfo(crashType, errorType, errorMessage, errorStack));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        }

        // 将Bugly的崩溃类型转换为上报使用的类型
        private CrashReportInfo buildReportInfo(int crashType, String errorType,
                                                String errorMessage,
                                                String errorStack) {
            // Bugly type 0 stays 0, 2 becomes 6 and 4 stays 4; every other value becomes 2, so
            // type 3 is reported as "2". errorType is not used.
            switch (crashType) {
                case 0:
                    crashType = 0;
                    break;
                case 2:
                    crashType = 6;
                    break;
                case 4:
                    crashType = 4;
                    break;
                default:
                    crashType = 2;
            }
            // The four-argument constructor stamps the current time and device data and computes a
            // signature, with extra data left empty.
            return new CrashReportInfo(String.valueOf(crashType),
                    errorMessage, errorStack, "");
        }
    }
}
