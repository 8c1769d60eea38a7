/*
 * Sends a buffering event, "event_b", built from the JavaScript bridge parameters. It calls
 * configure(false) on the shared reporter before report. Any exception is printed and swallowed,
 * so callers never see a failure.
 */
package app.event;

import android.content.Context;

import bigdata.player.report.PlayerStatisticReporter;

import com.cyvenor.data.aphone.core.bean.BufferEventBean;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

public class BufferEventReporter {

    public void reportBuffer(Context context ,BigDataSDKJSParameter params) {
        try {
            BufferEventBean bufferEventBean=new BufferEventBean(context,params);
            PlayerStatisticReporter.getInstance().configure(false)
                    .report("event_b", bufferEventBean.getBufferParams(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
