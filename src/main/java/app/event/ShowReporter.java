/*
 * Reports "event_show" from a native parameter map through the shared reporter. It does not call
 * configure(false) first, and exceptions reach the caller.
 */
package app.event;

import android.content.Context;

import bigdata.player.report.PlayerStatisticReporter;

import com.cyvenor.data.aphone.core.bean.ShowBean;

import java.util.HashMap;

public class ShowReporter {

    public void reportShow(Context context,HashMap<String, String> params) {
        ShowBean showBean=new ShowBean(context,params);
        PlayerStatisticReporter.getInstance().report(
                "event_show", showBean.getShowParams(), null);
    }
}
