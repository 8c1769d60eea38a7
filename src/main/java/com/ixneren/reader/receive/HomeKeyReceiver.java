package com.ixneren.reader.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.support.RecentAppsEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 监听 Home 键和最近任务键（ACTION_CLOSE_SYSTEM_DIALOGS），发出 RecentAppsEvent，阅读页据此保存进度。
 */
public class HomeKeyReceiver extends BroadcastReceiver {
    public static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    public static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    public static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) || SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
            EventBus.getDefault().post(new RecentAppsEvent(reason));
        }
    }
}
