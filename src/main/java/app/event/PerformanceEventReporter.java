/*
 * Hands performance events to the SplayEventManager singleton. It passes the event id, the splay
 * value, the time, the result and the extra map.
 */
package app.event;

import android.content.Context;
import android.text.TextUtils;

import bigdata.sdk.manager.SplayEventManager;

import java.util.HashMap;

public class PerformanceEventReporter {

    public void reportPerformance(Context context, String eventId,int splay,float time, int result,HashMap<String,String> params) {

        try {
            // A null or empty eventId returns without reporting. Exceptions from the manager are
            // printed and swallowed.
            if (TextUtils.isEmpty(eventId)){
                return;
            }
            SplayEventManager.getInstance().reportSplayEvent(context, eventId,splay,time,result,params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
