package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import common.internal.base.util.CacheHelper;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookDirectoryContract;

import java.util.HashMap;

/**
 * Loads a book's directory; the detail, reader and download presenters extend it.
 */
public class BookDirectoryPresenter<T extends BookDirectoryContract.View> extends RxPresenter<T> implements BookDirectoryContract.Presenter<T> {

    public BookApi bookApi;

    public BookDirectoryPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookDirectory(long bookId) {
        addSubscrebe(RxUtils.subscribe(bookApi.getDirectory(bookId, new HashMap<String, String>()), new SampleProgressObserver<BookDirectoryList>(mView) {
            @Override
            public void onNext(BookDirectoryList data) {
                if (mView != null) {
                    mView.showBookDirectory(data);
                }
            }
        }));
    }

    @Override
    public void changeCacheForAll(long bookId) {
        CacheHelper.changeCacheForAll(bookId);
    }
}
