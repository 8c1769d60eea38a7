/*
 * Sends a heartbeat, "event_h", built from the JavaScript bridge parameters, after calling
 * configure(false) on the shared reporter. Any exception is printed and swallowed.
 */
package app.event;

import android.content.Context;

import bigdata.player.report.PlayerStatisticReporter;

import com.cyvenor.data.aphone.core.bean.HbEventBean;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

public class HbEventReporter {

    public void reportHb(Context context , BigDataSDKJSParameter params) {

        try {
            HbEventBean hbEventBean=new HbEventBean(context,params);
            PlayerStatisticReporter.getInstance().configure(false).report(
                    "event_h", hbEventBean.getHbParams(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
