package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.LastRewardListData;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.RewardContract;

import javax.inject.Inject;

/**
 * Reward, red-packet and dream-gift pages: BasePayPresenter's price ladder and order, plus the
 * latest rewards of a book and the reward-video count.
 */
public class RewardPresenter extends BasePayPresenter<RewardContract.View> implements RewardContract.Presenter<RewardContract.View> {

    @Inject
    public RewardPresenter(BookApi bookApi) {
        super(bookApi);
    }

    @Override
    public void getLastRewardList(String bookId) {
        addSubscrebe(RxUtils.subscribe(bookApi.getLastRewardList(bookId), new SampleProgressObserver<LastRewardListData>(mView) {
            @Override
            public void onNext(LastRewardListData data) {
                mView.showLastRewardList(data);
            }
        }));
    }

    @Override
    public void getUserGiftCanLookVedioAdCount(String bookId) {
        addSubscrebe(RxUtils.subscribe(bookApi.getUserGiftCanLookVedioAdCount(bookId), new SampleProgressObserver<UserCanLookVedioADData>(mView) {
            @Override
            public void onNext(UserCanLookVedioADData data) {
                mView.showUserGiftCanLookVedioADCount(data);
            }
        }));
    }
}
