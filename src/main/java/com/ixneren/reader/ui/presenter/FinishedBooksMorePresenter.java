package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.FinishedBookList;
import com.ixneren.reader.model.request.FinishedBookListBody;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.FinishedBooksMoreContract;

import java.util.HashMap;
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
    public void getBooksList(FinishedBookListBody body) {
        // The body's field names are the request keys.
        Map<String, String> params = new HashMap<>();
        params.put("app_key", body.app_key);
        params.put("category", String.valueOf(body.category));
        params.put("priceCount", String.valueOf(body.priceCount));
        params.put("num", String.valueOf(body.num));
        params.put("page", String.valueOf(body.page));
        if (body.sort_type != null) {
            params.put("sort_type", body.sort_type);
        }
        addSubscrebe(RxUtils.subscribe(bookApi.getFinishedBookList(params), new SampleProgressObserver<FinishedBookList>(mView) {
            @Override
            public void onNext(FinishedBookList data) {
                mView.showBookList(data);
            }
        }));
    }
}
