package app.crash.callback;

import app.crash.report.CrashReportInfo;

import java.util.Map;

/**
 * 实现自定附加上报参数支持。
 *
 */
public abstract class CrashExtraProvider {

    /**
     * 在Bugly的onCrashHandleStart回调中调用。
     *
     * @param reportInfo
     * @return 附加的键值数据
     */
    public Map<String, String> buildExtraMap(CrashReportInfo reportInfo) {
        // The defaults return null, which the reporter skips; override only the form you need.
        return null;
    }

    /**
     * 在Bugly的onCrashHandleStart2GetExtraDatas回调中调用。
     *
     * @param reportInfo
     * @return 附加的二进制数据
     */
    public byte[] buildExtraBytes(CrashReportInfo reportInfo) {
        return null;
    }
}
