package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import java.util.Map;

/** The web page's pv event: its parameters plus the common params. */
public class PvEventBean extends BaseBeanNew {
    public BigDataSDKJSParameter parameter;

    public PvEventBean(Context context, BigDataSDKJSParameter parameter) {
        super(context);
        this.parameter = parameter;
    }

    public Map<String, String> getPvParams() {
        Map<String, String> own = fieldsOf(parameter);
        if (!own.containsKey("logtype")) own.put("logtype", "pv");
        return withCommon(own);
    }
}
