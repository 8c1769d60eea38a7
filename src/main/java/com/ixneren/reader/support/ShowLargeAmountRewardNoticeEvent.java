package com.ixneren.reader.support;

import com.ixneren.reader.model.LargeAmountRewardNoticeData;

/**
 * Show the notice of a large reward.
 */
public class ShowLargeAmountRewardNoticeEvent {
    public LargeAmountRewardNoticeData.RewardNotice mData;

    public ShowLargeAmountRewardNoticeEvent(LargeAmountRewardNoticeData.RewardNotice data) {
        this.mData = data;
    }
}
