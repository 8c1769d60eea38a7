/*
 * Sends a video-view event, "event_v", built from JavaScript bridge parameters. It calls
 * configure(false) on the shared reporter first. Any exception is printed and swallowed.
 */
package app.event;

import android.content.Context;

import bigdata.player.report.PlayerStatisticReporter;

import com.cyvenor.data.aphone.core.bean.VvEventBean;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

public class VvEventReporter {

    public void reportVv(Context context, BigDataSDKJSParameter params) {
        try {
            VvEventBean vvEventBean=new VvEventBean(context,params);
            PlayerStatisticReporter.getInstance().configure(false).report(
                    "event_v", vvEventBean.getVvParams(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
