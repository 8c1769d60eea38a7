/*
 * Builds application event records and hands them to the dispatcher inherited from BaseReporter.
 * Each report method fills a fresh ApplicationData with the device uuid and channel from
 * DeviceInfo, a fixed act and type string pair, and the caller's code as desc. It then serializes
 * the record with JsonUtils and dispatches the JSON together with that same code. No state is kept
 * between calls, so the methods can be called in any order, and each call makes one dispatch.
 * reportAdout is the only method whose type string comes from the caller.
 */
package app.analytics.event;

import android.content.Context;

import app.report.event.BaseReporter;
import app.scan.json.JsonUtils;
import app.util2.DeviceInfo;
import com.rallerel.mpdt.data.ApplicationData;

/**
 * Reports application events ("pv", "ad", "adout", "router", "cdn", "p2p") as JSON.
 * The given code is used both as the event description and as the dispatch code.
 */
public class ApplicationEventReporter extends BaseReporter {
    /**
     * Code values a caller may pass to the report methods; the methods accept any int and never
     * compare it with these constants.
     */
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final String EVENT_NAME = "ApplicationEvent";
    /**
     * The report methods hard-code string literals equal to these act values instead of reading
     * the constants, so editing a constant here does not change the act that is sent.
     */
    public static final String ACT_PV = "pv";
    public static final String ACT_PVS = "pvs";
    public static final String ACT_AD = "ad";
    public static final String ACT_ADOUT = "adout";
    public static final String ACT_ROUTER = "router";
    public static final String ACT_CDN = "cdn";
    public static final String ACT_P2P = "p2p";

    /**
     * Runs the BaseReporter constructor first, then assigns the inherited context field, so the
     * superclass setup and this class hold the same context.
     */
    public ApplicationEventReporter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Static factory that returns a new reporter on each call rather than a shared one; the
     * instances share no state from this class.
     */
    public static ApplicationEventReporter create(Context context) {
        return new ApplicationEventReporter(context);
    }

    /**
     * Router attempt start: act router, type start; for example, code 3 gives desc 3 and dispatch
     * code 3.
     */
    public void reportRouterStart(int code) {
        // A new record is made on every call, so repeated or overlapping reports never share an
        // ApplicationData.
        ApplicationData data = new ApplicationData();
        // The uuid and channel are read from DeviceInfo at call time, so a change there shows up
        // in the next report.
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("router");
        data.setType("start");
        data.setDesc(code);
        // The code is used twice, once inside the JSON as desc and once as the dispatch code, so
        // the two always match for a given call.
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act router, type success; it is linked to reportRouterStart only by the strings sent,
     * because no state ties the two calls together.
     */
    public void reportRouterSuccess(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("router");
        data.setType("success");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act ad, type complete.
     */
    public void reportAdComplete(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("ad");
        data.setType("complete");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act ad, type error; reportAdApiError sends the same act with type api-error.
     */
    public void reportAdError(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("ad");
        data.setType("error");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act ad, type need-play, with the hyphenated type sent exactly as written.
     */
    public void reportAdNeedPlay(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("ad");
        data.setType("need-play");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act ad, type none.
     */
    public void reportAdNone(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("ad");
        data.setType("none");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act ad, type start; for example, reportAdStart(CODE_ONE) sends desc 1 and dispatch
     * code 1.
     */
    public void reportAdStart(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("ad");
        data.setType("start");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act cdn, type error; the cdn and p2p groups use the same three types: start, success
     * and error.
     */
    public void reportCdnError(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("cdn");
        data.setType("error");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act cdn, type start.
     */
    public void reportCdnStart(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("cdn");
        data.setType("start");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act cdn, type success.
     */
    public void reportCdnSuccess(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("cdn");
        data.setType("success");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act p2p, type error.
     */
    public void reportP2pError(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("p2p");
        data.setType("error");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act p2p, type start.
     */
    public void reportP2pStart(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("p2p");
        data.setType("start");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act p2p, type success.
     */
    public void reportP2pSuccess(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("p2p");
        data.setType("success");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act pv, type auth.
     */
    public void reportPvAuth(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("pv");
        data.setType("auth");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act pv, type success.
     */
    public void reportPvSuccess(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("pv");
        data.setType("success");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act pv, type first.
     */
    public void reportPvFirst(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("pv");
        data.setType("first");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act pv, type noauth.
     */
    public void reportPvNoauth(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("pv");
        data.setType("noauth");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act pv, type preview.
     */
    public void reportPvPreview(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("pv");
        data.setType("preview");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act pv, type start.
     */
    public void reportPvStart(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("pv");
        data.setType("start");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act router, type change.
     */
    public void reportRouterChange(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("router");
        data.setType("change");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act router, type change-success.
     */
    public void reportRouterChangeSuccess(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("router");
        data.setType("change-success");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act router, type error.
     */
    public void reportRouterError(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("router");
        data.setType("error");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act router, type manual-retry.
     */
    public void reportRouterManualRetry(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("router");
        data.setType("manual-retry");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act router, type manual-retry-success.
     */
    public void reportRouterManualRetrySuccess(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("router");
        data.setType("manual-retry-success");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act router, type replay.
     */
    public void reportRouterReplay(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("router");
        data.setType("replay");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act router, type retry.
     */
    public void reportRouterRetry(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("router");
        data.setType("retry");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act router, type retry-success.
     */
    public void reportRouterRetrySuccess(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("router");
        data.setType("retry-success");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * The type argument goes into the record unchanged, with no check for null or empty; for
     * example, reportAdout("click", 2) sends act adout, type click and desc 2, with dispatch code
     * 2.
     */
    public void reportAdout(String type, int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("adout");
        data.setType(type);
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }

    /**
     * Sends act ad, type api-error.
     */
    public void reportAdApiError(int code) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("ad");
        data.setType("api-error");
        data.setDesc(code);
        dispatcher.dispatch(JsonUtils.toJson(data, ApplicationData.class), code);
    }
}
