/*
 * Sends a web-view event, "event_webview_" joined to className, built from an SctrEventBean. The
 * local variable holding that bean is named stayEventBean.
 */
package app.event;

import android.content.Context;

import bigdata.player.report.PlayerStatisticReporter;

import c.w.f.a.d.util.SdkLogger;

import com.cyvenor.data.aphone.core.bean.SctrEventBean;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

public class SctrEventReporter {

    public void reportSctr(Context context, String className , BigDataSDKJSParameter params) {
        try {
            SctrEventBean stayEventBean = new SctrEventBean(context, params);
            // Logs at info level the instance's class name, its hash code and the bean's
            // parameters. The log text names them CvEventBean.
            SdkLogger.info("BigDataSDK_new  SDK " + this.getClass().getSimpleName() + " (" + this.hashCode() + ")"
                    , "  SDK  AppCvEventReport()  CvEventBean:" + stayEventBean.getSctrParams()
            );
            // Calls configure(false) on the shared reporter before report. Exceptions from the
            // bean or the report are printed and swallowed.
            PlayerStatisticReporter.getInstance().configure(false)
                    .report("event_webview_" + className, stayEventBean.getSctrParams(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
