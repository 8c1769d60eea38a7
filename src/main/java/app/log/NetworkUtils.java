/*
 * Collects network diagnostics as strings or maps: connection type, mobile generation, Wi-Fi IP,
 * signal strength and gateway, the device's IPv4 address, system net properties, and DNS results
 * with timing. Most methods take a Context, fetch a system service from it, and turn Android's
 * integer forms into readable text. Failures are absorbed and reported as fallback values such as
 * "", "wifiManager not found", "UNKNOWN" or null, so callers must check for these. getLocalIp
 * combines getNetworkType, isNetworkAvailable, getWifiIp and getInetAddress to choose one address.
 */
package app.log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkUtils {

    public static final String NET_WIFI = "WIFI";
    public static final String NET_WAP = "WAP";
    public static final String NET_UNKNOWN = "UNKNOWN";

    /**
     * Runs getprop for the key prefixed with "net." and joins every output line with no separator.
     * It returns the trimmed text, or an empty string when the command fails or prints nothing.
     */
    public static String getSystemProperty(String prop) {
        String text = "";
        Process p = null;
        BufferedReader input = null;
        try {
            p = Runtime.getRuntime().exec("getprop net." + prop);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            while ((line = input.readLine()) != null) {
                text += line;
            }
            input.close();
            // The process is awaited only after its output is drained. The finally block closes
            // the reader again and destroys the process on every path.
            p.waitFor();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (p != null) {
                    p.destroy();
                }
            } catch (Exception e) {
            }
        }
        return text.trim();
    }

    /**
     * Each failure path returns the same "wifiManager not found" text instead of an address,
     * including an exception thrown by the manager.
     */
    public static String getWifiIp(Context context) {
        if (context == null) {
            return "wifiManager not found";
        }

        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return "wifiManager not found";
        }

        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "wifiManager not found";
        }
        try {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return "wifiManager not found";
            }
            int ipAddress = wifiInfo.getIpAddress();
            // The int holds the first octet in its lowest byte, so 0x0100A8C0 formats as
            // 192.168.0.1.
            return String.format("%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "wifiManager not found";
    }

    /**
     * The context must be non-null. A connected Wi-Fi network gives WIFI. A connected mobile
     * network gives WAP when a default proxy host is set, and the generation string otherwise.
     * Anything else gives UNKNOWN.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectManager != null) {
            NetworkInfo activeNetwork = connectManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                String name = activeNetwork.getTypeName();
                if (name.equalsIgnoreCase(NET_WIFI)) {
                    return NET_WIFI;
                } else if (name.equalsIgnoreCase("MOBILE")) {
                    return TextUtils.isEmpty(Proxy.getDefaultHost()) ? getMobileGeneration(context) : NET_WAP;
                }
            }
        }
        return NET_UNKNOWN;
    }

    public static String getWifiRssi(Context context) {
        if (context == null) {
            return "";
        }

        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return "";
        }

        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            try {
                final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    return String.valueOf(wifiInfo.getRssi());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * This checks isAvailable rather than isConnected, so it can return true while getNetworkType
     * still reports UNKNOWN.
     */
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the telephony network type code to a label. Code 0 gives UNKNOWN, and the listed groups
     * give 2G or 3G. Code 13, and any code not listed, gives 4G. Without a TelephonyManager, the
     * result is "TM==null".
     */
    public static String getMobileGeneration(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "TM==null";
        }
        switch (tm.getNetworkType()) {
            case 0:
                return NET_UNKNOWN;

            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return "2G";

            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return "3G";

            case 13:
                return "4G";
        }
        return "4G";
    }

    /**
     * A gateway is reported only on an available Wi-Fi connection, formatted in the same byte
     * order as getWifiIp. Otherwise the result is an empty string.
     */
    public static String getWifiGateway(Context context) {
        String networkType = getNetworkType(context);
        if (isNetworkAvailable(context) && NET_WIFI.equals(networkType)) {
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                    if (dhcpInfo != null) {
                        int gateway = dhcpInfo.gateway;
                        return String.format("%d.%d.%d.%d", (gateway & 0xff),
                                (gateway >> 8 & 0xff), (gateway >> 16 & 0xff), (gateway >> 24 & 0xff));
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns a map holding parseDomainOk, the address strings in domainIpList, the elapsed
     * milliseconds as useTime, and the raw inetAddressList. inetAddressList stays an empty array
     * if the first lookup throws.
     */
    public static Map<String, Object> resolveHost(String host) {
        boolean parseDomainOk = false;
        InetAddress[] inetAddressList = new InetAddress[0];
        List<String> domainIpList = new ArrayList<String>();
        long startTime = System.currentTimeMillis();
        long endTime = startTime;
        try {
            inetAddressList = InetAddress.getAllByName(host);
            endTime = System.currentTimeMillis();
            if (inetAddressList != null && inetAddressList.length > 0) {
                for (InetAddress ipaddr : inetAddressList) {
                    domainIpList.add(ipaddr.getHostAddress());
                }
                // The time is taken again after the addresses are collected, so useTime includes
                // that loop.
                endTime = System.currentTimeMillis();
                parseDomainOk = true;
            } else {
                // an empty answer that took longer than 10 seconds is looked up once more
                if (endTime - startTime > 10000) {
                    inetAddressList = InetAddress.getAllByName(host);
                    endTime = System.currentTimeMillis();
                    if (inetAddressList != null && inetAddressList.length > 0) {
                        for (InetAddress ipaddr : inetAddressList) {
                            domainIpList.add(ipaddr.getHostAddress());
                        }
                        endTime = System.currentTimeMillis();
                        parseDomainOk = true;
                    }
                }
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
            // On an unknown host, the elapsed time still covers the failed lookup.
            endTime = System.currentTimeMillis();
        }

        Map<String, Object> results = new HashMap<String, Object>();
        results.put("parseDomainOk", parseDomainOk);
        results.put("domainIpList", domainIpList);
        results.put("useTime", endTime - startTime);
        results.put("inetAddressList", inetAddressList);
        return results;
    }

    public static String getLocalIp(Context context) {
        String netType = NetworkUtils.getNetworkType(context);
        String currentLocalIp = NetworkUtils.isNetworkAvailable(context) == true ?
                (NetworkUtils.NET_WIFI.equals(netType) ? NetworkUtils.getWifiIp(context) : NetworkUtils.getInetAddress()) :
                "127.0.0.1";
        return currentLocalIp;
    }

    /**
     * Walks every interface and its addresses in enumeration order and returns the first IPv4
     * address that is not loopback. It returns null when none exists or the enumeration fails.
     */
    public static String getInetAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = nif.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress mInetAddress = enumIpAddr.nextElement();
                    if (!mInetAddress.isLoopbackAddress() && mInetAddress instanceof Inet4Address) {
                        return mInetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String joinList(List<String> ips) {
        String rv = "";
        if (ips != null && ips.size() > 0) {
            for (String ip : ips) {
                rv = rv + ip + ",";
            }
            rv = rv.substring(0, rv.length() - 1);
        }
        return rv;
    }
}
