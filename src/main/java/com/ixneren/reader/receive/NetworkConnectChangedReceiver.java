package com.ixneren.reader.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixneren.reader.support.NetStatusChangeEvent;
import com.ixneren.reader.support.OnNetStateChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络状态变化：连接变化时发出 NetStatusChangeEvent（0 离线，1 在线），断网时另发提示。
 * ReaderApplication registers it for the connectivity and Wi-Fi state broadcasts.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    /** The last state sent, so that repeated broadcasts of the same state send nothing. */
    private int lastStatus = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        int status = info != null && info.isConnected() ? 1 : 0;
        if (status == lastStatus) {
            return;
        }
        lastStatus = status;
        EventBus.getDefault().post(new NetStatusChangeEvent(status));
        if (status == 0) {
            EventBus.getDefault().post(new OnNetStateChangeEvent("当前网络不可用，请检查网络设置"));
        }
    }
}
