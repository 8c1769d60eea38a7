/*
 * Builds an AphoneAppListBean from the context and the app-list string. It sends the bean's
 * parameters through the shared PlayerStatisticReporter as the EVENT_APPLS event type, with no
 * callback. No exception is caught here.
 */
package app.event;

import android.content.Context;

import bigdata.player.report.PlayerStatisticReporter;

import com.cyvenor.data.aphone.core.bean.AphoneAppListBean;
import com.cyvenor.data.aphone.core.constants.EventContants;

public class AppListEventReporter {

    public void reportAppList(Context context, String appList) {
        AphoneAppListBean aphoneAppListBean=new AphoneAppListBean(context,appList);
        PlayerStatisticReporter.getInstance().report(EventContants.EventType.EVENT_APPLS, aphoneAppListBean.getApplsParams(), null);
    }
}
