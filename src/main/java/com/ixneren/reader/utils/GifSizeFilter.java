package com.ixneren.reader.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.io.InputStream;

/** Keeps a GIF only if it is at least minWidth x minHeight pixels and at most maxSize bytes; other images pass. */
public class GifSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    public boolean accept(Context context, Uri uri) {
        if (!MimeType.GIF.checkType(context.getContentResolver(), uri)) {
            return true;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        long size = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                size += n;
                if (size > maxSize) {
                    return false;
                }
                out.write(buffer, 0, n);
            }
            byte[] bytes = out.toByteArray();
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        } catch (java.io.IOException e) {
            return false;
        }
        return bounds.outWidth >= minWidth && bounds.outHeight >= minHeight;
    }
}
