/*
 * Reports an error event through the shared reporter, after calling configure(false). Exceptions
 * are printed and swallowed.
 */
package app.event;

import android.content.Context;
import android.text.TextUtils;

import bigdata.player.report.PlayerStatisticReporter;

import com.cyvenor.data.aphone.core.bean.ErrorEventBean;

import java.util.HashMap;

public class ErrorEventReporter {

    public void reportError(Context context, String et,String errorMsg,HashMap<String,String> params) {
        try {
            // TextUtils.isEmpty is true for both null and "", so an error without a message is
            // dropped without a report.
            if (TextUtils.isEmpty(errorMsg)) {
                return;
            }
            ErrorEventBean errorEventBean=new ErrorEventBean(context,et,errorMsg,params);
            PlayerStatisticReporter.getInstance().configure(false).
                    report("event_error", errorEventBean.getErrorParams(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
