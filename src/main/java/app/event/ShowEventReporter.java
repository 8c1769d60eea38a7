/*
 * Sends "event_show" from JavaScript bridge parameters, after calling configure(false) on the
 * shared reporter. ShowReporter sends the same event name from a native map, without configure and
 * without a catch. Here, failures are printed and swallowed.
 */
package app.event;

import android.content.Context;

import bigdata.player.report.PlayerStatisticReporter;

import com.cyvenor.data.aphone.core.bean.ShowEventBean;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

public class ShowEventReporter {


    public void reportShow(Context context, BigDataSDKJSParameter params) {
        try {

            ShowEventBean showEventBean=new ShowEventBean(context,params);
            PlayerStatisticReporter.getInstance().configure(false).
                    report("event_show", showEventBean.getShowParams(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
