/*
 * Builds a click report map from a caller-supplied key/value map plus the device runsid, read from
 * DeviceInfoProvider at construction.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import c.w.f.a.d.device.DeviceInfoProvider;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import java.util.HashMap;
import java.util.Map;

public class ClickBean extends BaseBean {

    public HashMap<String, String> param;

    public String runsid;

    public ClickBean(Context context, HashMap<String, String> param) {
        super(context);
        this.param = param;
        runsid = DeviceInfoProvider.getInstance().getRunsid();
    }

    public Map<String, String> getClickParams() {
        Map<String, String> params = new HashMap<>();

        params.put(KeysContants.Click.RUNSID.getValue(), runsid);
        // param must be non-null. Its entries overwrite runsid if they reuse that key, and a
        // missing abroad entry reaches getStr as the text "null".
        params.putAll(param);

        params.put(KeysContants.CommonParams.ABROAD.getValue(), getStr(String.valueOf(param.get(KeysContants.CommonParams.ABROAD.getValue()))));

        return params;
    }
}
