package com.cyvenor.imagelib.network;

import java.util.concurrent.TimeUnit;

import app.core.AppContext;
import app.httpdns.HttpDns;
import okhttp3.OkHttpClient;

/** The OkHttp clients that fetch images (Fresco's pipeline, the DNS interceptor). */
public final class OkhttpClientForImage {

    private OkhttpClientForImage() {
    }

    /** @param dnsEnabled resolve hosts through the app's HttpDns */
    public static OkHttpClient.Builder createClientBuilder(boolean dnsEnabled) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS);
        if (dnsEnabled && AppContext.getAppContext() != null) {
            builder.dns(HttpDns.getInstance(AppContext.getAppContext()));
        }
        return builder;
    }

    public static OkHttpClient createClient(boolean dnsEnabled) {
        return createClientBuilder(dnsEnabled).build();
    }
}
