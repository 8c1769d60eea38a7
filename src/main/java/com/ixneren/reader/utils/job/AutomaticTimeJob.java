/*
 * Measures how far the device clock is from a network time server and stores that difference in
 * whole seconds. onRun connects with a TimeClient, adds the time elapsed since the request to the
 * server reading, and subtracts the local wall clock. It then writes the result to the static
 * TimeUtils fields and to a per-user SharedPreferences file, where other code can read it to
 * correct local time. The job is persistent and grouped under "time", so the job queue runs these
 * jobs one at a time.
 */
package com.ixneren.reader.utils.job;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.util.Log;

import app.util.TimeUtils;
import app.core.base.util.ntp.TimeClient;
import app.core.common.util.UserManager;
import com.path.android.jobqueue.Params;

import com.ixneren.reader.ReaderApplication;
import com.path.android.jobqueue.Job;

/**
 * 校准时间任务
 */

public class AutomaticTimeJob extends Job {
    public AutomaticTimeJob() {
        super(new Params(1).persist().groupBy("time"));

    }

    private static final String TAG = "AutomaticTimeJob";

    @Override
    public void onAdded() {
        if (ReaderApplication.loggable) {
            Log.d(TAG, "addJob");
        }
    }

    @Override
    public void onRun() throws Throwable {
        //实例化客户端类
        final TimeClient tc = new TimeClient();

        //尝试连接授时服务器
        if (tc.connect("n.shufawu.com", 2000)) {
            // This runs only after a connect succeeds within the 2000 ms timeout. On failure
            // nothing is written, and the TimeUtils fields and the stored preference keep their
            // earlier values.
            final long serverTime = tc.getServerTime();

            //服务器时间加上请求完成后经过的时间
            final long currentTime = serverTime + SystemClock.elapsedRealtime() - tc.getRequestElapsedTime();

            //用这个值减去本地时间，得到时间差
            //通过SharedPreferences进行保存，利用这个时间差对现有系统时间进行校准
            final long offset = currentTime - System.currentTimeMillis();
            // millisecond 转秒
            int timeOffset = (int) (offset / 1000);

            // timeOffset above is truncated toward zero, so sub-second drift is dropped: 2,700 ms
            // becomes 2 and -1,700 ms becomes -1. The time of this correction is recorded together
            // with it.
            TimeUtils.lastCorrectionTime = System.currentTimeMillis();
            TimeUtils.timeCorrection = timeOffset;

            // The file name includes the current user id, so the offset is stored for whichever
            // user is logged in when the job runs.
            SharedPreferences preferences = ReaderApplication.getInstance().
                    getSharedPreferences("17k_" + UserManager.getInstance().getUserId(), Context.MODE_PRIVATE);
            android.content.SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("timeOffset", timeOffset);
            editor.apply();

            if (ReaderApplication.loggable) {
                Log.d(TAG, "offset = " + offset + " offset by seconds = " + timeOffset);
                Log.d(TAG, "ch=" + DateFormat.format("hh:mm:ss", currentTime));
                Log.d(TAG, "date=" + DateFormat.format("yyyy MM dd", currentTime));
            }
        } else {
            if (ReaderApplication.loggable) {
                Log.e(TAG, "request failed");
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
