/*
 * Describes one crash report. Each constructor fills device, user, channel and network fields from
 * DeviceInfo and NetworkUtils when it runs. The three- and four-argument forms also stamp the
 * current time and derive a signature by hashing those fields together with the process id, thread
 * id and current milliseconds through Md5Util. The six-argument form takes time, model and
 * signature from its arguments instead. toString serializes the instance fields to JSON with a
 * shared Gson.
 */
package app.crash.report;

import android.text.TextUtils;

import app.core.Marker;
import app.util2.DateUtil;
import app.util2.DeviceInfo;
import app.util2.Md5Util;
import app.util2.NetworkUtils;

import com.google.gson.Gson;

/**
 * 崩溃上报信息，toString输出JSON格式
 */
public class CrashReportInfo implements Marker {

    /* 全局唯一事件序号，溯源Crash上报记录 */
    public String signature = "";
    /* 异常时间 */
    public String time;
    /* 设备id */
    public String deviceId;
    /* 用户id */
    public String userId;
    /* 用户UUID */
    public String uuid;
    /* 版本编码 */
    public String appId;
    /* 网络类型 */
    public int apiLevel;
    /* 上报再次重试次数 */
    public int retryCount;
    /* 渠道标识 */
    public String channel;
    /* 运营商标识 */
    public String imsi;
    /* 设备Mac地址 */
    public String mac;
    /* 手机型号 */
    public String model;
    /* 手机品牌 */
    public String brand;
    /* 异常类型 */
    public String crashType;
    /**
     * String codes for crashType; CrashReporter's Bugly callback produces only "0", "2", "4" and
     * "6".
     */
    public static final String TYPE_0 = "0";
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    public static final String TYPE_3 = "3";
    public static final String TYPE_4 = "4";
    public static final String TYPE_5 = "5";
    public static final String TYPE_6 = "6";
    /* 异常描述 */
    public String message;
    public String errorMessage = "";
    /* 异常堆栈 */
    public String stackTrace;
    public String errorStack = "";
    public String threadName = "";
    /* 自定义数据扩展 */
    public String extraData;

    /**
     * Gson skips static fields by default, so these constants and GSON itself stay out of the
     * toString output.
     */
    public static final Gson GSON = new Gson();

    public CrashReportInfo(String crashType, String message, String stackTrace) {
        this.time = DateUtil.formatTime(System.currentTimeMillis());
        this.deviceId = DeviceInfo.getDeviceId();
        this.userId = DeviceInfo.getUserId();
        this.uuid = DeviceInfo.getUuid();
        this.apiLevel = NetworkUtils.getNetworkType();
        this.retryCount = 0;
        this.channel = DeviceInfo.getChannel();
        this.imsi = DeviceInfo.getImsi();
        this.mac = DeviceInfo.getMacAddress();
        this.model = DeviceInfo.getModel();
        this.brand = DeviceInfo.getBrand();

        this.crashType = crashType;
        this.message = message;
        this.stackTrace = stackTrace;
        // Must run after the fields above are set, because computeSignature reads them and skips
        // any that are still null or empty.
        this.signature = computeSignature();
    }

    /**
     * Takes time, model and signature as given instead of deriving them; the other device fields
     * are still read at construction.
     */
    public CrashReportInfo(String crashType, String message,
                           String stackTrace, String time,
                           String model, String signature) {
        this.time = time;
        this.deviceId = DeviceInfo.getDeviceId();
        this.userId = DeviceInfo.getUserId();
        this.uuid = DeviceInfo.getUuid();
        this.apiLevel = NetworkUtils.getNetworkType();
        this.retryCount = 0;
        this.channel = DeviceInfo.getChannel();
        this.imsi = DeviceInfo.getImsi();
        this.mac = DeviceInfo.getMacAddress();
        this.model = model;
        this.brand = DeviceInfo.getBrand();

        this.crashType = crashType;
        this.message = message;
        this.stackTrace = stackTrace;
        this.signature = signature;
    }

    public CrashReportInfo(String crashType, String message, String stackTrace, String extraData) {
        // extraData is set after the delegated constructor has computed the signature, so it never
        // affects the signature.
        this(crashType, message, stackTrace);
        this.extraData = extraData;
    }

    @Override
    public String toString() {
        return GSON.toJson(this);
    }

    /**
     * Concatenates non-empty values without separators in a fixed order (user id, uuid, channel,
     * imsi, mac, model, message, stack trace, pid, thread id, millis) and hashes the result.
     * Because pid, thread and time are included, identical crashes at different milliseconds hash
     * different inputs. Any error leaves the empty string.
     */
    private String computeSignature() {
        String ret = "";
        try {
            final StringBuilder sb = new StringBuilder();
            String pId = android.os.Process.myPid() + "";
            String tId = Thread.currentThread().getId() + "";
            String time = System.currentTimeMillis() + "";
            if (!TextUtils.isEmpty(this.userId)) {
                sb.append(this.userId);
            }
            if (!TextUtils.isEmpty(this.uuid)) {
                sb.append(this.uuid);
            }
            if (!TextUtils.isEmpty(this.channel)) {
                sb.append(this.channel);
            }
            if (!TextUtils.isEmpty(this.imsi)) {
                sb.append(this.imsi);
            }
            if (!TextUtils.isEmpty(this.mac)) {
                sb.append(this.mac);
            }
            if (!TextUtils.isEmpty(this.model)) {
                sb.append(this.model);
            }
            if (!TextUtils.isEmpty(this.message)) {
                sb.append(this.message);
            }
            if (!TextUtils.isEmpty(this.stackTrace)) {
                sb.append(this.stackTrace);
            }
            if (!TextUtils.isEmpty(pId)) {
                sb.append(pId);
            }
            if (!TextUtils.isEmpty(tId)) {
                sb.append(tId);
            }
            if (!TextUtils.isEmpty(time)) {
                sb.append(time);
            }
            ret = Md5Util.md5UpperHex(sb.toString());
        } catch (Throwable e) {

        }
        return ret;
    }
}
