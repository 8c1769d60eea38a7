/*
 * Central entry point that wires crash handling. It forwards caught exceptions both to CrashSender
 * and to the Bugly-based CrashReporter, and toggles native and Java reporting through
 * ReportSwitch. It starts XCrash only when a server switch stored in preferences allows it. The
 * LogListener held here is handed to XCrash inside a LogBridge and to CrashSender, so set it
 * before calling uploadCrashLog or sendPendingReports.
 */
package app.crash;

import app.core.AppContext;
import app.util2.PreferenceUtils;
import app.crash.callback.LogListener;
import xcrash.report.CrashSender;
import xcrash.report.LogBridge;
import xcrash.report.XCrashManager;

import switches.ReportSwitch;

/**
 * 核心CrashManager，用于对Crash框架进行集中管理（初始化/各种配置...）。框架抽象见： {@link CrashReporter}
 * 工具：{@link CrashUtils}
 */
public class CrashManager {

    public static final String SWITCH_SERVER_KEY = "pref_key_crash_handler_switch_server";

    public LogListener listener;
    public static CrashManager INSTANCE = new CrashManager();

    public static CrashManager getInstance() {
        return INSTANCE;
    }

    @Deprecated
    public void setTag(String tag) {
    }

    public void setListener(LogListener listener) {
        this.listener = listener;
    }

    public LogListener getListener() {
        return listener;
    }

    public void recordException(Throwable throwable) {
        CrashSender.getInstance().uploadCustomError(throwable);
        CrashReporter.getInstance().reportCaughtException(throwable);
    }

    public void setNativeReportEnabled(boolean enabled) {
        ReportSwitch.setNativeEnabled(enabled);
    }

    /**
     * 服务下发开关
     *
     * @param on
     */
    public void setServerSwitch(boolean on) {
        // Persisted so later uploadCrashLog calls can read it; once saved as false, XCrash is not
        // initialized until the switch is set back to true.
        PreferenceUtils.putBoolean(SWITCH_SERVER_KEY, on);
    }

    /**
     * 服务下发开关打开时初始化XCrash
     */
    public void uploadCrashLog(boolean enableNative, String[] paths,
                               final boolean enableJava, final boolean enableAnr,
                               boolean checkSize) {
        // An unset preference counts as true, so XCrash starts by default. The LogBridge receives
        // whatever listener is set at this moment.
        if (PreferenceUtils.getBoolean(SWITCH_SERVER_KEY, true))
            XCrashManager.init(AppContext.getAppContext(),
                    new LogBridge(listener),
                    enableNative, paths, enableJava, enableAnr, checkSize);
    }

    /**
     * @param enable
     */
    public void setJavaReportEnabled(boolean enable) {
        ReportSwitch.setJavaEnabled(enable);
    }

    public void sendPendingReports() {
        CrashSender.getInstance().start(getListener());
    }
}
