/*
 * Stand-in for the ad SDK's request parameters (the ad SDK is not served, and ad services are not
 * rebuilt): where the ad shows, whose ad it is, its size, and who hears the outcome.
 */
package com.belsara.gluepudding.ad;

import com.belsara.gluepudding.ad.interfaces.ADListener;

public class ADParamers {
    public String location;
    public String channel;
    public String key;
    public String appId;
    public String localADId;
    public int taskId;
    public boolean isVideo;
    public int width;
    public int height;
    public ADListener listener;
}
