package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.UserBookshelfResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookshelfContract;

import javax.inject.Inject;

/**
 * The old bookshelf page: the user's shelf and the sign-in header.
 */
public class BookshelfPresenter extends RxPresenter<BookshelfContract.View> implements BookshelfContract.Presenter<BookshelfContract.View> {

    public BookApi bookApi;

    @Inject
    public BookshelfPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getUserBookshelfResult(int uid) {
        addSubscrebe(RxUtils.subscribe(bookApi.getUserBookshelfResult(uid), new SampleProgressObserver<UserBookshelfResult>(mView) {
            @Override
            public void onNext(UserBookshelfResult data) {
                mView.showUserBookshelf(data);
            }
        }));
    }

    @Override
    public void getSignBookShelfInfo() {
        addSubscrebe(RxUtils.subscribe(bookApi.getSignBookShelfData("bookshelf"), new SampleProgressObserver<SignBookShelfDataBean>(mView) {
            @Override
            public void onNext(SignBookShelfDataBean data) {
                mView.showSignBookShelfInfo(data);
            }
        }));
    }
}
