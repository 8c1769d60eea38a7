/*
 * Builds the parameter maps that tag error events with a scene (channel, system, vod, download or
 * live) and an optional subcode, block type, message and URL. The send methods hand a code and
 * such a map to the shared ErrorEventReporter tracker. Each builder returns a new HashMap, so
 * callers may add entries to it.
 */
package app.stats2;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.core.AppContext;
import app.event.ErrorEventReporter;

import java.net.URLEncoder;
import java.util.HashMap;

public class ReportParams {

    public static ErrorEventReporter tracker = new ErrorEventReporter();

    @Deprecated
    public static HashMap<String, String> channelParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("scene1", "channel");
        return map;
    }

    public static HashMap<String, String> systemParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("scene1", "system");
        return map;
    }

    public static HashMap<String, String> vodDefaultParams() {
        return vodParams(null);
    }

    public static HashMap<String, String> vodParams(String subCode) {
        return vodParamsWithBlock(subCode, null);
    }

    public static HashMap<String, String> downloadParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("scene1", "download");
        return map;
    }

    public static HashMap<String, String> liveDefaultParams() {
        return liveParams(null);
    }

    public static HashMap<String, String> liveParams(String block) {
        HashMap<String, String> map = new HashMap<>();
        map.put("scene1", "live");
        // Null or empty block types are left out rather than stored as empty values.
        if (!TextUtils.isEmpty(block)) {
            map.put("blocktype", block);
        }
        return map;
    }

    public static HashMap<String, String> vodParamsWithBlock(String subCode, String blockType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("scene1", "vod");
        if (!TextUtils.isEmpty(subCode)) {
            map.put("subcode", subCode);
        }
        if (!TextUtils.isEmpty(blockType)) {
            map.put("blocktype", blockType);
        }
        return map;
    }

    public static HashMap<String, String> errorParams(int type, int code, String msg, String url) {
        HashMap<String, String> map = new HashMap<>();
        // A non-positive type yields an empty map, without subcode, msg or url.
        if (type <= 0) {
            return map;
        }
        if (code <= 0) {
            code = 404;
        }
        // Type and code are joined as text: type 5 with code 0 becomes 5 and 404, giving subcode
        // 5404, while type 404 ignores the code and gives 404.
        String errCode = String.valueOf(type) + code;
        if (type == 404) {
            errCode = String.valueOf(type);
        }
        // Values are URL-encoded and empty ones stored as empty strings, so all three keys are
        // always present for a positive type.
        map.put("subcode", TextUtils.isEmpty(errCode) ? "" : URLEncoder.encode(errCode));
        map.put("msg", TextUtils.isEmpty(msg) ? "" : URLEncoder.encode(msg));
        map.put("url", TextUtils.isEmpty(url) ? "" : URLEncoder.encode(url));
        return map;
    }

    public static HashMap<String, String> downloadErrorParams(String code, String msg) {
        // Unlike errorParams, code and msg are stored as given, without encoding or empty checks.
        HashMap<String, String> paras = new HashMap<>();
        paras.put("scene1", "download");
        paras.put("subcode", code);
        paras.put("msg", msg);
        return paras;
    }

    public static void sendEvent(String code, String msg, HashMap<String, String> map) {
        tracker.reportError(AppContext.getAppContext(), code, msg, map);
    }

    public static void sendEventWithMap(String type, @Nullable HashMap<String, String> params) {
        // Passes type in the slot that sendEvent uses for code, and the fixed 310301
        // (CODE_SECONDARY) in the slot that sendEvent uses for msg.
        tracker.reportError(AppContext.getAppContext(), type, "310301", params);
    }

    public static void sendEventWithCode(String type, String code) {
        // No extra parameters are sent; the tracker receives null for the map.
        tracker.reportError(AppContext.getAppContext(), type, code, null);
    }

    public static final class ReportCodes {

        public static final String CODE_PRIMARY = "310101";
        public static final String CODE_SECONDARY = "310301";
        public static final String CODE_TERTIARY = "310302";
        public static final String CODE_QUATERNARY = "310307";

    }
}
