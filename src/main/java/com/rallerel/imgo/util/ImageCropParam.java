/*
 * Builds crop parameters for image URLs and appends them to a URL. Builder collects a "width x
 * height" dimension and a format, webp unless set. The constructor scales the dimension and picks
 * a quality tag by the default level, SIZE_HIGH, so the dimension keeps its numbers and the tag is
 * "h". getImgUrlWithCropParam appends dimension, tag and format, or dimension and the original
 * extension, depending on ThirdPartyKeys.WEBP_SWITCH, and can first rescale the dimension by
 * screen density.
 */
package com.rallerel.imgo.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.core.AppContext;
import app.session.ThirdPartyKeys;
import app.util2.QueryPatterns;
import app.util2.ScreenUtil;
import app.util2.StringUtils;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 图片裁剪参数构造器
 */
public class ImageCropParam {

    /** 图片裁剪参数分隔符 */
    public static final String SEPARATOR = "x";

    /**
     * 高质量，尺寸不缩小
     */
    public static final int SIZE_HIGH = 3;
    /**
     * 中质量，尺寸缩小为1/1.5
     */
    public static final int SIZE_MEDIUM = 2;
    /**
     * 低质量，尺寸缩小为1/1.75
     */
    public static final int SIZE_LOW = 1;
    /**
     * 图片宽度与高度参数，格式为："宽x高"
     */
    public String dimension;
    /**
     * 图片质量参数：l、m 或 h
     */
    public String sizeTag;
    /**
     * 图片格式参数
     */
    public String format;

    public static int getDefaultSizeLevel() {
        return SIZE_HIGH;
    }

    public static class Builder {

        public String dimension;
        //默认格式为webP
        public String format = "webp";

        /**
         * 设置图片裁剪尺寸
         *
         * @param dimension 图片裁剪尺寸,格式："宽x高"
         * @return 当前的Builder
         */
        public Builder setDimension(String dimension) {
            this.dimension = dimension;
            return this;
        }

        /**
         * 设置图片解码格式
         *
         * @return 当前的Builder
         */
        public Builder setFormat(String format) {
            this.format = format;
            return this;
        }

        public ImageCropParam build() {
            return new ImageCropParam(this);
        }
    }

    public ImageCropParam(@NonNull Builder builder) {
        // Both values come from getDefaultSizeLevel, so at the current level every instance gets
        // an unscaled dimension and sizeTag "h"; the builder's format passes through as set, even
        // null.
        dimension = getDimension(builder.dimension, getDefaultSizeLevel());
        sizeTag = getSizeTag(getDefaultSizeLevel());
        format = builder.format;
    }

    public static int scaleDimension(int dimen, float density) {
        // Adds 0.5 before the int cast, rounding positive results to the nearest int; e.g. 100 at
        // 1.2 gives 120.
        return (int) (dimen * density + 0.5);
    }

    @WithTryCatchRuntime
    private String getDimension(@Nullable String dimension, int level) {
        // Empty input gives "", and anything that does not split into exactly two parts is
        // returned unchanged.
        if (StringUtils.isEmpty(dimension)) {
            return "";
        }
        String[] dimens = TextUtils.split(dimension, QueryPatterns.LETTER_X_PATTERN);
        if (dimens.length != 2) {
            return dimension;
        }

        float factor = 1f;
        // An unknown level keeps factor 1, the same as SIZE_HIGH.
        switch (level) {
            case SIZE_HIGH:
                factor = 1f;
                break;
            case SIZE_MEDIUM:
                factor = 1.5f;
                break;
            case SIZE_LOW:
                factor = 1.75f;
                break;
        }
        // Each side is divided by the factor; e.g. "300x200" at SIZE_MEDIUM becomes "200x133". A
        // blank or non-integer side becomes "", so "abcx200" at SIZE_HIGH gives "x200".
        dimens[0] = calculation(dimens[0], factor);
        dimens[1] = calculation(dimens[1], factor);
        return dimens[0] + SEPARATOR + dimens[1];
    }

    private String getSizeTag(int level) {
        // Unknown levels fall back to "m".
        String tag = "m";
        switch (level) {
            case SIZE_HIGH:
                tag = "h";
                break;
            case SIZE_MEDIUM:
                tag = "m";
                break;
            case SIZE_LOW:
                tag = "l";
                break;
        }
        return tag;
    }

    @WithTryCatchRuntime
    private String calculation(@Nullable String str, float factor) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim())) {
            return "";
        }
        try {
            int dimen = Integer.parseInt(str.trim());
            float f = dimen * 1.0f;
            // The cast truncates instead of rounding as scaleDimension does; e.g. 301 / 1.75 gives
            // 172.
            return String.valueOf((int) (f * 1.0f / factor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设备密度转换
     */
    @WithTryCatchRuntime
    public static String getDimension4Dpi(@NonNull Context context, int width, int height) {
        // Up to 240 dpi keeps the size, up to 320 scales by 1.2, up to 480 by 1.3, above that by
        // 1.4; e.g. 100x100 at 320 dpi becomes "120x120".
        int densityDpi = ScreenUtil.getDensityDpi(context);
        float dpi = 1.0f;
        if (densityDpi <= 240) {
            dpi = 1.0f;
        } else if (densityDpi <= 320) {
            dpi = 1.2f;
        } else if (densityDpi <= 480) {
            dpi = 1.3f;
        } else {
            dpi = 1.4f;
        }
        width = scaleDimension(width, dpi);
        height = scaleDimension(height, dpi);
        return width + SEPARATOR + height;
    }

    /**
     * 算法用于支持根据不同设备密度组装尺寸
     * 示例：getDimension4Dpi(context, "100x100");
     */
    @WithTryCatchRuntime
    public static String getDimension4Dpi(@NonNull Context context, @Nullable String dimension) {
        // Empty input, a string not splitting into two parts, or parts that fail to parse are
        // returned as given, since the catch falls through to the last return.
        if (StringUtils.isEmpty(dimension)) {
            return dimension;
        }
        try {
            String[] dimens = TextUtils.split(dimension, QueryPatterns.LETTER_X_PATTERN);
            if (dimens.length != 2) {
                return dimension;
            }
            int width, height;
            width = Integer.parseInt(dimens[0].trim());
            height = Integer.parseInt(dimens[1].trim());
            return getDimension4Dpi(context, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dimension;
    }

    /**
     * 生成图片连接
     *
     * @param imgUrl 图片原url，不带参数
     * @param param  图片裁剪参数
     * @return 返回裁剪后的图片url
     */
    @WithTryCatchRuntime
    @Nullable
    public static String getImgUrlWithCropParam(@Nullable String imgUrl, @Nullable ImageCropParam param) {
        return getImgUrlWithCropParam(imgUrl, param, false);
    }

    /**
     * 生成图片连接
     *
     * @param imgUrl 图片原url，不带参数
     * @param param  图片裁剪参数
     * @param scale  true按DPI转换 false 不转换
     * @return 返回裁剪后的图片url
     */
    @WithTryCatchRuntime
    @Nullable
    public static String getImgUrlWithCropParam(@Nullable String imgUrl, @Nullable ImageCropParam param, boolean scale) {
        // A null param leaves the URL untouched, while an empty URL with a non-null param becomes
        // null.
        if (param == null) {
            return imgUrl;
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            String dimension = param.dimension;
            if (scale) {
                dimension = getDimension4Dpi(AppContext.getAppContext(), dimension);
            }
            // The extension check is case-sensitive; a URL not ending in one of these comes back
            // unchanged.
            if (imgUrl.endsWith(".jpg") || imgUrl.endsWith(".jpeg") || imgUrl.endsWith(".png") || imgUrl.endsWith(".gif") || imgUrl.endsWith(".bmp") || imgUrl.endsWith(".webp")) {
                //附加裁剪参数
                int index = imgUrl.lastIndexOf(".");
                if (ThirdPartyKeys.WEBP_SWITCH == 1) {
                    // With the switch at 1, "a/b.jpg" and "300x200" give "a/b.jpg_300x200_h.webp";
                    // otherwise they give "a/b.jpg_300x200.jpg", repeating the extension found
                    // after the last dot.
                    imgUrl = String.format("%s_%s_%s.%s", imgUrl, dimension, param.sizeTag, param.format);
                } else {
                    imgUrl = String.format("%s_%s%s", imgUrl, dimension, imgUrl.substring(index));
                }
            }
        } else {
            imgUrl = null;
        }
        return imgUrl;
    }
}
