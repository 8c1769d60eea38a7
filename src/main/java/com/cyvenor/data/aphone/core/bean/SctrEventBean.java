package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import java.util.Map;

/** The web page's sctr event: its parameters plus the common params. */
public class SctrEventBean extends BaseBeanNew {
    public BigDataSDKJSParameter parameter;

    public SctrEventBean(Context context, BigDataSDKJSParameter parameter) {
        super(context);
        this.parameter = parameter;
    }

    public Map<String, String> getSctrParams() {
        Map<String, String> own = fieldsOf(parameter);
        if (!own.containsKey("logtype")) own.put("logtype", "sctr");
        return withCommon(own);
    }

    public Map<String, String> getStayParams() {
        Map<String, String> own = fieldsOf(parameter);
        if (!own.containsKey("logtype")) own.put("logtype", "sctr");
        return withCommon(own);
    }
}
