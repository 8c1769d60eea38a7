/*
 * Turns a CvCollector into an ArrayMap of string fields for delivery and pads null fields with
 * empty strings. It also adds a channel value from DeviceInfo and two stored preference values,
 * then logs the map. buildMap is a static wrapper that calls format with the given formatter and
 * collector and ignores its JoinPoint.
 */
package com.cyvenor.reporter.data.cv;

import org.aspectj.lang.JoinPoint;

import android.util.ArrayMap;
import android.util.Log;

import app.util2.DeviceInfo;
import app.util2.PreferenceUtils;
import app.report.callback.Formatter;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.LobStringUtil;

/**
 * Description :CV 格式化
 */

public class CvFormatter implements Formatter<CvCollector> {
    @Override
    @WithTryCatchRuntime //aop
    public ArrayMap<String, String> format(CvCollector data) {

        // 1.source
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("logtype", data.getLogType());
        map.put("mod", data.getMod() != null ? data.getMod() : "");
        map.put("cntp", data.getCntp() != null ? data.getCntp() : "");
        // Unlike mod and cntp, a null agemod leaves the key out rather than storing an empty
        // string; lastp is never written into the map.
        if (data.getAgemod() != null) {
            map.put("agemod", data.getAgemod());
        }
        String result = LobStringUtil.objectToLobString(data.getLob());
        map.put("lob", result != null ? result : "");
        map.put("ch", DeviceInfo.getChannel());
        //append
        map.put("rch", PreferenceUtils.getString("pref_key_rch", ""));
        map.put("rdc", PreferenceUtils.getString("pref_key_rdc", ""));
        map.put("bid", "30.2.1");

        Log.d("NewCV", "format: " + map.toString());
        return map;
    }

    /** The advised body of format(), run by CvFormatterTask. */
    public static ArrayMap<String, String> buildMap(CvFormatter formatter, CvCollector collector, JoinPoint joinPoint) {
        return formatter.format(collector);
    }
}
