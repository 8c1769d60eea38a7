/*
 * Sends pmm and livepmm reports. Each report method turns a ChannelData into a JSON body made of
 * the click-event request parameters plus a nested value object. It then posts that body through
 * the inherited request sender to a dispatcher URL chosen by device type. A single shared instance
 * is built lazily from the application context.
 */
package app.stats.dynamic;

import android.content.Context;

import app.report.event.BaseReporter;
import app.util2.DeviceInfo;

import com.google.gson.JsonObject;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.ChannelData;
import com.rallerel.mpdt.data.EventClickData;

import java.util.Map;

/**
 * pmm / livepmm 上报工具类
 */
public class PmmReporter extends BaseReporter {

    /**
     * Volatile, so a thread that skips the lock in getInstance sees the reporter only after it is
     * fully built.
     */
    public static volatile PmmReporter instance;

    public PmmReporter(Context context) {
        super(context);
    }

    /**
     * Only the first call's context is used. Later calls return the existing instance whatever
     * context they pass.
     */
    public static PmmReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (PmmReporter.class) {
                if (instance == null) {
                    instance = new PmmReporter(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Copies eight ChannelData fields into a flat JSON object under the same key names.
     */
    private JsonObject buildPayload(ChannelData channelData) {
        JsonObject json = new JsonObject();
        json.addProperty("httpcode", channelData.httpcode);
        json.addProperty("servicecode", channelData.servicecode);
        json.addProperty("resultcode", channelData.resultcode);
        json.addProperty("msg", channelData.msg);
        json.addProperty("isTry", channelData.isTry);
        json.addProperty("domain", channelData.domain);
        json.addProperty("vclassId", channelData.vclassId);
        json.addProperty("isBackup", channelData.isBackup);
        return json;
    }

    /**
     * Sends nothing for null input. Otherwise it builds the pmm event parameters, adds the fixed
     * bid, copies them to top-level properties and nests the payload under value.
     */
    public void reportPmm(ChannelData channelData) {
        if (channelData == null) {
            return;
        }
        EventClickData eventClickData = new EventClickData("pmm", "", "");
        RequestParams requestParams = eventClickData.createRequestParams();
        requestParams.put("bid", "2.15.15");

        JsonObject parameters = new JsonObject();
        for (Map.Entry<String, String> entry : requestParams.getParamsMap().entrySet()) {
            parameters.addProperty(entry.getKey(), entry.getValue());
        }
        // This is added after the loop, so a value key coming from the request parameters is
        // replaced by the payload.
        parameters.add("value", buildPayload(channelData));

        requestSender.send(getDispatchUrl(), parameters.toString(), null);
    }

    /**
     * Works the same as reportPmm, except that the event name is livepmm.
     */
    public void reportLivePmm(ChannelData channelData) {
        if (channelData == null) {
            return;
        }
        EventClickData eventClickData = new EventClickData("livepmm", "", "");
        RequestParams requestParams = eventClickData.createRequestParams();
        requestParams.put("bid", "2.15.15");

        JsonObject parameters = new JsonObject();
        for (Map.Entry<String, String> entry : requestParams.getParamsMap().entrySet()) {
            parameters.addProperty(entry.getKey(), entry.getValue());
        }
        parameters.add("value", buildPayload(channelData));

        requestSender.send(getDispatchUrl(), parameters.toString(), null);
    }

    @Override
    public String getDispatchUrl() {
        // Pads post to the HD dispatcher host; all other devices post to the phone one.
        return !DeviceInfo.isPad() ? "https://aphone.v1.media.example/dispatcher.do" : "https://hd-mobile-v1.log.media.example/dispatcher.do";
    }
}
