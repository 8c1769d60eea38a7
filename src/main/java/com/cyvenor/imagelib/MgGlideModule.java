package com.cyvenor.imagelib;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.cyvenor.imagelib.network.OkhttpClientForImage;

import java.io.InputStream;

import app.imageload.OkHttpUrlLoader;

/**
 * The app's Glide set-up (named in the manifest): Glide's disk cache, kept here so ImageLoader can
 * look entries up and delete them, and image downloads over the app's OkHttp client.
 */
public class MgGlideModule implements GlideModule {

    public static volatile DiskCache diskCache;

    @Override
    public void applyOptions(final Context context, GlideBuilder builder) {
        final InternalCacheDiskCacheFactory factory = new InternalCacheDiskCacheFactory(context);
        builder.setDiskCache(new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                diskCache = factory.build();
                return diskCache;
            }
        });
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory2(OkhttpClientForImage.createClient(false)));
    }
}
