package com.app.base.utils.ad;

import android.content.Context;

import app.util.PreferenceHelper;

import com.google.gson.Gson;
import com.ixneren.reader.common.CommonAdConfigData;

/**
 * Keeps the ad configuration the server sends (BookApi.getCommonAdConfig) in the preferences.
 */
public class AdConfigHelper {
    public static final String KEY_COMMON_AD_CONFIG = "COMMON_AD_CONFIG";

    public static void save(Context context, CommonAdConfigData data) {
        if (data == null) {
            return;
        }
        PreferenceHelper.getInstance().putString(KEY_COMMON_AD_CONFIG, new Gson().toJson(data));
    }
}
