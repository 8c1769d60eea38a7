/*
 * Builds a PhoneWifiListBean from its four strings and sends its getApplsParams result as the
 * EVENT_PHONEWIFI event type. It has no configure call and no try/catch.
 */
package app.event;

import android.content.Context;

import bigdata.player.report.PlayerStatisticReporter;

import com.cyvenor.data.aphone.core.bean.PhoneWifiListBean;
import com.cyvenor.data.aphone.core.constants.EventContants;

public class WifiListReporter {

    public void reportWifiList(Context context, String et, String r_name, String wifi_list, String e_name) {
        PhoneWifiListBean phoneWifiListBean=new PhoneWifiListBean(context,et,r_name,wifi_list,e_name);
        PlayerStatisticReporter.getInstance().report(
                EventContants.EventType.EVENT_PHONEWIFI, phoneWifiListBean.getApplsParams(), null);
    }

}
