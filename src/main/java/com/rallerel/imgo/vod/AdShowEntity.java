/*
 * Holds the link, link type, text and the two reporting URLs for an ad shown inside or below a
 * video. It converts to and from JSON through JsonUtils: stringToObject parses and toString
 * serializes the same fields.
 */
package com.rallerel.imgo.vod;

import android.text.TextUtils;

import app.scan.json.JsonUtils;

import com.cyvenor.json.JsonInterface;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * 视频内广告和底部广告Bean
 */
public class AdShowEntity implements Serializable, JsonInterface {

    public static final long serialVersionUID = 2412758432437400646L;

    public String url;//跳转链接

    public String text; // 图片文字
    public String url_type;//跳转链接类型
    /**
     * 视频内广告点击曝光统计
     */
    public String click_report_url;//点击曝光
    public String show_report_url; // 视频内广告曝光统计
    /**
     * Returns null for null or empty input and also when parsing throws, so callers must
     * null-check instead of catching.
     */
    public static AdShowEntity stringToObject(String objectString) {
        if (TextUtils.isEmpty(objectString)) {
            return null;
        }

        try {
            return JsonUtils.fromJson(objectString, AdShowEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this, (Type) AdShowEntity.class);
    }

}
