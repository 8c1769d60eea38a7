/*
 * Bypasses PlayerStatisticReporter and hands a custom event to EventUploader. It passes the event
 * name, a fixed "2.1.9" string, the bean's parameters, ApiUrls.CUSTOM_REPORT_URL, the POST method,
 * the "mgtv_data_custon_reporter" name and the context.
 */
package app.event;

import android.content.Context;

import app.stats.report.bigdata.sdk.config.ApiUrls;
import c.w.f.a.d.util.EventUploader;

import com.cyvenor.data.aphone.core.bean.CustomBean;

public class CustomEventReporter {

    public void reportCustom(Context context, String interfaceUrl, String timeKey, String imgKey, String imgUrl) {
        CustomBean customBean = new CustomBean(context, interfaceUrl, timeKey, imgKey, imgUrl);
        EventUploader.upload("event_custom", "2.1.9", customBean.getCustomParams(),
                ApiUrls.CUSTOM_REPORT_URL, "POST", "mgtv_data_custon_reporter", context);
    }
}
