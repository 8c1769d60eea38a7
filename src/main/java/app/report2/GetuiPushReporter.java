/*
 * Sends push-service reports. reportHeartbeat, reportParseLog and reportPushAlert each start from
 * the parameters a ParamsSource builds, add their own switch, id and token fields, and post to
 * separate push-service endpoints. They return early when the source is null. reportEvent instead
 * sends a bare event code, message and formatted time to an APM endpoint.
 */
package app.report2;

import android.content.Context;
import android.support.annotation.NonNull;

import app.report.event.BaseReporter;
import app.report.params.ParamsSource;
import app.util2.DateUtil;
import app.util2.Logger2;

import com.rallerel.imgo.net.RequestParams;

public class GetuiPushReporter extends BaseReporter {

    public static final String TAG = "GetuiPushEvent";
    public static final String PREF_UUID_KEY = "pref_getui_uuid";

    public static final boolean DEBUG_ENABLED = false;

    public GetuiPushReporter(Context context) {
        super(context);
    }

    public static GetuiPushReporter create(@NonNull Context context) {
        return new GetuiPushReporter(context);
    }

    public void reportHeartbeat(ParamsSource paramsSource, String switchapp, String switchgolbal, int startMode, String cid, String mfToken) {
        if (null == paramsSource) return;

        RequestParams params = paramsSource.buildParams();

        // The switchgolbal argument is sent under the key "switchglobal", and reportParseLog and
        // reportPushAlert do the same.
        params.put("switchapp", switchapp);
        params.put("switchglobal", switchgolbal);
        params.put("startMode", startMode);
        params.put("type", "aphone");
        params.put("cid", cid);
        params.put("mfToken", mfToken);

        dispatcher.postParams("http://mpns.api.example/v2/mpns/report/heartbeat", params);
    }

    public void reportParseLog(ParamsSource paramsSource, String switchapp, String switchgolbal, String action, String regId, String mfToken, String channel) {
        // This log line runs before the null check, so it is written even when no report is sent.
        Logger2.logError(TAG, "mfToken=" + mfToken);
        if (null == paramsSource) return;

        RequestParams params = paramsSource.buildParams();

        params.put("switchapp", switchapp);
        params.put("switchglobal", switchgolbal);
        params.put("action", action);
        params.put("regId", regId);
        // This method always sends cid empty, unlike reportHeartbeat, which passes on the caller's
        // value.
        params.put("cid", "");
        params.put("mfToken", mfToken);
        params.put("type", "aphone");
        params.put("channel", channel);

        dispatcher.postParams("http://mpns.api.example/v3/mpns/report/parseLog", params);
    }


    public void reportEvent(int event, String msg) {
        // Starts from an empty RequestParams, so no ParamsSource fields are included; time is the
        // current moment formatted by DateUtil.formatTime.
        RequestParams params = new RequestParams();

        params.put("event", event);
        params.put("msg", msg);
        params.put("time", DateUtil.formatTime(System.currentTimeMillis()));
        params.put("osType", "android");
        dispatcher.postParams("http://apm.log.example/gt.gif", params);
    }

    public void reportPushAlert(ParamsSource paramsSource, String device, int alertType, int action, String switchapp, String switchgolbal) {
        if (null == paramsSource) return;

        RequestParams params = paramsSource.buildParams();


        params.put("device", device);
        params.put("alertType", alertType);
        // The action argument goes out under the key reportAction.
        params.put("reportAction", action);
        params.put("switchapp", switchapp);
        params.put("switchglobal", switchgolbal);

        dispatcher.postParams("http://mpns.api.example/v2/mpns/pushAlert/report", params);
    }

}
