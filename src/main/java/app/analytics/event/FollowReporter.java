/*
 * Sends follow events: FollowParams supplies the request params, and a fixed version string is
 * added. The result goes to the dispatcher, or to a separate follow endpoint on overseas devices.
 */
package app.analytics.event;

import android.content.Context;

import app.main.analytics.params.FollowParams;
import app.report.event.BaseReporter;
import app.util2.DeviceInfo;

import com.rallerel.imgo.net.RequestParams;

public class FollowReporter extends BaseReporter {
    public static final FollowReporter create(Context context) {
        return new FollowReporter(context);
    }

    public FollowReporter(Context context) {
        super(context);
    }

    @Override
    public String getDispatchUrl() {
        return !DeviceInfo.isOverseas() ? "https://aphone.v1.example/dispatcher.do"
                : "https://hd-aphone-v0.log.example/follow.php";
    }

    public void reportFollow(FollowParams params) {
        // A null params object is ignored and nothing is sent.
        if (params == null) {
            return;
        }
        RequestParams requestParams = params.createRequestParams();
        requestParams.put("", "2.1.8");

        reportClient.send(getDispatchUrl(), requestParams);
    }

}
