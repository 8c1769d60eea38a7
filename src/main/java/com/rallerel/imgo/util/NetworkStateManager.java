package com.rallerel.imgo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Build;

import java.net.InetAddress;

import app.core.AppContext;

/** Reports on the current network for error reports: its DNS servers. */
public class NetworkStateManager {

    private static final NetworkStateManager INSTANCE = new NetworkStateManager();
    private NetWorkLocationInfo locationInfo;

    /** Where a location service placed this network (its public address); none is asked here. */
    public static class NetWorkLocationInfo {
        public Data data;

        public static class Data {
            public String ip;
        }
    }

    /** The network's location as last reported, or null when none has been. */
    public NetWorkLocationInfo getLocationInfo() {
        return locationInfo;
    }

    public static NetworkStateManager getInstance() {
        return INSTANCE;
    }

    /** The DNS servers of the active network, comma separated; "" when unknown. */
    public String getDns() {
        Context context = AppContext.getAppContext();
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        LinkProperties link = network == null ? null : cm.getLinkProperties(network);
        if (link == null) {
            return "";
        }
        StringBuilder dns = new StringBuilder();
        for (InetAddress server : link.getDnsServers()) {
            if (dns.length() > 0) dns.append(',');
            dns.append(server.getHostAddress());
        }
        return dns.toString();
    }
}
