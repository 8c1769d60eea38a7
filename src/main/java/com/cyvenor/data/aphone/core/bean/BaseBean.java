package com.cyvenor.data.aphone.core.bean;

import android.content.Context;
import android.os.Build;

import app.util2.DeviceInfo;
import c.w.f.a.d.device.DeviceInfoProvider;
import c.w.f.a.d.util.ActivityUtil;

import com.cyvenor.data.aphone.core.constants.KeysContants;
import com.cyvenor.data.aphone.core.constants.KeysContants.CommonParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the big-data event beans: the event's bid, the referral dc/channel (rdc, rch) and the
 * common params that every event carries.
 */
public class BaseBean {
    public Context context;
    public String bid = "";
    public String rdc = CommonParamsBean.dcValue == null ? "" : CommonParamsBean.dcValue;
    public String rch = CommonParamsBean.fromValue == null ? "" : CommonParamsBean.fromValue;

    public BaseBean(Context context) {
        this.context = context;
    }

    public Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        params.put(CommonParams.TIME.getValue(), String.valueOf(System.currentTimeMillis()));
        params.put(CommonParams.GUID.getValue(), DeviceInfo.getGuid());
        params.put(CommonParams.DID.getValue(), DeviceInfo.getDeviceId());
        params.put(CommonParams.UUID.getValue(), DeviceInfo.getUuid());
        params.put(CommonParams.SID.getValue(), DeviceInfoProvider.getInstance().getRunsid());
        params.put(CommonParams.NET.getValue(), DeviceInfo.getNetwork());
        params.put(CommonParams.ISDEBUG.getValue(), DeviceInfo.isDebuggable() ? "1" : "0");
        params.put(CommonParams.MF.getValue(), Build.MANUFACTURER);
        params.put(CommonParams.MOD.getValue(), Build.MODEL);
        params.put(CommonParams.SVER.getValue(), Build.VERSION.RELEASE);
        params.put(CommonParams.AVER.getValue(), DeviceInfo.getAppVersion());
        params.put(CommonParams.CH.getValue(), DeviceInfo.getChannel());
        params.put(CommonParams.BDSV.getValue(), ActivityUtil.getSdkVersion());
        params.put(CommonParams.RDC.getValue(), rdc);
        params.put(CommonParams.RCH.getValue(), rch);
        params.put(CommonParams.ABROAD.getValue(), DeviceInfo.isOverseas() ? "1" : "0");
        params.put(CommonParams.RUNSID.getValue(), DeviceInfoProvider.getInstance().getRunsid());
        params.put(CommonParams.SRC.getValue(), DeviceInfo.getSrc());
        params.put(CommonParams.OAID.getValue(), DeviceInfo.getOaid());
        return params;
    }

    /** The non-null fields of a web page's parameters, by name. */
    public static Map<String, String> fieldsOf(Object parameter) {
        Map<String, String> map = new HashMap<>();
        if (parameter != null) {
            for (Map.Entry<String, com.google.gson.JsonElement> e
                    : new com.google.gson.Gson().toJsonTree(parameter).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) map.put(e.getKey(), e.getValue().getAsString());
            }
        }
        return map;
    }

    /** The event's own params, then bid, then the common params. */
    public Map<String, String> withCommon(Map<String, String> own) {
        Map<String, String> params = new HashMap<>(own);
        if (bid != null && bid.length() > 0) params.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        params.putAll(getCommonParams());
        return params;
    }

    /** A missing value (null or the text "null") becomes "". */
    public String getStr(String value) {
        return value == null || "null".equals(value) ? "" : value;
    }
}
