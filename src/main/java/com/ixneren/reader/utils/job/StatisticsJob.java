/*
 * Reports one statistics event to the server through BookApi, retrying briefly until the account
 * info it waits for is present. onRun calls upload up to 50 times, 100 ms apart, which is about 5
 * seconds in all. upload returns without sending while MainActivity.sAcountInfoResult is null.
 * Once the request has been executed, upload sets isFinish, and that ends the loop, whether or not
 * the request threw IOException.
 */
package com.ixneren.reader.utils.job;

import app.util.PreferenceHelper;
import com.path.android.jobqueue.Params;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.activity.MainActivity;
import com.path.android.jobqueue.Job;

import java.io.IOException;

import javax.inject.Inject;

/**
 * 统计任务
 */

public class StatisticsJob extends Job {
    @Inject
    public BookApi mBookApi;

    public int eventId;
    public boolean isFinish = false;

    public StatisticsJob(int eventId) {
        super(new Params(1).persist().groupBy("StatisticsJob"));
        ReaderApplication.getInstance().getAppComponent().inject(this);
        this.eventId = eventId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        try {

            int count = 0;

            while (true) {
                upload();

                count++;

                if (isFinish) {
                    break;
                }

                if (count >= 50) {
                    break;
                }

                Thread.sleep(100);

            }
        } catch (Exception e) {

        }
    }

    private void upload() {
        if (MainActivity.sAcountInfoResult == null) {
            return;
        }

        // Events 2 to 5 are sent at most once for each stored DEEP_LINK value. The first send
        // records a timestamp under "link#eventId", and any later job for the same pair returns
        // here without sending. For example, event 3 with link "x" uses the key "x#3".
        if (eventId == 2 || eventId == 3 || eventId == 4 || eventId == 5) {
            String link = PreferenceHelper.getInstance().getString("DEEP_LINK", "");
            long lastTime = PreferenceHelper.getInstance().getLong(link + "#" + eventId, 0);
            if (lastTime > 0) {
                return;
            }
            PreferenceHelper.getInstance().putLong(link + "#" + eventId, System.currentTimeMillis());
        }

        try {
            mBookApi.getStatisticsInfo(eventId).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        isFinish = true;
    }

    @Override
    public void onCancel() {

    }
}
