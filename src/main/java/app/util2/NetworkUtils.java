package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AppContext;

/** The state of the device's network, by ConnectivityManager. */
public class NetworkUtils {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_2G = 2;
    public static final int TYPE_3G = 3;
    public static final int TYPE_4G = 4;
    public static final int NETWORK_TYPE_CODE_MOBILE = 5;

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable(AppContext.getAppContext());
    }

    public static boolean isWifiAvailable() {
        NetworkInfo info = activeInfo(AppContext.getAppContext());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileAvailable() {
        NetworkInfo info = activeInfo(AppContext.getAppContext());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static int getNetworkType() {
        return getNetworkType(AppContext.getAppContext());
    }

    /** TYPE_NONE, TYPE_WIFI, TYPE_2G/3G/4G by the mobile subtype, or NETWORK_TYPE_CODE_MOBILE. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return TYPE_4G;
            default:
                return NETWORK_TYPE_CODE_MOBILE;
        }
    }

    public static String getLocalIp(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? "" : DeviceInfo.formatIpAddress(wm.getConnectionInfo().getIpAddress());
    }

    public static String getWifiGateway(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null || wm.getDhcpInfo() == null ? "" : DeviceInfo.formatIpAddress(wm.getDhcpInfo().gateway);
    }

    /** An android.os.SystemProperties value, or "" when it can't be read. */
    public static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Looks host up: parseDomainOk, domainIpList, inetAddressList and useTime (ms). */
    public static Map<String, Object> resolveHost(String host) {
        Map<String, Object> result = new HashMap<>();
        List<String> ips = new ArrayList<>();
        InetAddress[] addresses = new InetAddress[0];
        long start = System.currentTimeMillis();
        boolean ok;
        try {
            addresses = InetAddress.getAllByName(host);
            for (InetAddress address : addresses) {
                ips.add(address.getHostAddress());
            }
            ok = true;
        } catch (Exception e) {
            ok = false;
        }
        result.put("parseDomainOk", ok);
        result.put("domainIpList", ips);
        result.put("inetAddressList", addresses);
        result.put("useTime", System.currentTimeMillis() - start);
        return result;
    }

    public static String joinList(List<String> list) {
        return list == null ? "" : android.text.TextUtils.join(",", list);
    }
}
