/*
 * Turns a PvCollector into a flat string map for a page-view report. The map holds page fields
 * from the collector, the lob serialized by LobStringUtil, the channel and two stored preference
 * values, a fixed bid, and the session's svid when one exists. Null current and source pages
 * become empty strings rather than missing keys.
 */
package com.cyvenor.reporter.data.pv;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import app.session.SessionData;
import app.util2.DeviceInfo;
import app.util2.PreferenceUtils;
import app.report.callback.Formatter;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.LobStringUtil;

public class PvFormatter implements Formatter<PvCollector> {

    @Override
    @WithTryCatchRuntime
    public ArrayMap<String, String> format(PvCollector data) {
        ArrayMap<String, String> map = new ArrayMap<>();

        // 记录类型
        map.put("logtype", data.getLogType());

        // 当前page
        map.put("cntp", data.getCntp() == null ? "" : data.getCntp());

        // 来源page
        map.put("lastp", data.getLastp() == null ? "" : data.getLastp());

        // 年龄模式
        if (data.getAgemod() != null) {
            // agemod is left out entirely when null, unlike cntp and lastp, which always appear.
            map.put("agemod", data.getAgemod());
        }

        String lob = LobStringUtil.objectToLobString(data.getLob());
        if (lob == null) {
            // A null lob still produces the key, so consumers always find lob and see an empty
            // string.
            lob = "";
        }
        map.put("lob", lob);

        map.put("ch", DeviceInfo.getChannel());

        map.put("rch", PreferenceUtils.getString("pref_key_rch", ""));

        map.put("rdc", PreferenceUtils.getString("pref_key_rdc", ""));

        // bid
        map.put("bid", "30.1.2");

        String svid = SessionData.getInstance().getSvid();
        // svid is added only when non-empty; otherwise the key is absent.
        if (!TextUtils.isEmpty(svid)) {
            map.put("svid", svid);
        }

        Log.d("NewPV", "format: " + map.toString());
        return map;
    }
}
