/*
 * Assembles the parameters of a playback report. Every field is static, so the constructor
 * overwrites shared values taken from DeviceInfo, SessionConfig, ThirdPartyKeys, CrashInfoHolder
 * and AgeDataModel. Other code can set the program, video, pay and similar fields between
 * construction and toRequestParams. toRequestParams then reads the current shared values, turns
 * null into an empty string for most keys and adds the network type at call time.
 */
package app.report.params;

import app.crash.holder.CrashInfoHolder;
import app.session.SessionConfig;
import app.session.ThirdPartyKeys;
import app.util2.DateUtil;
import app.util2.DeviceInfo;
import app.util2.NetworkUtils;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.net.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class PlayReportParams {
    /**
     * spsId and index default to empty and 0 and are sent as spsid and idx; nothing here resets
     * them between reports.
     */
    public static String spsId = "";
    public static int index = 0;
    public static String extraParam = "";
    public static boolean isDebug = false;
    public static String extraInfo = "";

    /**
     * Unset here; controlLevel and freeTrialLevel are sent as ctl and ftl without null conversion.
     */
    public static String controlLevel;
    public static String extraControl;
    public static String freeTrialLevel;

    public static String timestamp;
    public static String tstFlag;

    public static String guid;
    public static String deviceId;
    public static String uuid;
    public static String oaid;

    public static String appVersion;
    public static String channelCode;
    public static String actionType;

    /**
     * The constructor leaves these content fields untouched, so they keep whatever was last
     * assigned, or null, which toRequestParams sends as an empty string.
     */
    public static String fullProgramName;
    public static String curProgramName;
    public static String videoId;
    public static String categoryId;
    public static String playlistId;
    public static String cpa;
    public static String playType;
    public static String bdId;
    public static String bsId;

    public static String source;
    public static String abroadFlag;
    public static String ageMode;
    public static String mobileFlag;
    public static String sdkVersion;
    public static String payStatus;

    public static String appType;
    public static String isTry;

    public static String curVipType;
    public static String uvip;

    public static String configFlag;

    /**
     * Assigns static fields through this, so building any instance changes the values every other
     * instance sees.
     */
    public PlayReportParams() {
        this.channelCode = DeviceInfo.getChannel();
        this.actionType = "sp";
        this.guid = DeviceInfo.getGuid();
        this.deviceId = DeviceInfo.getDeviceId();
        this.appVersion = DeviceInfo.getAppVersion();
        this.oaid = DeviceInfo.getOaid();
        this.uuid = DeviceInfo.getUuid();
        // Formatted with the pattern yyyyMMddHHmmss under Locale.CHINA, giving 14 digits from year
        // to second.
        this.timestamp = DateUtil.formatNow(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA));
        // tst is 1 when ThirdPartyKeys.BIND_ENABLED is true, otherwise 0.
        this.tstFlag = ThirdPartyKeys.BIND_ENABLED ? "1" : "0";
        // uvip is 1 when the CrashInfoHolder provider reports a VIP, else 0, kept as a string.
        this.uvip = String.valueOf(CrashInfoHolder.getProvider().isVip() ? 1 : 0);
        this.source = DeviceInfo.getSource();
        this.abroadFlag = SessionConfig.getStatusText();
        // agemod is 0 when AgeDataModel reports age mode off, 1 otherwise.
        this.ageMode = AgeDataModel.getInstance().isAgeModeOff() ? "0" : "1";
        // mobileFlag holds the manufacturer and sdkVersion holds the system version; they are sent
        // as mf and sver.
        this.mobileFlag = DeviceInfo.getManufacturer();
        this.sdkVersion = DeviceInfo.getSystemVersion();
    }

    /**
     * Returns src, or an empty string when it is null.
     */
    private String nullToEmpty(String src){
        if (src==null){
            return "";
        }
        return src;
    }

    public RequestParams toRequestParams() {
        final RequestParams params = new RequestParams();
        params.put("t", nullToEmpty(timestamp));
        params.put("guid", nullToEmpty(guid));
        params.put("did", nullToEmpty(deviceId));
        params.put("oaid", nullToEmpty(DeviceInfo.getOaid()));
        params.put("uuid", nullToEmpty(uuid));
        params.put("tst", nullToEmpty(tstFlag));
        params.put("av", nullToEmpty(appVersion));
        params.put("ch", nullToEmpty(channelCode));
        params.put("oaid", nullToEmpty(oaid));
        params.put("act", nullToEmpty(actionType));
        params.put("spsid", nullToEmpty(spsId));
        // index is an int, so it is put without nullToEmpty.
        params.put("idx", index);
        params.put("fpn", nullToEmpty(fullProgramName));
        params.put("cpn", nullToEmpty(curProgramName));
        params.put("vid", nullToEmpty(videoId));
        params.put("cid", nullToEmpty(categoryId));
        params.put("plid", nullToEmpty(playlistId));
        params.put("cpa", nullToEmpty(cpa));
        params.put("pt", nullToEmpty(playType));
        params.put("bdid", nullToEmpty(bdId));
        params.put("bsid", nullToEmpty(bsId));
        params.put("uvip", nullToEmpty(uvip));
        params.put("ap", nullToEmpty(appType));
        params.put("pay", nullToEmpty(payStatus));
        params.put("istry", nullToEmpty(isTry));
        params.put("cf", nullToEmpty(configFlag));
        // From here on, source, abroadFlag, controlLevel, freeTrialLevel, ageMode, mobileFlag and
        // sdkVersion are put without nullToEmpty, so a null value reaches RequestParams as null.
        params.put("src", source);
        params.put("abroad", abroadFlag);
        params.put("ctl", controlLevel);
        params.put("ftl", freeTrialLevel);
        params.put("agemod", ageMode);
        params.put("mf", mobileFlag);
        params.put("sver", sdkVersion);
        // Network type is read when the map is built, not at construction, and sent as its decimal
        // string.
        int netType = NetworkUtils.getNetworkType();
        params.put("net", String.valueOf(netType));
        return params;
    }

}
