package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.GiftLogResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.GiftContract;

import javax.inject.Inject;

/**
 * A book's gift log, page by page.
 */
public class GiftPresenter extends RxPresenter<GiftContract.View> implements GiftContract.Presenter<GiftContract.View> {

    public BookApi bookApi;

    @Inject
    public GiftPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getGiftsList(String bookId, int page) {
        addSubscrebe(RxUtils.subscribe(bookApi.getGiftLog(bookId, page), new SampleProgressObserver<GiftLogResult>(mView) {
            @Override
            public void onNext(GiftLogResult data) {
                mView.showFreeBooks(data);
            }
        }));
    }
}
