package com.itangyuan.config;

/**
 * Which ad channel serves an ad position, and its ids. The ad SDKs here are stand-ins that show
 * nothing, so no position has a channel and no channel has ids.
 */
public class ADSwitcher {

    public static String getChannel(String location) {
        return "";
    }

    public static String getAppID(String channel) {
        return "";
    }

    public static String getkey(String location, String channel) {
        return "";
    }
}
