package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** An error event: its type (code), message (ed) and the caller's params. */
public class ErrorEventBean extends BaseBean {
    public String et;
    public String errorMsg;
    public HashMap<String, String> param;

    public ErrorEventBean(Context context, String et, String errorMsg, HashMap<String, String> param) {
        super(context);
        this.et = et;
        this.errorMsg = errorMsg;
        this.param = param == null ? new HashMap<String, String>() : param;
    }

    public Map<String, String> getErrorParams() {
        Map<String, String> own = new HashMap<>(param);
        own.put("logtype", "error");
        own.put("code", getStr(et));
        own.put("ed", getStr(errorMsg));
        return withCommon(own);
    }
}
