package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

/**
 * A custom event (an interface or image load time): built from its values, or read back from the
 * SDK's store, where params holds its JSON.
 */
public class CustomBean {
    public String params;
    private CustBean info;

    public CustomBean() {
    }

    public CustomBean(Context context, String interfaceUrl, String timeKey, String imgKey, String imgUrl) {
        info = new CustBean();
        info.paid = context == null ? "" : context.getPackageName();
        info.ntime = String.valueOf(System.currentTimeMillis());
        info.event = interfaceUrl;
        info.etype = timeKey;
        info.cout = imgKey;
        info.lob = imgUrl;
        params = new Gson().toJson(info);
    }

    public Map<String, String> getCustomParams() {
        Map<String, String> map = new HashMap<>();
        if (info != null) {
            map.put("paid", info.paid);
            map.put("ntime", info.ntime);
            map.put("event", info.event);
            map.put("etype", info.etype);
            map.put("cout", info.cout);
            map.put("lob", info.lob);
        }
        return map;
    }

    public CustBean getCustomBeanInfo(String json) {
        try {
            return new Gson().fromJson(json, CustBean.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
