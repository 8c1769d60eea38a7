/*
 * Wraps the caller's map in a PhoneDrmBean and reports it as "event_drm" through the shared
 * reporter. It has no try/catch and no configure call.
 */
package app.event;

import android.content.Context;

import bigdata.player.report.PlayerStatisticReporter;

import com.cyvenor.data.aphone.core.bean.PhoneDrmBean;

import java.util.HashMap;

public class DrmEventReporter {

    public void reportDrm(Context context, HashMap<String, String> params) {
        PhoneDrmBean phoneDrmBean=new PhoneDrmBean(context,params);
        PlayerStatisticReporter.getInstance().report(
                "event_drm", phoneDrmBean.getDrmParams(), null);
    }
}
