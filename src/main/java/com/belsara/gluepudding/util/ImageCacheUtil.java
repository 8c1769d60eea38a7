package com.belsara.gluepudding.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Keeps small images (avatars drawn into the reader's pages) in memory by URL. */
public class ImageCacheUtil {

    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static Bitmap get(String url) {
        return url == null ? null : CACHE.get(url);
    }

    public static void put(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            CACHE.put(url, bitmap);
        }
    }
}
