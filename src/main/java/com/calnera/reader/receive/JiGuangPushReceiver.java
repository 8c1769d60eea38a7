/*
 * Handles JPush broadcasts for three actions. On a notification tap it parses the JSON extra into
 * a PushBean, stores the push task id under PUSH_OPENED and posts a PushOpenedEvent. It then
 * starts MainActivity in a new task with the bean attached as "push" and passes the intent on to
 * the base receiver. On a message or notification arrival it stores the id under PUSH_ARRIVED and
 * posts a PushArrivedEvent, and for notifications it also tracks AppReceivedNotification through
 * SensorsDataAPI. On registration it sets the registration id on the SensorsDataAPI profile.
 */
package com.calnera.reader.receive;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.PreferenceHelper;

import cn.jpush.android.service.PushReceiver;

import com.ixneren.reader.model.PushBean;
import com.ixneren.reader.support.PushArrivedEvent;
import com.ixneren.reader.support.PushOpenedEvent;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

//自定义接收器
public class JiGuangPushReceiver extends PushReceiver {
    public static final String jpushTag = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            String msgId = bundle != null ? bundle.getString("cn.jpush.android.MSG_ID") : null;
            if (null != bundle) {
                String strPush = bundle.getString("cn.jpush.android.EXTRA");
                if (!TextUtils.isEmpty(strPush)) {
                    // Any exception, such as bad JSON or a PushBean without k17_data, is only
                    // logged; MainActivity still starts below, with "push" attached only if
                    // parsing got that far.
                    try {
                        Gson gson = new Gson();
                        PushBean push = gson.fromJson(strPush, PushBean.class);
                        intent.putExtra("push", push);
                        PreferenceHelper.getInstance().putString("PUSH_OPENED", push.k17_data.pushTaskId);
                        EventBus.getDefault().post(new PushOpenedEvent(push.k17_data.pushTaskId));
                    } catch (Exception e) {
                        Logger.e(e, "");
                    }
                }
            }
            // The intent keeps its original action and extras while being redirected to
            // MainActivity; NEW_TASK is needed because a receiver's context is not an activity.
            intent.setComponent(new ComponentName("com.ixneren.reader", "com.ixneren.reader.ui.activity.MainActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            super.onReceive(context, intent);
        }
        // Fetched for every broadcast; the tracking calls below skip it when it is null.
        SensorsDataAPI sensorsAPI = SensorsDataAPI.sharedInstance(context);
        if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction()) ||
                "cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {// 接收到消息接收事件
            Bundle bundle = intent.getExtras();
            if (bundle == null)
                return;//广播中必须要有数据才进一步进行，否则直接return
            String msgId = null;
            if (null != bundle) {
                String strPush = bundle.getString("cn.jpush.android.EXTRA");
                if (!TextUtils.isEmpty(strPush)) {
                    // Arrival is stored and announced the same way as an open, under PUSH_ARRIVED
                    // instead, with failures only logged.
                    try {
                        Gson gson = new Gson();
                        PushBean push = gson.fromJson(strPush, PushBean.class);
                        PreferenceHelper.getInstance().putString("PUSH_ARRIVED", push.k17_data.pushTaskId);
                        EventBus.getDefault().post(new PushArrivedEvent(push.k17_data.pushTaskId));
                    } catch (Exception e) {
                        Logger.e(e, "");
                    }
                }
            }
            msgId = bundle.getString("cn.jpush.android.MSG_ID");
            try {
                //神策统计Notification是否收到
                if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                    JSONObject properties = new JSONObject();
                    properties.put("msg_title", bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
                    properties.put("msg_id", msgId);
                    if (sensorsAPI != null) {
                        sensorsAPI.track("AppReceivedNotification", properties);
                    }
                }

                bundle.getString("cn.jpush.android.EXTRA");
            } catch (Exception e) {
                Logger.e(e, "");
            }
        }

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            // Without an extras bundle the id is null, and JSONObject.put with a null value leaves
            // the key out, so an empty property set is sent.
            String registrationId = bundle != null ? bundle.getString("cn.jpush.android.REGISTRATION_ID") : null;
            try {
                JSONObject properties = new JSONObject();
                //registrationId是JGPush的注册id
                properties.put("jgAndroidId", registrationId);
                //设置神策JGPush的id属性
                if (sensorsAPI != null) {
                    sensorsAPI.profileSet(properties);
                }
            } catch (JSONException e) {
                Logger.e(e, "");
            }
        }
    }
}
