/*
 * Builds the parameter map for an "exit" report. The constructor takes a snapshot of the run
 * session id, odid, device id and the time elapsed since the stored start-up report time.
 * getAppExitAndSwitchParams then merges these values with the common parameters into one string
 * map.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import app.util2.DeviceInfo;
import common.app.base.util.OdidHolder;
import app.util2.PreferenceUtils;
import c.w.f.a.d.device.DeviceInfoProvider;
import c.w.f.a.d.util.SdkLogger;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import java.util.HashMap;
import java.util.Map;

public class AppExitAndSwitchBean extends BaseBean {

    public static String ACT_EXIT = "exit";
    public static String BID_ST = "2.1.3";

    public String act = ACT_EXIT;
    public String idx;
    public String runsid;
    public String odid;
    public String a_id;
    public String sptime;
    public AppExitAndSwitchBean(Context context) {
        super(context);
        bid = BID_ST;
        idx = "";
        runsid = DeviceInfoProvider.getInstance().getRunsid();
        odid = OdidHolder.getInstance().getOdid();
        a_id = DeviceInfo.getDeviceId();
        sptime = getSprtime() + "";
    }

    private long getSprtime() {
        // Using the current time as the default means that when no start-up time is stored, sptime
        // comes out as about 0.
        long startTime = PreferenceUtils.getLong("start_up_report_time", System.currentTimeMillis());
        long currentTime = System.currentTimeMillis();
        SdkLogger.error("mgbd_sdk","@@@@@@@@@@@@@@@@@ getSprtime  START_UP_REPORT_TIME:" + startTime + " current:" + currentTime);
        long sprtime = currentTime - startTime;
        // A stored time later than now, for example start 5000 and now 4000, would give -1000, so
        // the value is clamped to 0.
        if(sprtime < 0){
            sprtime = 0;
        }
        return sprtime;
    }


    public Map<String, String> getAppExitAndSwitchParams(){
        Map<String, String> params = new HashMap<>();
        params.put(KeysContants.St.ACT.getValue(), this.act);
        params.put(KeysContants.St.A_ID.getValue(), this.a_id);
        params.put(KeysContants.St.IDX.getValue(), this.idx);
        params.put(KeysContants.PlayerCommonParams.BID.getValue(), this.bid);
        params.put(KeysContants.St.RUNSID.getValue(), this.runsid);
        params.put(KeysContants.St.ODID.getValue(), this.odid);
        params.put(KeysContants.St.SPTIME.getValue(), this.sptime);
        // The common parameters are added after the bean's own keys, so any key they share
        // replaces the bean's value.
        params.putAll(getCommonParams());

        // 多个业务参数通过`:`分隔
        params.put(KeysContants.CommonParams.RDC.getValue(),rdc.replaceAll("&", ":"));
        return params;
    }
}
