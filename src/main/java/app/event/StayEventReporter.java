/*
 * Builds a StayEventBean from bridge parameters and sends it as "event_stay", after calling
 * configure(false) on the shared reporter. Any exception is printed and swallowed, so callers
 * never see a failure.
 */
package app.event;

import android.content.Context;

import bigdata.player.report.PlayerStatisticReporter;

import com.cyvenor.data.aphone.core.bean.StayEventBean;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

public class StayEventReporter {

    public void reportStay(Context context, BigDataSDKJSParameter params) {
        try {
            StayEventBean stayEventBean=new StayEventBean(context,params);
            PlayerStatisticReporter.getInstance().configure(false)
                    .report("event_stay", stayEventBean.getStayParams(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
