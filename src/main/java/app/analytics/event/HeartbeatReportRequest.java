package app.analytics.event;

import android.content.Context;
import android.text.TextUtils;

import app.report.event.BaseReporter;
import app.util2.DeviceInfo;
import app.session.SessionData;
import com.rallerel.imgo.net.RequestParams;

/**
 * Reporter for heartbeat events.
 * Posts heartbeat parameters to the heartbeat endpoint.
 */
public class HeartbeatReportRequest extends BaseReporter {
    /**
     * Same rules as the buffer reporter: a non-null override replaces the endpoint, and
     * overrideEnabled adds a copy to the default one.
     */
    public String overrideUrl;
    public boolean overrideEnabled = false;

    public HeartbeatReportRequest(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Creates a new HeartbeatReportRequest instance.
     *
     * @param context Application context
     * @return New HeartbeatReportRequest instance
     */
    public static HeartbeatReportRequest create(Context context) {
        return new HeartbeatReportRequest(context);
    }

    /**
     * Resolves the default heartbeat endpoint URL based on device configuration.
     *
     * @return Heartbeat endpoint URL
     */
    private String resolveHeartbeatUrl() {
        if (!DeviceInfo.useLogServer()) {
            return "https://aphone.v1.report.example/dispatcher.do";
        }
        return "https://hd-aphone-v0.log.report.example/hb.php";
    }

    /**
     * Override the default heartbeat URL with a custom one.
     * 
     * @param url Custom heartbeat URL to use
     */
    public void setOverrideUrl(String url) {
        this.overrideUrl = url;
    }

    /**
     * Send a heartbeat request through the dispatcher, then reset the session's timing fields.
     *
     * @param params Request parameters
     */
    public void sendRequest(RequestParams params) {
        SessionData sessionData = SessionData.getInstance();
        String svid = sessionData.getSvid();
        
        // Add SVID if available
        if (!TextUtils.isEmpty(svid)) {
            params.put("svid", svid);
        }
        
        // Add bid parameter
        params.put("bid", "2.1.25");
        
        // Send to the current dispatch URL
        dispatcher.post(getDispatchUrl(), params);
        
        // If an override is set and enabled, send to the default URL as well
        if (!TextUtils.isEmpty(overrideUrl) && overrideEnabled) {
            dispatcher.post(resolveHeartbeatUrl(), params);
        }
        
        // Reset session data after sending
        sessionData.lastLoginTime = 0L;
        sessionData.lastRefreshTime = 0L;
        sessionData.expireTime = 0L;
    }

    /**
     * Get the dispatch URL: the override if set, else the default heartbeat URL.
     *
     * @return The dispatch URL to use
     */
    @Override
    public String getDispatchUrl() {
        if (overrideUrl != null) {
            return overrideUrl;
        }
        return resolveHeartbeatUrl();
    }
}
