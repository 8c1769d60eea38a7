package com.app.base.utils.ad;

import android.content.Context;

import app.util.PreferenceHelper;

import com.google.gson.Gson;
import com.ixneren.reader.common.CommonAdConfigData;
import com.ixneren.reader.model.CommonConfigData;

/**
 * Keeps the ad configuration the server sends (BookApi.getCommonAdConfig) in the preferences.
 */
public class AdConfigHelper {
    public static final String KEY_COMMON_AD_CONFIG = "COMMON_AD_CONFIG";
    public static final String KEY_COMMON_CONFIG_AD = "COMMON_CONFIG_AD";

    public static void save(Context context, CommonAdConfigData data) {
        if (data == null) {
            return;
        }
        PreferenceHelper.getInstance().putString(KEY_COMMON_AD_CONFIG, new Gson().toJson(data));
    }

    /**
     * The ad switches that come with the common config (showAd).
     */
    public static void save(Context context, CommonConfigData data) {
        if (data == null || data.data == null) {
            return;
        }
        PreferenceHelper.getInstance().putInt(KEY_COMMON_CONFIG_AD, data.data.showAd);
    }
}
