package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The Wi-Fi event (phonewifi): connected network name, its address and the list of networks. */
public class PhoneWifiListBean extends BaseBean {
    public String et;
    public String wname;
    public String wls;
    public String wip;

    public PhoneWifiListBean(Context context, String et, String wname, String wls, String wip) {
        super(context);
        this.et = et;
        this.wname = wname;
        this.wls = wls;
        this.wip = wip;
    }

    public Map<String, String> getApplsParams() {
        Map<String, String> own = new HashMap<>();
        own.put("act", "phonewifi");
        own.put("et", getStr(et));
        own.put("wname", getStr(wname));
        own.put("wls", getStr(wls));
        own.put("wip", getStr(wip));
        return withCommon(own);
    }
}
