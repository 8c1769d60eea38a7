package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookRoomTwoLevelContract;

import java.util.Map;

import javax.inject.Inject;

/**
 * Second-level category book list.
 */
public class BookRoomTwoLevelPresenter extends RxPresenter<BookRoomTwoLevelContract.View> implements BookRoomTwoLevelContract.Presenter<BookRoomTwoLevelContract.View> {

    public BookApi bookApi;

    @Inject
    public BookRoomTwoLevelPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookList(Map<String, String> params) {
        addSubscrebe(RxUtils.subscribe(bookApi.getBookRoomTwoLevelList(params), new SampleProgressObserver<CategoryBookList>(mView) {
            @Override
            public void onNext(CategoryBookList data) {
                mView.showBookList(data);
            }
        }));
    }
}
