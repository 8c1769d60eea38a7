/*
 * Downloads APK files through the system DownloadManager and installs each one when its download
 * completes. A bound client calls startDownload on the binder, which enqueues the request and
 * stores the target path under the returned download id. A receiver registered for the service's
 * lifetime matches completion broadcasts by id and hands the path to ApkInstaller, with the root
 * flag set through setInstallMode. getProgress lets the client poll the percentage done.
 */
package com.ixneren.reader.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.LongSparseArray;

import app.reader.common.util.ApkCacheUtils;
import app.reader.common.util.ApkFileUtils;
import app.reader.common.util.ApkInstaller;

import com.orhanobut.logger.Logger;

import java.io.File;

public class DownloadApkService extends Service {
    public DownloadBinder mBinder = new DownloadBinder();
    public DownloadManager mDownloadManager;
    /**
     * Maps download ids to absolute file paths. Entries are added on each enqueue and are not
     * removed here, and only ids started by this service instance are known.
     */
    public LongSparseArray<String> mApkPaths;
    public DownloadFinishReceiver mReceiver;
    public boolean mIsRoot = false;

    public static void bindDownloadService(Context context, Intent intent, ServiceConnection connection) {
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        mApkPaths = new LongSparseArray<>();
        mReceiver = new DownloadFinishReceiver();
        // Registered here and unregistered in onDestroy, so completions that arrive while the
        // service is not running are not handled.
        registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    public class DownloadFinishReceiver extends BroadcastReceiver {

        private DownloadFinishReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A completion for a download this service did not start, or a missing id (-1), finds
            // no path and only logs.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String apkPath = mApkPaths.get(id);
            Log.d("DownloadFinishReceiver", String.valueOf(apkPath));
            if (apkPath != null && !apkPath.isEmpty()) {
                // mIsRoot is read at completion time, so calling setInstallMode after
                // startDownload still applies.
                ApkInstaller.installApk(context, apkPath, mIsRoot);
            } else {
                Logger.e("DownloadFinishReceiver", "apkPath is null");
            }
        }
    }

    public class DownloadBinder extends Binder {
        public long startDownload(String url, String name) {
            // Old APKs for this name are cleared and any file already at the destination is
            // deleted before enqueueing, so no earlier file remains at the target path.
            ApkCacheUtils.clearOldApk(DownloadApkService.this, name);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
            ApkFileUtils.deleteFile(file.getAbsolutePath());
            request.setDestinationUri(Uri.fromFile(file));
            long id = mDownloadManager.enqueue(request);
            Log.d("DownloadBinder", file.getAbsolutePath());
            mApkPaths.put(id, file.getAbsolutePath());
            return id;
        }

        public int getProgress(long downloadId) {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            int progress = 0;
            Cursor cursor = null;
            try {
                cursor = mDownloadManager.query(query);
                // An id with no row returns 0.
                if (cursor != null && cursor.moveToFirst()) {
                    int downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int total = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // Example: 2500 of 10000 bytes gives 25. Multiplying by 1.0f makes the
                    // division floating-point, so it does not truncate to 0.
                    progress = (int) ((downloaded * 1.0f / total) * 100);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return progress;
        }

        public void setInstallMode(boolean isRoot) {
            mIsRoot = isRoot;
        }
    }
}
