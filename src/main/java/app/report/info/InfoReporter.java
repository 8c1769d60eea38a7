/*
 * Builds and sends info reports. buildParams gathers device, network, app-version and session
 * fields, and each send method then adds event fields and posts them, or uses GET when t is 4.
 * Values set beforehand through setEnabled, setToken and setSourceType feed each report, so those
 * setters must run before sending. buildParams can also change that state: a t of 8 with a
 * birthday in a fixed set clears enabled, and a t of 0 with sourceType 0 sets sourceType to 3, and
 * both changes last for later reports. buildInfoMap returns nearly the same fields as a map
 * without sending them.
 */
package app.report.info;

import android.content.Context;
import android.text.TextUtils;

import app.report.event.BaseReporter;
import app.session.SessionData;
import app.util2.DateUtil;
import app.util2.DeviceInfo;
import app.util2.NetworkUtils;
import app.crash.holder.CrashInfoHolder;

import com.rallerel.imgo.net.RequestParams;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

public class InfoReporter extends BaseReporter {
    public static class InfoType {
        public static final String TYPE_A = "101";
        public static final String TYPE_B = "102000";
        public static final String TYPE_C = "103000";
        public static final String TYPE_D = "105000";
    }

    public static final int UNSET = -1;
    /**
     * Passed to getVersionName for the v and aver fields; buildParams may clear it, and the
     * cleared value stays until setEnabled is called again.
     */
    public boolean enabled;
    /**
     * Sent as tk on every report built by buildParams; it is null until setToken is called.
     */
    public String token;
    /**
     * Sent as st only when t is 0; a 0 here is replaced by 3 on the first such report and stays 3.
     */
    public int sourceType;

    public InfoReporter(Context context) {
        super(context);
        this.context = context;
    }

    public static InfoReporter create(Context context) {
        return new InfoReporter(context);
    }

    /**
     * 创建上报的请求参数
     *
     * @return RequestParams
     */
    private RequestParams buildParams(int t) {
        // vTag is true only when the session birthday equals one of four fixed codes;
        // TextUtils.equals treats a null birthday as no match.
        String ag = SessionData.getInstance().birthday;
        boolean vTag = false;
        if (TextUtils.equals(ag, "100001") || TextUtils.equals(ag, "100002") || TextUtils.equals(ag, "100003") || TextUtils.equals(ag, "100004")) {
            vTag = true;
        }

        // This writes the field, not a local, so once a matching session sends t of 8, enabled
        // stays false for every later report from this instance.
        if (vTag && t == 8) {
            enabled = false;
        }


        RequestParams params = new RequestParams();
        if (t == 0) {
            //设置sourceTpe字段
            if (sourceType == 0) {
                sourceType = 3;
            }
            params.put("st", sourceType);
        }
        params.put("c", "1");
        params.put("m", DeviceInfo.getDeviceId());// did
        params.put("mf", DeviceInfo.getManufacturer());// 厂商
        params.put("mod", DeviceInfo.getModel());// 型号
        params.put("net", NetworkUtils.getNetworkType());
        params.put("sv", DeviceInfo.getSdkVersion());
        // Reads enabled after the possible reset above, so the reset already affects this report.
        params.put("v", DeviceInfo.getVersionName(enabled));// app版本
        params.put("u", DeviceInfo.getUid());
        params.put("did", DeviceInfo.getDeviceId());
        params.put("oaid", DeviceInfo.getOaid());
        //格式化日期串 time
        params.put("time", DateUtil.formatTime(System.currentTimeMillis()));
        params.put("ch", DeviceInfo.getChannel());
        params.put("suuid", SessionData.getInstance().deviceId);
        params.put("sver", DeviceInfo.getSdkVersion());
        params.put("aver", DeviceInfo.getVersionName(enabled));
        // Writes aver again with the flag forced false for this case; enabled is already false
        // here, so both calls see the same flag.
        if (vTag && t == 8) {
            params.put("aver",DeviceInfo.getVersionName(false));
        }
        params.put("src", DeviceInfo.getSource());
        params.put("tk",token);
        params.put("paid", SessionData.getInstance().refreshToken);
        // 额外参数
        params.put("ntime", System.currentTimeMillis());
        params.put("oaid", DeviceInfo.getOaid());

        return params;
    }

    /**
     * 去掉host
     */
    private String stripHost(String h) {
        // A null URL gives an empty string without parsing, and any exception while splitting also
        // gives an empty string.
        if (h == null) return "";
        try {
            String hs[] = h.split(getHost2(h));
            if (hs.length == 2) return hs[1];
            else return hs[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sends one report, with the common fields from buildParams(t) added first. The caller's cv
     * goes out as ex while the cv key holds a fixed value, n and i are sent empty, and the
     * caller's n and i go out as z and si.
     */
    public void sendInfo(int s, int f, int t, String e, String cv, int n, int a, int b, String i, String h, boolean ml, int ct, int type,int drm) {
        RequestParams params = buildParams(t);
        params.put("p", "3");
        params.put("f", f);
        params.put("s", s);
        params.put("type", type);
        // h is sent twice: its host alone here and the remainder as l below, e.g. "a.b" and
        // "/x?y".
        params.put("h", getHost2(h));
        params.put("t", t);
        params.put("e", e);
        params.put("cv", "20170105");
        params.put("a", a);
        params.put("b", b);
        params.put("n", "");
        params.put("i", "");
        params.put("si", i);
        params.put("ex", cv);
        params.put("z", n);
        // A ct of -1, the value of UNSET, leaves pt out of the request.
        if (ct != -1) {
            params.put("pt", ct);
        }
        params.put("l", stripHost(h));
        // ml is encoded as 2 for true and 1 for false, and uvip likewise as 1 or 0 from the
        // provider's isVip result.
        params.put("ml", ml ? 2 : 1);
        params.put("uvip", CrashInfoHolder.getProvider().isVip() ? 1 : 0);
        params.put("drm", drm);

        // t of 4 is the only case sent by GET, to a separate endpoint; all other t values are
        // POSTed.
        if (t == 4) {
            httpSender.get("https://v2.res.log.stats.example/info.php", params);
        } else {
            httpSender.post("https://v2.log.report.example/info.php", params);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Builds the same fields as sendInfo minus drm and returns them as a map instead of sending
     * them. It still runs buildParams, so it can change enabled and sourceType just as a send
     * does.
     */
    public HashMap<String, String> buildInfoMap(int s, int f, int t, String e, String cv, int n, int a, int b, String i, String h, boolean ml, int ct, int type) {
        RequestParams params = buildParams(t);
        params.put("p", "3");
        params.put("f", f);
        params.put("s", s);
        params.put("type", type);
        params.put("h", getHost2(h));
        params.put("t", t);
        params.put("e", e);
        params.put("cv", "20170105");
        params.put("a", a);
        params.put("b", b);
        params.put("n", "");
        params.put("i", "");
        params.put("si", i);
        params.put("ex", cv);
        params.put("z", n);
        if (ct != -1) {
            params.put("pt", ct);
        }
        params.put("l", stripHost(h));
        params.put("ml", ml ? 2 : 1);
        params.put("uvip", CrashInfoHolder.getProvider().isVip() ? 1 : 0);

        return params.getParamsMap();
    }

    /**
     * Returns the host of url, or empty for null or for a string that URL cannot parse;
     * MalformedURLException is an IOException, so it is caught here.
     */
    private String getHost2(String url) {
        if (url == null) {
            return "";
        }

        try {
            URL u = new URL(url);
            return u.getHost();
        } catch (IOException egis) {
            egis.printStackTrace();
        }

        return "";
    }

    /**
     * Like sendInfo, but the caller picks the version flag v, and the report is always POSTed,
     * even when t is 4.
     */
    public void sendInfoWithVersion(boolean v, int s, int f, int t, String e, String cv, int n, int a, int b, String i, String h, boolean ml, int ct, int pt, int type,int drm) {
        // buildParams writes v and aver from enabled first; both are overwritten below with the
        // caller's flag.
        RequestParams params = buildParams(t);
        String ag = SessionData.getInstance().birthday;
        boolean vTag = false;
        if (TextUtils.equals(ag, "100001") || TextUtils.equals(ag, "100002") || TextUtils.equals(ag, "100003") || TextUtils.equals(ag, "100004")) {
            vTag = true;
        }

        // Same vTag rule as buildParams for t of 8, but it clears only this local flag;
        // buildParams has already cleared enabled as well.
        if (vTag && t == 8) {
            v = false;
        }
        params.put("v", DeviceInfo.getVersionName(v));
        params.put("aver", DeviceInfo.getVersionName(v));

        params.put("p", "3");
        params.put("f", f);
        params.put("s", s);
        params.put("type", type);
        params.put("h", getHost2(h));
        params.put("t", t);
        params.put("e", e);
        params.put("cv", "20170105");
        params.put("a", a);
        params.put("b", b);
        params.put("n", "");
        params.put("i", "");
        params.put("si", i);
        params.put("ex", cv);
        params.put("z", n);
        // The ct argument goes out as pt and the pt argument as ct, and pt is sent even when ct is
        // -1.
        params.put("pt", ct);
        params.put("ct", pt);
        params.put("l", stripHost(h));
        params.put("ml", ml ? 2 : 1);
        params.put("uvip", CrashInfoHolder.getProvider().isVip() ? 1 : 0);
        params.put("drm", drm);

        httpSender.post("https://v2.log.report.example/info.php", params);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
