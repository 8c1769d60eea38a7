/*
 * Stand-in for the ad SDK's slot factory (the ad SDK is not served, and ad services are not
 * rebuilt): a slot for a location and channel. Only the app's own channel (CHANNEL_17WAN) has an
 * ad behind it, WAN17AD; every other channel's slot shows nothing.
 */
package com.belsara.gluepudding.ad;

import com.belsara.gluepudding.ad.impl.WAN17AD;

public final class ADProxyFactory {

    public static final String CHANNEL_17WAN = "CHANNEL_17WAN";

    private ADProxyFactory() {
    }

    public static ADProxy create(String location, String channel, String key, String appId) {
        return create(location, channel, key, appId, false);
    }

    public static ADProxy create(String location, String channel, String key, String appId, boolean isVideo) {
        ADParamers paramers = new ADParamers();
        paramers.location = location;
        paramers.channel = channel;
        paramers.key = key;
        paramers.appId = appId;
        paramers.isVideo = isVideo;
        return new ADProxy(paramers, CHANNEL_17WAN.equals(channel) ? new WAN17AD() : null);
    }
}
