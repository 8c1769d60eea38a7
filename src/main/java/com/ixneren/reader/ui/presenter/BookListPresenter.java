package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BookListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookListContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 书单/专题列表：按页取书单。
 */
public class BookListPresenter extends RxPresenter<BookListContract.View> implements BookListContract.Presenter {

    public BookApi bookApi;

    @Inject
    public BookListPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * @param page the page to load, from 1
     */
    @Override
    public void getBookList(int page) {
        Map<String, Integer> map = new HashMap<>();
        map.put("page", page);
        addSubscrebe(RxUtils.subscribe(bookApi.getBookList(map), new SampleProgressObserver<BookListResult>(mView) {
            @Override
            public void onNext(BookListResult result) {
                mView.showBookList(result);
            }
        }));
    }
}
