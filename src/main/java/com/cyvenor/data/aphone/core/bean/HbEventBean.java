package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import java.util.Map;

/** The web page's hb event: its parameters plus the common params. */
public class HbEventBean extends BaseBeanNew {
    public BigDataSDKJSParameter parameter;

    public HbEventBean(Context context, BigDataSDKJSParameter parameter) {
        super(context);
        this.parameter = parameter;
    }

    public Map<String, String> getHbParams() {
        Map<String, String> own = fieldsOf(parameter);
        if (!own.containsKey("logtype")) own.put("logtype", "hb");
        return withCommon(own);
    }
}
