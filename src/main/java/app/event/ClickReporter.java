/*
 * Sends native click events straight from caller-supplied maps. Neither method catches exceptions
 * or calls configure first.
 */
package app.event;

import android.content.Context;

import bigdata.player.report.PlayerStatisticReporter;

import com.cyvenor.data.aphone.core.bean.ClickBean;
import com.cyvenor.data.aphone.core.bean.NewClickBean;

import java.util.HashMap;

public class ClickReporter {

    /**
     * Builds a ClickBean from the map and reports it as "event_click".
     */
    public void reportClick(Context context, HashMap<String, String> params) {
        ClickBean clickBean=new ClickBean(context,params);
        PlayerStatisticReporter.getInstance().report(
                "event_click", clickBean.getClickParams(), null);
    }

    /**
     * Same as reportClick, except that it uses a NewClickBean and the event name "event_newclick".
     */
    public void reportNewClick(Context context, HashMap<String, String> params) {
        NewClickBean newClickBean=new NewClickBean(context,params);
        PlayerStatisticReporter.getInstance().report(
                "event_newclick", newClickBean.getClickParams(), null);
    }
}
