/*
 * Tracks the device's connection type as a process-wide singleton and tells registered listeners
 * when it changes. init stores the context weakly and registers a connectivity broadcast receiver,
 * recording the current type first. Each broadcast recomputes the type as 1 for wifi, 0 for mobile
 * or 2 for none. Only a change updates the shared networkType field, notifies every non-null
 * listener and refreshes the IP and MAC addresses kept in DeviceInfo. init must run before
 * broadcasts are received, and release unregisters the receiver and drops all listeners.
 */
package app.net.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.core.AppContext;
import app.util2.DeviceInfo;
import app.util2.NetworkUtils;

import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class NetworkMonitor {
    public List<NetworkListener> listeners = new ArrayList<>();
    public ConnectivityReceiver receiver;
    // 网络类型：1 wifi，0 移动网络，2 无网络
    public int networkType = 1;
    public static volatile NetworkMonitor instance;
    public WeakReference<Context> contextRef;

    /**
     * Wifi is tested first, so a device with both wifi and mobile available reports 1.
     */
    public static int detectNetworkType() {
        return NetworkUtils.isWifiAvailable() ? 1 :
                NetworkUtils.isMobileAvailable() ? 0 : 2;
    }

    public static String getNetworkTypeName() {
        return NetworkTypes.getName(detectNetworkType());
    }


    /**
     * Double-checked locking; the volatile field keeps another thread from seeing a partly built
     * instance.
     */
    public static NetworkMonitor getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) instance = new NetworkMonitor();
            }
        }
        return instance;
    }


    /**
     * Only a weak reference is kept, so if the context is collected the receiver can no longer be
     * registered or unregistered.
     */
    public void init(Context context) {
        contextRef = new WeakReference<>(context);
        registerNetworkReceiver();
    }

    private void registerNetworkReceiver() {
        Context context = contextRef.get();
        if (context == null)
            return;

        // Unregistering first means a repeated init replaces the previous receiver instead of
        // adding a second one.
        unregisterNetworkReceiver();
        // intent filter to capture system events
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);

        //注册每次监听网络的接受器 connectivityReceiver
        ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
        receiver = connectivityReceiver;
        // The current type is recorded before registering, so the first broadcast notifies
        // listeners only if the state differs from now.
        networkType = detectNetworkType();
        context.registerReceiver(connectivityReceiver, filter);
    }

    private void refreshMacAddress() {
        try {
            WifiManager wifiManager = (WifiManager) AppContext.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager
                        .getConnectionInfo();
                // An empty MAC address from the wifi service falls back to DeviceInfo's default;
                // any exception is printed and the stored value stays as it was.
                String macAddress = wifiInfo.getMacAddress();
                if (!TextUtils.isEmpty(macAddress)) {
                    DeviceInfo.setMacAddress(macAddress);
                } else {
                    DeviceInfo.setMacAddress(DeviceInfo.getDefaultMacAddress());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void unregisterNetworkReceiver() {
        Context context = contextRef == null ? null : contextRef.get();
        if (context == null)
            return;

        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        // Resets to the field's initial wifi value, so the next registration starts from a freshly
        // detected type.
        networkType = 1;
    }

    public void addListener(NetworkListener listener) {
        // Duplicates by equals are ignored, so a listener is notified once per change however
        // often it is added.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    /**
     * After this the monitor needs init again before it reports changes, and listeners must be
     * added again.
     */
    public void release() {
        unregisterNetworkReceiver();
        contextRef = null;
        if (listeners != null) {
            listeners.clear();
        }
    }


    public class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The no-connectivity extra takes precedence over recomputing the type; repeated such
            // broadcasts while already at 2 notify nobody.
            if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                if (networkType != 2) {
                    networkType = 2;
                    for (NetworkListener listener : listeners) {
                        if (listener != null)
                            listener.onNetworkChanged(2);

                    }
                    onNetworkStateChanged(context, 2);

                }
            } else if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                int type = detectNetworkType();
                // Example: stored type 1, then wifi goes off while mobile is up, so detection
                // gives 0; listeners get 0 and the IP is rebuilt from the interfaces.
                if (networkType != type) {
                    networkType = type;
                    for (NetworkListener listener : listeners) {
                        if (listener != null)
                            listener.onNetworkChanged(type);
                    }
                    onNetworkStateChanged(context, type);
                }
            }
        }
    }


    /**
     * Listeners are notified before this refresh, so during their callback DeviceInfo still holds
     * the previous IP and MAC addresses.
     */
    private void onNetworkStateChanged(Context context, int networkType) {
        updateIpAddress(context, networkType);
        refreshMacAddress();
    }


    /**
     * 网络发生改变后，更新ip地址
     */
    private void updateIpAddress(Context context, int networkType) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return;
        try {
            // Type 2 matches neither branch, so losing connectivity leaves the stored IP
            // unchanged.
            if (networkType == 0) {
                //关闭wifi，打开移动网络会触发网络监听,
                try {
                    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                    // Each non-loopback IPv4 address overwrites the previous one, so the last one
                    // enumerated is kept.
                    while (en.hasMoreElements()) {
                        NetworkInterface nif = en.nextElement();
                        Enumeration<InetAddress> inet = nif.getInetAddresses();
                        while (inet.hasMoreElements()) {
                            InetAddress ip = inet.nextElement();
                            if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                                DeviceInfo.setIpAddress(ip.getHostAddress());
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (networkType == 1) {
                //wifi打开，更新wifi  ipaddr阿
                WifiManager wifiManager =
                        (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) {
                    return;
                }
                // The wifi service gives the address as an int, which DeviceInfo.formatIpAddress
                // turns into text.
                int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                DeviceInfo.setIpAddress(DeviceInfo.formatIpAddress(ipAddress));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
