package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.FinishedBookList;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.FinishedBooksMoreContract;

import java.util.Map;

import javax.inject.Inject;

/**
 * More finished books of one list.
 */
public class FinishedBooksMorePresenter extends RxPresenter<FinishedBooksMoreContract.View> implements FinishedBooksMoreContract.Presenter<FinishedBooksMoreContract.View> {

    public BookApi bookApi;

    @Inject
    public FinishedBooksMorePresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBooksList(Map<String, String> params) {
        addSubscrebe(RxUtils.subscribe(bookApi.getFinishedBookList(params), new SampleProgressObserver<FinishedBookList>(mView) {
            @Override
            public void onNext(FinishedBookList data) {
                mView.showBookList(data);
            }
        }));
    }
}
