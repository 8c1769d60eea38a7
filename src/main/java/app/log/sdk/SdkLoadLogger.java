/*
 * Reports SDK load results through one process-wide instance created lazily on the application
 * context. reportSdkLoad fills EventClickData's base parameters with the sdkload act, the SDK
 * version, the caller's code and fixed dm, vid, status and bid values. It then posts them with a
 * callback whose failure handler does nothing.
 */
package app.log.sdk;

import android.content.Context;

import app.analytics.event.ReportResultCallback;
import app.report.event.BaseReporter;
import app.util2.DeviceInfo;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;

/**
 * sdk 加载埋点
 */
public class SdkLoadLogger extends BaseReporter {

    public SdkLoadLogger(Context context) {
        super(context);
    }

    public static volatile SdkLoadLogger instance;

    /**
     * Double-checked locking on the volatile field builds the instance once; later calls return it
     * whatever context they pass.
     */
    public static SdkLoadLogger getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkLoadLogger.class) {
                if (instance == null) {
                    instance = new SdkLoadLogger(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * sdk 加载上报
     *
     * @param code      自定义参数
     * @param sdkVer    sdk版本
     */
    public void reportSdkLoad(String code, String sdkVer) {
        RequestParams requestParams = new EventClickData().createRequestParams();
        requestParams.put("act", "sdkload");
        requestParams.put("dm", "android.video.example");
        requestParams.put("sdkver", sdkVer);
        // 没有 vid，传入 0
        requestParams.put("vid", "0");
        requestParams.put("code", code);
        requestParams.put("status", "0");
        requestParams.put("bid", "2.5.1");
        // 发送上报信息，忽略失败结果
        requester.post(getDispatchUrl(), requestParams, new ReportResultCallback() {
            @Override
            public void onFailure(int errorCode, String message, Throwable throwable) {}
        });
    }

    @Override
    public String getDispatchUrl() {
        return (!DeviceInfo.isHdVersion() ?
                "https://dispatch.example/dispatcher.do" :
                "");
    }
}
