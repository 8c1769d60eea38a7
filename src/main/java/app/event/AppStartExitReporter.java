/*
 * Reports app lifecycle changes through the shared PlayerStatisticReporter. A move to the
 * background sends "event_exit". Returning to the foreground and a cold start both send
 * "event_st", and they differ only in the flag given to AppStartAndSwitchBean.
 */
package app.event;

import android.content.Context;

import bigdata.player.report.PlayerStatisticReporter;

import c.w.f.a.d.util.SdkLogger;

import com.cyvenor.data.aphone.core.bean.AppExitAndSwitchBean;
import com.cyvenor.data.aphone.core.bean.AppStartAndSwitchBean;

public class AppStartExitReporter {

    /**
     * Not wrapped in try/catch, unlike the two start reports, so a failure while building or
     * sending the report reaches the caller.
     */
    public void reportAppExit(Context context) {
        SdkLogger.error("big_data_sdk", "###############  AppStartAndSwitchEvent  BackToAfter 前台切后台上报退出事件");
        AppExitAndSwitchBean appExitAndSwitchBean=new AppExitAndSwitchBean(context);
        PlayerStatisticReporter.getInstance().report(
                "event_exit"
                , appExitAndSwitchBean.getAppExitAndSwitchParams(), null);
    }

    public void reportAppForeground(Context context) {
        SdkLogger.error("big_data_sdk", "###############  AppStartAndSwitchEvent  BackToFore 后台切前台上报启动事件");
        try {
            // The flag "0" marks this as a return to the foreground, against the "1" used by
            // reportAppStart.
            AppStartAndSwitchBean appStartAndSwitchBean = new AppStartAndSwitchBean(context, "0");
            PlayerStatisticReporter.getInstance().report(
                    "event_st", appStartAndSwitchBean.getAppStartAndSwitchParams(), null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as reportAppForeground except the "1" flag; failures print their stack trace.
     */
    public void reportAppStart(Context context) {
        try {
            AppStartAndSwitchBean appStartAndSwitchBean = new AppStartAndSwitchBean(context, "1");
            PlayerStatisticReporter.getInstance().report(
                    "event_st", appStartAndSwitchBean.getAppStartAndSwitchParams(), null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
