/*
 * Forwards connectivity broadcasts to a listener as a network type code. The caller registers the
 * receiver on the stored context. onReceive asks the ConnectivityManager for the active network
 * and reports a mobile or Wi-Fi code. unregister must follow register on the same context.
 */
package com.rallerel.imgo.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.util2.Logger2;
import app.util2.NetworkUtils;

public class NetworkReceiver extends BroadcastReceiver {
    public static final String TAG = NetworkReceiver.class.getSimpleName();
    public Context context;
    public ConnectivityManager connectivityManager;
    public NetworkStateListener listener;

    public NetworkReceiver(@NonNull Context context, @NonNull NetworkStateListener listener) {
        this.context = context;
        this.listener = listener;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void register() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mFilter.setPriority(1000);
        this.context.registerReceiver(this, mFilter);
    }

    public void unregister() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so this must pair with an earlier register call.
        this.context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
            Logger2.logError(TAG, "network state changed");
            NetworkInfo nwInfo = this.connectivityManager.getActiveNetworkInfo();
            // With no active network the listener is not called, so loss of connectivity is only
            // logged.
            if (nwInfo == null) {
                Logger2.logError(TAG, "networkInfo is null");
                return;
            }
            boolean noConnection = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            Logger2.logDebug(TAG, "noConnection:" + noConnection);
            int netStatus = NetworkUtils.TYPE_WIFI;
            // The switch below overwrites netStatus in every case that reaches the listener, so
            // the reported code depends only on the active network's type.
            if (noConnection) {
                netStatus = NetworkUtils.NETWORK_TYPE_CODE_MOBILE;
            }
            switch (nwInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    netStatus = NetworkUtils.NETWORK_TYPE_CODE_MOBILE;
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    netStatus = NetworkUtils.TYPE_WIFI;
                    break;
                // Any other active network type returns without calling the listener.
                default:
                    // 只通知移动网络和WiFi的变化
                    return;
            }
            this.listener.onNetworkTypeChanged(netStatus);
        }
    }

    public interface NetworkStateListener {
        void onNetworkTypeChanged(int networkStatusCode);
    }
}
