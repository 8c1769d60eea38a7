/*
 * Passes offline playback heartbeats to the OfflineHeartbeatManager singleton instead of reporting
 * them directly. stopHeartbeat clears that manager's list.
 */
package app.event;

import android.content.Context;

import bigdata.sdk.manager.OfflineHeartbeatManager;

import c.w.f.a.d.util.SdkLogger;

import com.cyvenor.data.aphone.core.bean.PlayerVideoOffLineHBBean;

import java.util.HashMap;

public class OfflineHbReporter {

    public void stopHeartbeat() {
        OfflineHeartbeatManager.getInstance().clearList();
    }

    public void reportOfflineHb(Context context, HashMap<String, String> params, String h_type, String hottime, String download_cmd) {
        PlayerVideoOffLineHBBean playerVideoOffLineHBBean=new PlayerVideoOffLineHBBean(context,params);

        // The bean's parameters are cast to a raw HashMap for onHeartbeat. h_type, hottime and
        // download_cmd are passed on unchanged.
        OfflineHeartbeatManager.getInstance().onHeartbeat(context, (HashMap) playerVideoOffLineHBBean.getPlayerVideoHeartbeatParams(), h_type, hottime, download_cmd);
        // Logs the parameters at error level after the hand-off. The hottime value is shown under
        // the "idx" label.
        SdkLogger.error("big_data_sdk", "#############################>>>>>>>>>>>>> OffLineHbEvent playerVideoOffLineHeartbeatReport()"
                + " ##################### ht: " + h_type + "  idx:" + hottime + "  param: " + playerVideoOffLineHBBean.getPlayerVideoHeartbeatParams());
    }

}
