/*
 * Downloads a font file per intent into a temporary file, keeps a progress notification up to
 * date, broadcasts progress locally, and renames the file to its final name on success.
 * onHandleIntent skips empty URLs and fonts already on disk, picks a display name, posts the first
 * notification and calls download. The download listener throttles progress into sendNotification,
 * and the observer ends in downloadCompleted or downloadError. Both post a
 * FontDownloadFinishedEvent, with the font name on success and null on failure. The notification
 * manager and builder, the output file and the font name are fields shared by these steps.
 */
package com.ixneren.reader.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import app.util.CacheKeyUtil;
import app.util2.FileUtils2;

import com.ixneren.reader.R;
import com.ixneren.reader.network.DownloadAPI;
import com.ixneren.reader.network.bean.Download;
import com.ixneren.reader.network.download.DownloadProgressListener;
import com.ixneren.reader.support.FontDownloadFinishedEvent;
import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DownloadService extends IntentService {

  public static final String TAG = "DownloadService";
  public NotificationManager notificationManager;
  public NotificationCompat.Builder notificationBuilder;
  public int downloadCount = 0;
  private int activeNotificationID;
  public File outputFile;

  public final static String FILE_NAME = "FILE_NAME";
  public final static String DOWN_URL = "DOWN_URL";
  public final static String MESSAGE_PROGRESS = "message_progress";
  public final static String FILE_LENGTH = "FILE_LENGTH";

  public DownloadAPI api;
  /**
   * Keeps the last name set. Only the two known file names change it, and it is not reset between
   * intents.
   */
  public String font = "";// 下载的字体名称

  public DownloadService() {
    super("DownloadService");
  }

  @Override
  public void onHandleIntent(Intent intent) {
    String down_url = intent.getStringExtra(DOWN_URL);
    String file_name = intent.getStringExtra(FILE_NAME);
    if (TextUtils.isEmpty(down_url)) {
      return;
    }
    if (new File(FileUtils2.getFontFilePath(file_name)).exists()) {
      return;
    }

    if ("alibabapht.otf".equals(file_name)) {
      font = "阿里巴巴普惠体";
    } else if ("hyqh.ttf".equals(file_name)) {
      font = "汉仪旗黑";
    }

    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      notificationBuilder = new NotificationCompat.Builder(this)
          .setSmallIcon(R.mipmap.icon)
          .setContentTitle("下载")
          .setContentText(font).setAutoCancel(true);
    String sysTime = Long.toString(System.currentTimeMillis());
    // The id is the last six digits of the current millisecond time, so a time ending in 123456
    // gives 123456, and the value always fits an int.
    int notificationID = Integer.parseInt(sysTime.substring(sysTime.length() - 6, sysTime.length()));
    activeNotificationID = notificationID;
    notificationManager.notify(notificationID, notificationBuilder.build());
    download(down_url, file_name, notificationID);
  }

  private void download(String downUrl, String fileName, final int notificationID) {
    DownloadProgressListener listener = new DownloadProgressListener() {
      @Override
      public void update(long bytesRead, long contentLength, boolean done) {
        // Percent uses integer math, so 512 of 2048 bytes gives 25. An unknown length of 0 or less
        // gives 0.
        int rawProgress = contentLength > 0 ? (int) (100 * bytesRead / contentLength) : 0;
        // downloadCount stays 0 in this class, so this check lets every update through to the time
        // check.
        if (downloadCount == 0 || rawProgress > downloadCount) {
          // Updates are limited to one per 300 ms, except the last one, where bytesRead equals
          // contentLength, so the notification reaches its final value.
          if (System.currentTimeMillis() - lastUpdateNotificationTime > 300 || bytesRead == contentLength) {
            Download download = new Download();
            download.setTotalFileSize(contentLength);
            download.setCurrentFileSize(bytesRead);
            download.setProgress(rawProgress);
            sendNotification(download, notificationID);
            lastUpdateNotificationTime = System.currentTimeMillis();
          }
        }
      }
    };

    // Writing to a .tmp path keeps a partial file from passing the existence check in
    // onHandleIntent. A file left from an earlier attempt is removed first.
    outputFile = new File(FileUtils2.getFontFilePath(fileName) + ".tmp");
    if (outputFile.exists()) {
      outputFile.delete();
    }
    // A DownloadAPI is built for each download from the URL's base part and this progress
    // listener.
    String url_key = CacheKeyUtil.getBaseUrl(downUrl);
    api = new DownloadAPI(url_key, listener);
    api.downloadAPK(downUrl, outputFile,
        new DisposableObserver<Boolean>() {
          @Override
          public void onError(Throwable e) {
            downloadError(font, notificationID);
            Logger.e((Exception) e, "");
          }

          @Override
          public void onNext(Boolean done) {
            if (done) {
              downloadCompleted(font, notificationID);
            }
          }

          @Override
          public void onComplete() {

          }
        });
  }
  public long lastUpdateNotificationTime = 0;
  private void sendNotification(Download download, int notificationID) {

    sendIntent(download);

    // Progress is shown out of 100, and the text shows the current size over the total size.
    notificationBuilder.setProgress(100, download.getProgress(), false);
    notificationBuilder.setContentText(
        CacheKeyUtil.formatSize(download.getCurrentFileSize()) + "/" + CacheKeyUtil.formatSize(download
            .getTotalFileSize()));
    notificationManager.notify(notificationID, notificationBuilder.build());
  }

  private void downloadCompleted(String fontName, int notificationID) {
    Download download = new Download();
    download.setProgress(100);
    sendIntent(download);

    // 去掉 ".tmp" 后缀
    if (outputFile.exists()) {
      String newPath = outputFile.getAbsolutePath();
      // Cuts 4 characters (the dot plus 3), so font.ttf.tmp becomes font.ttf, the path that
      // onHandleIntent checks.
      outputFile.renameTo(new File(newPath.substring(0, newPath.length() - 1 - 3)));
    }

    // Cancelling and then notifying under the same id replaces the progress bar, which
    // setProgress(0, 0) clears, with the result text.
    notificationManager.cancel(notificationID);// 取消下载完毕，显示通知
    notificationBuilder.setProgress(0, 0, false);
    notificationBuilder.setContentText(fontName + " 下载成功");
    notificationManager.notify(notificationID, notificationBuilder.build());

    EventBus.getDefault().post(new FontDownloadFinishedEvent(fontName));
  }

  private void downloadError(String fontName, int notificationID) {
    Download download = new Download();
    // A failure also broadcasts progress 100, so MESSAGE_PROGRESS receivers see the same final
    // value for both outcomes. Only the event's null name marks the failure.
    download.setProgress(100);
    sendIntent(download);

    if (outputFile.exists()) {
      String newPath = outputFile.getAbsolutePath();
      outputFile.delete();
    }

    notificationManager.cancel(notificationID);// 取消下载完毕，显示通知
    notificationBuilder.setProgress(0, 0, false);
    notificationBuilder.setContentText(fontName + " 下载失败");
    notificationManager.notify(notificationID, notificationBuilder.build());

    EventBus.getDefault().post(new FontDownloadFinishedEvent(null));
  }

  private void sendIntent(Download download) {
    // The Download goes out under the "download" extra as a local broadcast, so only receivers in
    // this app registered for MESSAGE_PROGRESS get it.
    Intent intent = new Intent(MESSAGE_PROGRESS);
    intent.putExtra("download", download);
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
  }


  @Override
  public void onTaskRemoved(Intent rootIntent) {
    if (notificationManager != null) {
      // Only the most recent notification id is tracked, so removing the task cancels that
      // notification.
      notificationManager.cancel(activeNotificationID);
    }
  }
}
