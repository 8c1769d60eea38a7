/*
 * Sends alert data as a POST request to one of two report endpoints, picked by whether the device
 * reports a test environment. A null alert is dropped without any request.
 */
package app.analytics.event;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventPushAlertData;

import app.report.event.BaseReporter;
import app.util2.DeviceInfo;

/**
 * 告警上报工具类
 */
public class AlertReporter extends BaseReporter {

    public AlertReporter(Context context) {
        super(context);
    }

    public static final AlertReporter create(Context context) {
        return new AlertReporter(context);
    }

    /**
     * 上报告警信息
     * @param responseInfo 告警请求参数
     */
    public void reportAlert(EventPushAlertData responseInfo) {
        if (responseInfo == null) {
            return;
        }
        RequestParams params = responseInfo.createRequestParams();
        // The fixed bid value is added on top of the parameters that the alert object builds for
        // itself.
        params.put("bid", "2.1.8");
        httpSender.post(getDispatchUrl(), params);
    }

    @Override
    public String getDispatchUrl() {
        // Production is the default: the test endpoint is used only when the test-environment
        // check returns true.
        if(!DeviceInfo.isTestEnv()) {
            return "https://aphone.v1.report.example/dispatcher.do";
        }
        return "https://hd-aphone-v0.log.report.example/follow.php";
    }
}
