package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookRoomContract;

import javax.inject.Inject;

/**
 * Book room categories.
 */
public class BookRoomPresenter extends RxPresenter<BookRoomContract.View> implements BookRoomContract.Presenter<BookRoomContract.View> {

    public BookApi bookApi;

    @Inject
    public BookRoomPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookRoomList(String type) {
        addSubscrebe(RxUtils.subscribe(bookApi.getCategoryList(), new SampleProgressObserver<CategoryList>(mView) {
            @Override
            public void onNext(CategoryList data) {
                mView.showBookRoomList(data);
            }
        }));
    }
}
