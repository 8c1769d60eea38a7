package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.SearchResultContract;

import java.util.Map;

import javax.inject.Inject;

/**
 * Search results; type 1 asks for the recommended results.
 */
public class SearchResultPresenter extends RxPresenter<SearchResultContract.View> implements SearchResultContract.Presenter<SearchResultContract.View> {

    public BookApi bookApi;

    @Inject
    public SearchResultPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getSearchResultList(Map<String, String> params, int type) {
        addSubscrebe(RxUtils.subscribe(type == 1 ? bookApi.getRecommendSearchResult(params) : bookApi.getSearchResult(params), new SampleProgressObserver<SearchResult>(mView) {
            @Override
            public void onNext(SearchResult data) {
                mView.showSearchResultList(data);
            }
        }));
    }
}
