/*
 * Sends a page-view event, "event_webview_" joined to the class name, from bridge parameters. It
 * then records the caller's report_user on DeviceInfoProvider.
 */
package app.event;

import android.content.Context;

import bigdata.player.report.PlayerStatisticReporter;

import c.w.f.a.d.device.DeviceInfoProvider;
import c.w.f.a.d.util.SdkLogger;

import com.cyvenor.data.aphone.core.bean.PvEventBean;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

public class PvEventReporter {

    public void reportPv(Context context,String className, String report_user, BigDataSDKJSParameter params) {
        try {
            PvEventBean pvEventBean=new PvEventBean(context,params);

            // Logs at info level the instance's class name, its hash code and the page-view
            // parameters, before the report is sent.
            SdkLogger.info("BigDataSDK_new  SDK "+this.getClass().getSimpleName() + " (" + this.hashCode() + ")"
                    ,"  SDK  AppPvEventReport()  pvEventBean:" + pvEventBean.getPvParams()
            );
            PlayerStatisticReporter.getInstance().configure(false)
                    .report("event_webview_"+className,pvEventBean.getPvParams(), null);
            // Runs only after the report call returns. If building or sending the report throws,
            // the catch skips this, and the previous report user stays in place.
            DeviceInfoProvider.getInstance().setReportUser(report_user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
