package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.LastRewardListData;
import com.ixneren.reader.model.RecommendTicksCountData;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.RecommendTicksContract;

import javax.inject.Inject;

/**
 * Recommend tickets: the user's ticket count and voting for a book, on top of the reward calls.
 */
public class RecommendTicksPresenter extends BasePayPresenter<RecommendTicksContract.View> implements RecommendTicksContract.Presenter<RecommendTicksContract.View> {

    @Inject
    public RecommendTicksPresenter(BookApi bookApi) {
        super(bookApi);
    }

    @Override
    public void getUserRecommendTicksCount() {
        addSubscrebe(RxUtils.subscribe(bookApi.getUserRecommendTicksCount(), new SampleProgressObserver<RecommendTicksCountData>(mView) {
            @Override
            public void onNext(RecommendTicksCountData data) {
                mView.showUserRecommendTicksCount(data);
            }
        }));
    }

    @Override
    public void postUseRecommendTicks(String bookId, int count) {
        addSubscrebe(RxUtils.subscribe(bookApi.postUseRecommendTicks(bookId, count), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean data) {
                mView.onUseRecommendTicks(data);
            }
        }));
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
