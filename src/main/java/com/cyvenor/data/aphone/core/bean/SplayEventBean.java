package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** A splay (play-stage timing) event: name, stage, time, value and the accumulated splay params. */
public class SplayEventBean extends BaseBean {
    public String name;
    public int page;
    public float time;
    public int value;
    public Map<String, String> extra;

    public SplayEventBean(Context context, String name, int page, float time, int value, Map<String, String> extra) {
        super(context);
        this.name = name;
        this.page = page;
        this.time = time;
        this.value = value;
        this.extra = extra;
    }

    public Map<String, String> getSplayParams() {
        Map<String, String> own = extra == null ? new HashMap<String, String>() : new HashMap<>(extra);
        own.put("act", "splay");
        own.put("name", getStr(name));
        own.put("page", String.valueOf(page));
        own.put("time", String.valueOf(time));
        own.put("value", String.valueOf(value));
        return withCommon(own);
    }
}
