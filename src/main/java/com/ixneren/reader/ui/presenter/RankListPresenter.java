package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.observer.SampleProgressObserver;

import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter of the ranking lists: loads one list (BookApi.getRankingList) for its view. The
 * (deprecated) ranking screen only holds it.
 */
public class RankListPresenter extends RxPresenter<RankListPresenter.View> {

    /** A page that shows a ranking list. */
    public interface View extends BaseContract.BaseView {
        void showRankingList(RankingList rankingList);
    }

    public BookApi bookApi;

    @Inject
    public RankListPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    public void getRankingList(Map<String, Integer> params) {
        addSubscrebe(RxUtils.subscribe(bookApi.getRankingList(params), new SampleProgressObserver<RankingList>(mView) {
            @Override
            public void onNext(RankingList data) {
                mView.showRankingList(data);
            }
        }));
    }
}
