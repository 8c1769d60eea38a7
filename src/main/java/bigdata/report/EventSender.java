/*
 * Declares the sending contract: init takes an Android Context, and each send method takes an
 * EventOnOffBean and SendOptions and reports its outcome through a ResultCallback.
 */
package bigdata.report;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.EventOnOffBean;
import com.cyvenor.data.aphone.core.constants.EventContants;

import java.util.Map;

import bigdata.sdk.callback.ResultCallback;
import bigdata.sdk.options.SendOptions;

public interface EventSender {
    void init(Context context);

    void sendOnOff(EventOnOffBean bean, String token, SendOptions options, ResultCallback callback);

    void sendEvent(EventContants.EventType eventType, EventOnOffBean bean, Map<String, String> extParam, SendOptions options, ResultCallback callback);
    /**
     * Same as sendEvent, except the event is named by a free string instead of an EventType
     * constant.
     */
    void sendEventByName(String eventName, EventOnOffBean bean, Map<String, String> extParam, SendOptions options, ResultCallback callback);
}
