package app.weibo.sso;

import android.content.Context;

/** What the Weibo sign-in SDK is set up with: the app's context, key, source id and channel. */
public class SsoConfig {
    public Context context;
    public String appKey;
    public String sourceId;
    public String channelCode;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
