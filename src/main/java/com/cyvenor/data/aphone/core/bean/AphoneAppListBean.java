package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The installed-apps event (appls) with its list as JSON text. */
public class AphoneAppListBean extends BaseBean {
    public String list;

    public AphoneAppListBean(Context context, String list) {
        super(context);
        this.list = list;
        bid = "2.1.22";
    }

    public Map<String, String> getApplsParams() {
        Map<String, String> own = new HashMap<>();
        own.put("act", "appls");
        own.put("list", getStr(list));
        return withCommon(own);
    }
}
