package com.ixneren.reader.receive;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pushes sent from the analytics (Sensors Focus) campaign console: their extras carry an
 * "sf_data" object, which names where the opened notification leads.
 */
public class SFUtils {
    public static final String KEY_SF_DATA = "sf_data";

    /** The sf_data part of a notification's extras, or null when the push is not such a push. */
    public static String readSFConfig(String extras) {
        if (TextUtils.isEmpty(extras)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(extras);
            return json.has(KEY_SF_DATA) ? json.optString(KEY_SF_DATA) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void trackAppOpenNotification(Context context, String sfData, String msgId, String title, String content) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$sf_msg_title", title);
            properties.put("$sf_msg_content", content);
            properties.put("$sf_msg_id", msgId);
            properties.put("$sf_data", sfData);
            SensorsDataAPI api = SensorsDataAPI.sharedInstance(context);
            if (api != null) {
                api.track("AppOpenNotification", properties);
            }
        } catch (JSONException ignored) {
        }
    }

    /** Opens the link the campaign names (sf_link_url), else the app itself. */
    public static void handleSFConfig(Context context, String sfData) {
        String link = null;
        try {
            link = new JSONObject(sfData).optString("sf_link_url", null);
        } catch (JSONException ignored) {
        }
        Intent intent;
        if (!TextUtils.isEmpty(link)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.setPackage(context.getPackageName());
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                return;
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
