/*
 * Downloads an app update APK from the URL in each intent and posts an AppDownloadFinishedEvent
 * with the saved file's absolute path once the download reports done. The file name comes from the
 * URL, and any earlier file at that path is deleted before starting. A failed download deletes the
 * partial file and posts nothing. The progress listener ignores every update.
 */
package com.ixneren.reader.service;

import android.app.IntentService;
import android.content.Intent;

import app.util.CacheKeyUtil;
import app.util2.FileUtils2;

import com.ixneren.reader.network.DownloadAPI;
import com.ixneren.reader.network.download.DownloadProgressListener;
import com.ixneren.reader.support.AppDownloadFinishedEvent;
import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UpdateService extends IntentService {

    public final static String DOWN_URL = "DOWN_URL";

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String down_url = intent.getStringExtra(DOWN_URL);
        download(down_url);
    }

    private void download(String downUrl) {
        int nameStart = downUrl.lastIndexOf("/");
        int nameEnd = downUrl.lastIndexOf(".");
        // The name runs from the last slash, which is kept, up to the last dot, or to the end if
        // no dot follows the slash. For example, .../app-1.2.apk gives /app-1.2.
        String file_name = downUrl.substring(nameStart, nameEnd > nameStart ? nameEnd : downUrl.length());
        DownloadProgressListener listener = new DownloadProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {

            }
        };
        // ".apk" is added back, so the example becomes /app-1.2.apk at the path
        // FileUtils2.getApkFilePath builds for that name.
        final File outputFile = new File(FileUtils2.getApkFilePath(file_name) + ".apk");
        if (outputFile.exists()) {
            outputFile.delete();
        }
        String url_key = CacheKeyUtil.getBaseUrl(downUrl);
        DownloadAPI api = new DownloadAPI(url_key, listener);
        api.downloadAPK(downUrl, outputFile,
          new DisposableObserver<Boolean>() {
            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
                if (outputFile.exists()) {
                    outputFile.delete();
                }
            }

            @Override
            public void onNext(Boolean done) {
                if (done) {
                    EventBus.getDefault().post(new AppDownloadFinishedEvent(outputFile.getAbsolutePath()));
                }
            }

            @Override
            public void onComplete() {

            }
          });
    }
}
