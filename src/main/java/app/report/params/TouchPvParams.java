/*
 * Collects the fields of a touch, reach or dialog page-view report and converts them to
 * RequestParams. The constructor snapshots time, device ids, app version, SIM operator name, VIP
 * flag, a combined debug flag and source. unid, dmtype, dname, uname, act, ptype, pix and pagename
 * stay unset until callers assign the public fields. toRequestParams turns null strings into empty
 * ones for most keys.
 */
package app.report.params;

import android.text.TextUtils;

import app.crash.holder.CrashInfoHolder;
import app.session.AppFlags;
import app.session.ThirdPartyKeys;
import app.util2.DateUtil;
import app.util2.DeviceInfo;

import com.rallerel.imgo.net.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TouchPvParams {
    // touch 相关事件协议
    public final static String TOUCH_PV = "touchpv";
    public final static String REACH_PV = "reachpv";

    /**
     * Event names for individual touch and dialog page views; none is read inside this class.
     */
    public final static String TOUCH_PV_WATCH_DAOLIU_MOVIE = "app_touchpv_watch_daoliumovie";
    public final static String TOUCH_PV_WATCH_BUY_MOVIE = "app_touchpv_watch_buymovie";
    public final static String TOUCH_PV_WATCH_DOWN_DAOLIU_MOVIE = "app_touchpv_watch_downdaoliumovie";
    public final static String TOUCH_PV_WATCH_DOWN_MOVIE = "app_touchpv_watch_downmovie";
    public final static String TOUCH_PV_WATCH_EXPLAIN = "app_touchpv_watch_explain";
    public final static String TOUCH_PV_WATCH_RETRY_MOVIE = "app_touchpv_watch_retrymovie";
    public final static String TOUCH_PV_WATCH_RETRY_DOWN = "app_touchpv_watch_retrydown";
    public final static String TOUCH_PV_CUCC_CHANGE_DEFINITION = "app_touchpv_cucc_changshi_change_definition";
    public final static String TOUCH_PV_PLAY_FREE_MOBILE = "app_touchpv_play_freemobile";
    public final static String TOUCH_PV_WATCH_CONTINUE_OPTZ = "app_touchpv_watch_continue_optz";
    public final static String TOUCH_PV_WATCH_PIC_CLK = "app_touchpv_watch_pic_clk";
    public final static String DIALOG_PV = "dialogpv";
    public final static String DIALOG_PV_CUCC_CHANGSHI_SHOW = "app_dialogpv_cucc_changshi_show";
    public final static String DIALOG_PV_WATCH_BUY_SHOW = "app_dialogpv_watch_buyshow";
    public final static String DIALOG_PV_WATCH_DOWN_SHOW = "app_dialogpv_watch_downshow";

    /**
     * Play type numbers; ptype is an int field, so one of these can be stored there directly.
     */
    public final static int PLAY_TYPE_3 = 3;
    public final static int PLAY_TYPE_4 = 4;
    public final static int PLAY_TYPE_6 = 6;
    public final static int PLAY_TYPE_15 = 15;

    /**
     * Same text as SdkVersions.VERSION_2_1_1 but a separate constant, so updating one leaves the
     * other unchanged.
     */
    public final static String SDK_VERSION = "2.1.1";
    public String bid = SDK_VERSION;
    public String time;
    public String did;
    public String oaid;
    public String uuid;
    public String pix;
    public String unid;
    public String dmtype;
    public String dname;
    public String uname;
    public String act;
    /**
     * Defaults to 0 when never set.
     */
    public int ptype;
    public String pagename;
    public String modelName;

    /**
     * Values getOperatorName returns for matched SIM operator prefixes.
     */
    public final static String OPERATOR_CMCC = "cmcc";
    public final static String OPERATOR_CUCC = "cucc";
    public final static String OPERATOR_CTCC = "ctcc";

    public String uvipFlag;
    public String p2pFlag;
    public String source;
    public TouchPvParams() {
        // Formatted with yyyyMMddHHmmss under Locale.CHINA, giving 14 digits from year to second.
        this.time = DateUtil.formatNow(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA));
        this.did = DeviceInfo.getDeviceId();
        this.oaid = DeviceInfo.getOaid();
        this.uuid = DeviceInfo.getUuid();
        this.aver = DeviceInfo.getAppVersion();
        // modelName holds the SIM operator name, not a device model, and is sent under mname.
        this.modelName = getOperatorName();
        this.uvipFlag = CrashInfoHolder.getProvider().isVip() ? "1" : "0";
        // p2p is 1 only when both ThirdPartyKeys.DEBUG_ENABLED and AppFlags.pendingLogout are
        // true.
        this.p2pFlag = ThirdPartyKeys.DEBUG_ENABLED && AppFlags.pendingLogout ? "1" : "0";
        this.source = DeviceInfo.getSource();
    }

    public String aver;

    /**
     * Maps the SIM operator code to a short name by prefix, testing the cmcc group first, then
     * cucc, then ctcc. An empty or unmatched code gives an empty string.
     */
    public static String getOperatorName() {
        String operatorName = "";
        String simOperator = DeviceInfo.getSimOperator();
        if (!TextUtils.isEmpty(simOperator)) {
            // For example, a code starting with 46001 fails this test, matches the next one and
            // returns cucc.
            if (simOperator.startsWith("46000") || simOperator.startsWith("46002") || simOperator.startsWith("46007")) {
                operatorName = OPERATOR_CMCC;
            } else if (simOperator.startsWith("46001") || simOperator.startsWith("46006")) {
                operatorName = OPERATOR_CUCC;
            } else if (simOperator.startsWith("46003") || simOperator.startsWith("46005") || simOperator.startsWith("46011")) {
                operatorName = OPERATOR_CTCC;
            }
        }
        return operatorName;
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
        RequestParams params = new RequestParams();
        params.put("bid", nullToEmpty(bid));
        params.put("time", nullToEmpty(time));
        params.put("did", nullToEmpty(did));
        params.put("oaid", nullToEmpty(oaid));
        params.put("uuid", nullToEmpty(uuid));
        params.put("aver", nullToEmpty(aver));
        params.put("pix", nullToEmpty(pix));
        params.put("mname", nullToEmpty(modelName));
        params.put("unid", nullToEmpty(unid));
        // ptype is an int and is sent as is, or 0 when unset.
        params.put("ptype", ptype);
        // pagename, and source below, skip nullToEmpty, so an unset value is passed as null.
        params.put("pagename", pagename);
        params.put("dmtype", nullToEmpty(dmtype));
        params.put("dname", nullToEmpty(dname));
        params.put("uname", nullToEmpty(uname));
        params.put("uvip", nullToEmpty(uvipFlag));
        params.put("act", nullToEmpty(act));
        params.put("p2p", nullToEmpty(p2pFlag));
        params.put("src", source);

        return params;
    }
}
