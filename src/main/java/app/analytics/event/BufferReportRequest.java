package app.analytics.event;

import android.content.Context;
import android.text.TextUtils;

import app.report.event.BaseReporter;
import app.util2.DeviceInfo;
import app.session.SessionData;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.BigDataBufferData;

/**
 * Reporter for buffer events.
 * Builds the request parameters and posts them to the buffer endpoint.
 */
public class BufferReportRequest extends BaseReporter {
    /**
     * Any non-null overrideUrl replaces the endpoint returned by getDispatchUrl. overrideEnabled
     * only decides whether a second copy also goes to the default endpoint.
     */
    public String overrideUrl;
    public boolean overrideEnabled = false;

    public BufferReportRequest(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Creates a new BufferReportRequest instance.
     *
     * @param context Application context
     * @return New BufferReportRequest instance
     */
    public static BufferReportRequest create(Context context) {
        return new BufferReportRequest(context);
    }

    /**
     * Resolves the default buffer endpoint URL based on device configuration.
     *
     * @return Buffer endpoint URL
     */
    private String resolveBufferUrl() {
        // When the log server is off, buffer and heartbeat reports share the same dispatcher
        // endpoint.
        if (!DeviceInfo.useLogServer()) {
            return "https://aphone.v1.report.example/dispatcher.do";
        }
        return "https://hd-aphone-v0.log.report.example/buffer.php";
    }

    /**
     * Override the default buffer URL with a custom one.
     * 
     * @param url Custom buffer URL to use
     */
    public void setOverrideUrl(String url) {
        this.overrideUrl = url;
    }

    /**
     * Build and send a buffer report request.
     * Sets up parameters from BigDataBufferData and appends all provided parameters.
     */
    public void buildRequest(Context context, String appContext, String userId, int vid, int cid, int plid, int pay,
            int ct, int idx, int istry, int pt, int cf, int vts, int dev, int bdid, long td, int bftype, String suuid) {
        BigDataBufferData data = new BigDataBufferData(appContext, userId);
        RequestParams params = data.getRequestParams(context);
        
        // Append all parameters
        params.put("vid", vid);
        params.put("cid", cid);
        params.put("plid", plid);
        params.put("pay", pay);
        params.put("ct", ct);
        params.put("idx", idx);
        params.put("istry", istry);
        params.put("pt", pt);
        params.put("cf", cf);
        params.put("vts", vts);
        params.put("dev", dev);
        params.put("bdid", bdid);
        // ap is always 1, whatever the caller passes.
        params.put("ap", 1);
        params.put("td", td);
        params.put("bftype", bftype);
        params.put("suuid", suuid);
        
        sendRequest(params);
    }

    /**
     * Send the buffer request through the dispatcher.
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
        params.put("bid", "2.1.26");
        
        // Send to the current dispatch URL
        dispatcher.post(getDispatchUrl(), params);
        
        // If an override is set and enabled, send to the default URL as well
        if (!TextUtils.isEmpty(overrideUrl) && overrideEnabled) {
            dispatcher.post(resolveBufferUrl(), params);
        }
    }

    /**
     * Get the dispatch URL: the override if set, else the default buffer URL.
     *
     * @return The dispatch URL to use
     */
    @Override
    public String getDispatchUrl() {
        // Only null falls back to the default, so any override set through setOverrideUrl wins.
        if (overrideUrl != null) {
            return overrideUrl;
        }
        return resolveBufferUrl();
    }
}
