package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.SearchAutoCmpData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.SearchContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Search screen: auto-complete, hot words and the hot-word click count.
 */
public class SearchPresenter extends RxPresenter<SearchContract.View> implements SearchContract.Presenter<SearchContract.View> {

    public BookApi bookApi;

    @Inject
    public SearchPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getAutoCompleteList(String str) {
        addSubscrebe(RxUtils.subscribe(bookApi.getSearchAutoCmpData(str), new SampleProgressObserver<SearchAutoCmpData>(mView) {
            @Override
            public void onNext(SearchAutoCmpData data) {
                mView.showAutoCompleteList(data);
            }
        }));
    }

    @Override
    public void getSearchConfig() {
        addSubscrebe(RxUtils.subscribe(bookApi.getHotSearch(), new SampleProgressObserver<HotSearchResult>(mView) {
            @Override
            public void onNext(HotSearchResult data) {
                mView.showSearchConfig(data);
            }
        }));
    }

    @Override
    public void postTipCount(int type, int count) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("id", String.valueOf(count));
        addSubscrebe(RxUtils.subscribe(bookApi.postSearchTipClicked(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean data) {
                mView.showPostTipCountResult(data);
            }
        }));
    }
}
