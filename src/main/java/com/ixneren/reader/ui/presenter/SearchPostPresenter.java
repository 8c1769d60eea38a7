package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.SearchResultPostData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.SearchPostContract;

import java.util.Map;

import javax.inject.Inject;

/**
 * Post search results.
 */
public class SearchPostPresenter extends RxPresenter<SearchPostContract.View> implements SearchPostContract.Presenter<SearchPostContract.View> {

    public BookApi bookApi;

    @Inject
    public SearchPostPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getSeachPostResult(Map<String, Object> params) {
        addSubscrebe(RxUtils.subscribe(bookApi.getSeachPostResult(params), new SampleProgressObserver<SearchResultPostData>(mView) {
            @Override
            public void onNext(SearchResultPostData data) {
                mView.showSearchResult(data);
            }
        }));
    }
}
