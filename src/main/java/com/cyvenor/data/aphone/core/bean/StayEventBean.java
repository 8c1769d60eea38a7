package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import java.util.Map;

/** The web page's stay event: its parameters plus the common params. */
public class StayEventBean extends BaseBeanNew {
    public BigDataSDKJSParameter parameter;

    public StayEventBean(Context context, BigDataSDKJSParameter parameter) {
        super(context);
        this.parameter = parameter;
    }

    public Map<String, String> getStayParams() {
        Map<String, String> own = fieldsOf(parameter);
        if (!own.containsKey("logtype")) own.put("logtype", "stay");
        return withCommon(own);
    }
}
