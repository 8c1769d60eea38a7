/*
 * Reports a payment event as raw JSON built from PayData, sent to the dispatch URL supplied by
 * BaseReporter, since this class does not override getDispatchUrl.
 */
package app.analytics.event;

import android.content.Context;

import app.scan.json.JsonUtils;
import app.report.event.BaseReporter;

import com.rallerel.mpdt.data.PayData;

public class PayReporter extends BaseReporter {
    public static PayReporter create(Context context) {
        return new PayReporter(context);
    }

    public PayReporter(Context context) {
        super(context);
        this.context = context;
    }

    public void reportPay(String uuid, String ch, String act, String ext1, boolean result) {
        PayData data = new PayData();
        data.setUuid(uuid);
        data.setCh(ch);
        // act is stored in ext1, and the ext1 argument goes into ext2.
        data.setExt1(act);
        data.setExt2(ext1);
        reportClient.sendRaw(getDispatchUrl(), JsonUtils.toJsonWithType(data, PayData.class));
    }
}
