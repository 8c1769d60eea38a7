package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.RecommendBooks;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MengXinUserRecommendBooksContract;

import javax.inject.Inject;

/**
 * Books recommended to a new user, one screen (batch) at a time.
 */
@Deprecated
public class MengXinUserRecommendBooksPresenter extends RxPresenter<MengXinUserRecommendBooksContract.View> implements MengXinUserRecommendBooksContract.Presenter {

    public BookApi bookApi;

    @Inject
    public MengXinUserRecommendBooksPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getRecommendBooks(int screen) {
        addSubscrebe(RxUtils.subscribe(bookApi.getRecommendBooks(screen), new SampleProgressObserver<RecommendBooks>(mView) {
            @Override
            public void onNext(RecommendBooks data) {
                mView.showRecommendBooks(data);
            }
        }));
    }
}
