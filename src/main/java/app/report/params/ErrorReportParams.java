/*
 * Builds error-report maps for three scenes: channel, vod and system. Each public getter puts its
 * scene under scene1 and then hands the map to encodeParams, which applies default codes and adds
 * the URL-encoded subcode, message and url.
 */
package app.report.params;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;

public class ErrorReportParams {
    public final static String SCENE_CHANNEL = "channel";
    public final static String SCENE_VOD = "vod";
    public final static String SCENE_SYSTEM = "system";

    /**
     * encodeParams replaces non-positive codes in place, so the defaults stay in these fields
     * after the first call.
     */
    public int errorCode, subErrorCode;
    public String errorMsg, errorUrl;

    public ErrorReportParams(int errorCode, int subErrorCode, String errorMsg, String errorUrl) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.errorMsg = errorMsg;
        this.errorUrl = errorUrl;
    }

    public HashMap<String, String> getChannelParams() {
        HashMap<String, String> p = new HashMap<>();
        p.put("scene1", SCENE_CHANNEL);
        return encodeParams(p);
    }

    public HashMap<String, String> getSystemParams() {
        HashMap<String, String> p = new HashMap<>();
        p.put("scene1", SCENE_SYSTEM);
        return encodeParams(p);
    }

    public HashMap<String, String> getVodParams() {
        HashMap<String, String> p = new HashMap<>();
        p.put("scene1", SCENE_VOD);
        return encodeParams(p);
    }

    private HashMap<String, String> encodeParams(HashMap<String, String> p) {
        try {
            // A code of zero or less becomes 408, and a sub-code of zero or less becomes 404.
            if (errorCode <= 0){
                errorCode = 408;
            }
            if (subErrorCode <= 0){
                subErrorCode = 404;
            }
            // The subcode joins both codes as text: errorCode 0 and subErrorCode 0 become 408 and
            // 404, giving 408404, while 500 and 3 give 5003.
            String subErrorCodeStr = String.valueOf(errorCode) + String.valueOf(subErrorCode);
            // When errorCode is 404 the sub-code is dropped, so 404 with 7 sends just 404.
            if (errorCode == 404) {
                subErrorCodeStr = String.valueOf(errorCode);
            }
            p.put("subcode", TextUtils.isEmpty(subErrorCodeStr) ? "" : URLEncoder.encode(subErrorCodeStr));
            // A null or empty message or url is sent as an empty string; any other value is
            // URL-encoded.
            p.put("msg", TextUtils.isEmpty(errorMsg) ? "" : URLEncoder.encode(errorMsg));
            p.put("url", TextUtils.isEmpty(errorUrl) ? "" : URLEncoder.encode(errorUrl));
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return p;
    }
}
