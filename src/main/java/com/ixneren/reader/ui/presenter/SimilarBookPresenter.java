package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.SimilarBookContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Similar books.
 */
public class SimilarBookPresenter extends RxPresenter<SimilarBookContract.View> implements SimilarBookContract.Presenter<SimilarBookContract.View> {

    public BookApi bookApi;

    @Inject
    public SimilarBookPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookList(String bookId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("bookId", Integer.valueOf(bookId));
        addSubscrebe(RxUtils.subscribe(bookApi.getRankingList(params), new SampleProgressObserver<RankingList>(mView) {
            @Override
            public void onNext(RankingList data) {
                mView.showBookList(data);
            }
        }));
    }
}
