/*
 * Shows large-reward notices one at a time. Each job posts a ShowLargeAmountRewardNoticeEvent
 * carrying its notice on the default EventBus. It then keeps the "notice" group busy for ten
 * seconds, so queued notices are spaced at least ten seconds apart.
 */
package com.ixneren.reader.utils.job;

import com.path.android.jobqueue.Params;

import com.ixneren.reader.model.LargeAmountRewardNoticeData;
import com.ixneren.reader.support.ShowLargeAmountRewardNoticeEvent;
import com.path.android.jobqueue.Job;

import org.greenrobot.eventbus.EventBus;

public class NoticeLargeAmountRewardJob extends Job{
    public LargeAmountRewardNoticeData.RewardNotice mdata;

    public NoticeLargeAmountRewardJob(LargeAmountRewardNoticeData.RewardNotice data) {
        super(new Params(1).persist().groupBy("notice"));
        this.mdata = data;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        EventBus.getDefault().post(new ShowLargeAmountRewardNoticeEvent(mdata));
        try {
            Thread.sleep(10000);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCancel() {

    }
}
