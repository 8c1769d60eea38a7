package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The oflvv event: the caller's params plus the common params. */
public class PlayerVideoOffLineHBBean extends BaseBean {
    public HashMap<String, String> param;

    public PlayerVideoOffLineHBBean(Context context, HashMap<String, String> param) {
        super(context);
        this.param = param == null ? new HashMap<String, String>() : param;
    }

    public Map<String, String> getPlayerVideoHeartbeatParams() {
        Map<String, String> own = new HashMap<>(param);
        if (!own.containsKey("act")) own.put("act", "oflvv");
        return withCommon(own);
    }
}
