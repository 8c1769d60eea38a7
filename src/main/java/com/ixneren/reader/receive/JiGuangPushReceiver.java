/*
 * JPush receiver that reports notification arrivals and registrations to Sensors Analytics and
 * turns push payloads into app state. Arrivals and opens store the push task id in preferences and
 * post an EventBus event. On open, an SF config read from the extras takes precedence and is
 * handed to SFUtils. Otherwise MainActivity is launched with the parsed PushBean, and intent flags
 * depend on whether it is already on top, running or absent.
 */
package com.ixneren.reader.receive;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.util.ActivityUtils;
import app.util.PreferenceHelper;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ixneren.reader.model.PushBean;
import com.ixneren.reader.support.PushArrivedEvent;
import com.ixneren.reader.support.PushOpenedEvent;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class JiGuangPushReceiver extends JPushMessageReceiver {

    public static final String TAG = "JPush";
    /**
     * Result of SFUtils.readSFConfig for the most recently opened notification; it is static, so
     * it can be read elsewhere, and it is overwritten on every open.
     */
    public static String sfData;

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.e(TAG, "onMessage");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        // Tracking has its own try block, so a JSON error here does not stop the extras handling
        // below.
        try {
            SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance(context);
            JSONObject properties = new JSONObject();
            properties.put("msg_title", message.notificationTitle);
            properties.put("msg_id", message.msgId);
            if (sensorsDataAPI != null) {
                sensorsDataAPI.track("AppReceivedNotification", properties);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(message.notificationExtras)) {
            try {
                // A bad JSON payload or a missing k17_data throws and is only logged, so the
                // arrival still reaches super below.
                PushBean pushBean = new Gson().fromJson(message.notificationExtras, PushBean.class);
                // Only the latest arrival is kept, because each one overwrites this preference.
                PreferenceHelper.getInstance().put("PUSH_ARRIVED", pushBean.k17_data.pushTaskId);
                EventBus.getDefault().post(new PushArrivedEvent(pushBean.k17_data.pushTaskId));
            } catch (Exception e) {
                Logger.e(e, "");
            }
        }
        super.onNotifyMessageArrived(context, message);
        Log.e(TAG, message.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // An SF config in the extras wins over the PushBean path; that branch returns early and
        // skips the final log line.
        sfData = SFUtils.readSFConfig(message.notificationExtras);
        if (!TextUtils.isEmpty(sfData)) {
            SFUtils.trackAppOpenNotification(context, sfData, String.valueOf(message.msgId), message.notificationTitle, message.notificationContent);
            SFUtils.handleSFConfig(context, sfData);
            return;
        } else {
            if (!TextUtils.isEmpty(message.notificationExtras)) {
                // The intent is built before parsing, so MainActivity is still launched without
                // the push extra if parsing fails; with a null k17_data the extra is set but the
                // preference and event are skipped.
                Intent intent = new Intent();
                try {
                    PushBean pushBean = new Gson().fromJson(message.notificationExtras, PushBean.class);
                    intent.putExtra("push", pushBean);
                    PreferenceHelper.getInstance().put("PUSH_OPENED", pushBean.k17_data.pushTaskId);
                    EventBus.getDefault().post(new PushOpenedEvent(pushBean.k17_data.pushTaskId));
                    Logger.e(TAG, pushBean.k17_data.target);
                } catch (Exception e) {
                    Logger.e(e, "");
                }
                // The target activity is addressed by class name, so renaming MainActivity
                // requires changing this string.
                ComponentName componentName = new ComponentName(context.getPackageName(), "com.ixneren.reader.ui.activity.MainActivity");
                intent.setComponent(componentName);
                // Already on top: SINGLE_TOP delivers the intent to that instance (NEW_TASK as a
                // receiver context is not an activity).
                if (ActivityUtils.isActivityOnTop(context, componentName.getClassName())) {
                    Logger.e(TAG, "页面在顶层");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else if (ActivityUtils.isActivityRunning(context, componentName.getClassName())) {
                    Logger.e(TAG, "非顶层");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    Logger.e(TAG, "没运行");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                // Without extras, JPush's default open handling applies.
                super.onNotifyMessageOpened(context, message);
            }
        }
        Log.e(TAG, String.valueOf(message.notificationExtras));
    }

    @Override
    public void onRegister(Context context, String s) {
        try {
            // The JPush registration id is stored as a user profile property so analytics can link
            // the device to push delivery.
            JSONObject properties = new JSONObject();
            properties.put("jgAndroidId", s);
            SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance(context);
            if (sensorsDataAPI != null) {
                sensorsDataAPI.profileSet(properties);
            }
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        super.onRegister(context, s);
    }
}
