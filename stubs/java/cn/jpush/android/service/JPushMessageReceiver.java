/*
 * Stand-in for the JPush SDK's JPushMessageReceiver (not served by any registry). No push
 * service runs here: the receiver turns the push broadcasts it is registered for into the
 * callbacks the app overrides. The actions and extra names are the ones the app's other push
 * receiver reads (cn.jpush.android.intent.*, cn.jpush.android.MSG_ID/EXTRA/...).
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_CONNECTION = "cn.jpush.android.intent.CONNECTION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_CONTENT = "cn.jpush.android.NOTIFICATION_CONTENT";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTED = "cn.jpush.android.CONNECTION_CHANGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle b = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if (ACTION_REGISTRATION.equals(action)) {
            onRegister(context, b.getString(EXTRA_REGISTRATION_ID));
        } else if (ACTION_CONNECTION.equals(action)) {
            onConnected(context, b.getBoolean(EXTRA_CONNECTED, false));
        } else if (ACTION_MESSAGE_RECEIVED.equals(action)) {
            CustomMessage m = new CustomMessage();
            m.messageId = b.getString(EXTRA_MSG_ID);
            m.message = b.getString(EXTRA_MESSAGE);
            m.extra = b.getString(EXTRA_EXTRA);
            onMessage(context, m);
        } else if (ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotifyMessageArrived(context, notification(b));
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, notification(b));
        }
    }

    private static NotificationMessage notification(Bundle b) {
        NotificationMessage m = new NotificationMessage();
        m.msgId = b.getString(EXTRA_MSG_ID);
        m.notificationTitle = b.getString(EXTRA_TITLE);
        m.notificationContent = b.getString(EXTRA_CONTENT);
        m.notificationExtras = b.getString(EXTRA_EXTRA);
        return m;
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /** Without the app's own handling an opened notification brings the app to the front. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
