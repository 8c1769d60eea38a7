/*
 * Reports a click that comes from a web view. The event name is built from the caller's class
 * name, and the parameters come from the bridge. A failure anywhere is printed and swallowed.
 */
package app.event;

import android.content.Context;

import bigdata.player.report.PlayerStatisticReporter;

import com.cyvenor.data.aphone.core.bean.ClickEventBean;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import c.w.f.a.d.util.SdkLogger;

public class ClickEventReporter {

    public void reportClick(Context context, String className , BigDataSDKJSParameter params) {
        try {
            ClickEventBean clickEventBean=new ClickEventBean(context,params);

            // Logs at info level the instance's class name, its hash code and the click
            // parameters, before the report is sent.
            SdkLogger.info("BigDataSDK_new  SDK "+this.getClass().getSimpleName() + " (" + this.hashCode() + ")"
                    , "  SDK  AppPvEventReport()  pvEventBean:" + clickEventBean.getClickParams()
            );
            // The event name is the prefix joined to className, so "home" gives
            // "event_webview_home". A null className gives "event_webview_null".
            PlayerStatisticReporter.getInstance().configure(false)
                    .report("event_webview_"+className, clickEventBean.getClickParams(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
