package com.ixneren.reader.ui.contract;

import com.ixneren.reader.model.LastRewardListData;
import com.ixneren.reader.model.UserCanLookVedioADData;

/**
 * Reward, red-packet and dream-gift pages: the pay contract plus the latest rewards of a book and
 * the count of reward videos the user may still watch.
 */
public interface RewardContract {
    interface View extends BasePayContract.View {
        void showLastRewardList(LastRewardListData data);

        void showUserGiftCanLookVedioADCount(UserCanLookVedioADData data);
    }

    interface Presenter<T> extends BasePayContract.Presenter<T> {
        void getLastRewardList(String bookId);

        void getUserGiftCanLookVedioAdCount(String bookId);
    }
}
