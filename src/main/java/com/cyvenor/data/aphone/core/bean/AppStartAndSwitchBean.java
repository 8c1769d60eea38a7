/*
 * Builds the parameter map for an "st" report, tagged with the caller's start type. The
 * constructor reads the shared start flag and records the run session id, activity type, odid and
 * device id. getAppStartAndSwitchParams merges these values with the common parameters.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import app.util2.DeviceInfo;
import common.app.base.util.OdidHolder;
import c.w.f.a.d.device.DeviceInfoProvider;
import c.w.f.a.d.util.ActivityUtil;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import java.util.HashMap;
import java.util.Map;

public class AppStartAndSwitchBean extends BaseBean {
    public static String ACT_ST = "st";
    public static String BID_ST = "2.1.3";

    public String act = ACT_ST;
    public String body;
    public String runsid;
    public String ctype;
    public String stype;
    public String odid;
    public String a_id;

    public AppStartAndSwitchBean(Context context, String stype) {
        super(context);

        bid = BID_ST;
        // The flag is used up once. The first bean built after hasStarted is set carries
        // mphoneFlag in its body and clears the flag, and every bean built later sends an empty
        // body until the flag is set again.
        if (CommonParamsBean.hasStarted) {
            body = CommonParamsBean.mphoneFlag;
            CommonParamsBean.hasStarted = false;
        } else {
            body = "";
        }
        runsid = DeviceInfoProvider.getInstance().getRunsid();
        ctype = ActivityUtil.getActivityType();
        this.stype = stype;
        odid = OdidHolder.getInstance().getOdid();
        a_id = DeviceInfo.getDeviceId();
    }
    public Map<String, String> getAppStartAndSwitchParams() {
        Map<String, String> params = new HashMap<>();
        params.put(KeysContants.St.ACT.getValue(), this.act);
        params.put(KeysContants.St.A_ID.getValue(), this.a_id);
        params.put(KeysContants.PlayerCommonParams.BID.getValue(), this.bid);
        params.put(KeysContants.St.BODY.getValue(), this.body);
        params.put(KeysContants.St.RUNSID.getValue(), this.runsid);
        params.put(KeysContants.St.CTYPE.getValue(), this.ctype);
        params.put(KeysContants.St.STYPE.getValue(), this.stype);
        params.put(KeysContants.St.ODID.getValue(), this.odid);
        // The common parameters are added last, so on a key clash they replace this bean's values.
        params.putAll(getCommonParams());

        // 多个业务参数通过`:`分隔
        params.put(KeysContants.CommonParams.RDC.getValue(),rdc.replaceAll("&", ":"));
        return params;
    }
}
