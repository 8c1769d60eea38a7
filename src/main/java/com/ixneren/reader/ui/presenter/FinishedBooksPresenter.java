package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.FinishedBooksContract;

import javax.inject.Inject;

/**
 * Finished books page.
 */
public class FinishedBooksPresenter extends RxPresenter<FinishedBooksContract.View> implements FinishedBooksContract.Presenter<FinishedBooksContract.View> {

    public BookApi bookApi;

    @Inject
    public FinishedBooksPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getFinishedBooksInfo(int page) {
        addSubscrebe(RxUtils.subscribe(bookApi.getFinishedBook(page), new SampleProgressObserver<FinishedBookResult>(mView) {
            @Override
            public void onNext(FinishedBookResult data) {
                mView.showFinishedBooksInfo(data);
            }
        }));
    }
}
