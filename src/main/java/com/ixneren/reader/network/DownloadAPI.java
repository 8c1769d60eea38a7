/*
 * Downloads a file over HTTP with Retrofit and RxJava, reporting progress through an interceptor
 * on the OkHttp client. The constructor builds the client and the Retrofit instance. downloadAPK
 * then creates the service on first use, writes the streamed body to the target file and emits
 * true or false to the caller's observer.
 */
package com.ixneren.reader.network;

import android.support.annotation.NonNull;

import app.util2.FileUtils2;

import com.ixneren.reader.network.download.DownloadProgressInterceptor;
import com.ixneren.reader.network.download.DownloadProgressListener;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownloadAPI {

    public static final int DEFAULT_TIMEOUT = 15;
    public static final String TAG = "DownloadAPI";
    public Retrofit retrofit;
    public DownloadService downloadService;

    public DownloadAPI(String baseUrl, DownloadProgressListener downloadProgressListener) {

        // Every response passes through this interceptor, which feeds bytes read to the listener.
        DownloadProgressInterceptor downloadProgressInterceptor = new DownloadProgressInterceptor(downloadProgressListener);
        OkHttpClient client = new OkHttpClient.Builder().
                addInterceptor(downloadProgressInterceptor).
                retryOnConnectionFailure(false).
                connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).
                build();

        retrofit = new Retrofit.Builder().
                baseUrl(baseUrl).
                client(client).
                addCallAdapterFactory(RxJava2CallAdapterFactory.create()).
                build();
    }

    public void downloadAPK(@NonNull String fileUrl, final File file, DisposableObserver hd){
        // The service is created on first use and reused afterwards; retrofit is always set by the
        // constructor before this point.
        if (downloadService == null) {
            downloadService = retrofit.create(DownloadService.class);
        }
        // No subscribeOn is applied here, so with the synchronous
        // RxJava2CallAdapterFactory.create() the request and file write run on whichever thread
        // calls this method.
        downloadService.
                download(fileUrl).
                map(responseBody -> {
                        boolean success = true;
                        try {
                            FileUtils2.writeToFile(responseBody.byteStream(), file);
                        } catch (Exception e) {
                            // A write failure is reported as a false onNext value rather than
                            // through onError, so observers must check the emitted flag.
                            success = false;
                        }

                        return success;
                }).
                subscribeWith(hd);
    }
}
