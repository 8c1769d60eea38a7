package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import java.util.Map;

/** The web page's show event: its parameters plus the common params. */
public class ShowEventBean extends BaseBeanNew {
    public BigDataSDKJSParameter parameter;

    public ShowEventBean(Context context, BigDataSDKJSParameter parameter) {
        super(context);
        this.parameter = parameter;
    }

    public Map<String, String> getShowParams() {
        Map<String, String> own = fieldsOf(parameter);
        if (!own.containsKey("logtype")) own.put("logtype", "show");
        return withCommon(own);
    }
}
