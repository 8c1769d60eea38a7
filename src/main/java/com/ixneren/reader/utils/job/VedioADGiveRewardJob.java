/*
 * Waits for a video ad task to finish and announces the outcome on the default EventBus. onRun
 * polls the VIDEO_TASK_FINISH preference every 100 ms, up to 50 times. As soon as the preference
 * is true, upload posts VideoTaskFinishEvent with result 1 and sets isFinish, which stops the
 * loop.
 */
package com.ixneren.reader.utils.job;

import app.util.PreferenceHelper;
import com.path.android.jobqueue.Params;

import com.path.android.jobqueue.Job;
import com.belsara.gluepudding.ad.event.VideoTaskFinishEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 等待看视频广告任务完成并通知结果
 */

public class VedioADGiveRewardJob extends Job {
    public int eventId;
    public boolean isFinish = false;

    public VedioADGiveRewardJob(int eventId) {
        super(new Params(1).persist().groupBy("VedioADGiveRewardJob"));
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

                // This check comes after the isFinish check, so success on the 50th poll still
                // wins. After about 5 seconds without success, the LOOK_VEDIO_TYPE preference is
                // reset to 0 and result 0 is posted.
                if (count >= 50) {
                    PreferenceHelper.getInstance().putInt("LOOK_VEDIO_TYPE", 0);
                    EventBus.getDefault().post(new VideoTaskFinishEvent(eventId, 0));
                    break;
                }

                Thread.sleep(100);

            }
        } catch (Exception e) {

        }
    }

    private void upload() {
        if (!PreferenceHelper.getInstance().getBoolean("VIDEO_TASK_FINISH", false)) {
            return;
        }
        isFinish = true;
        EventBus.getDefault().post(new VideoTaskFinishEvent(eventId, 1));
    }

    @Override
    public void onCancel() {

    }
}
