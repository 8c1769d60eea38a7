package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.SearchResultPostData;
import java.util.Map;

/**
 * Post search results.
 */
public interface SearchPostContract {

    interface View extends BaseContract.BaseView {
        void showSearchResult(SearchResultPostData data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getSeachPostResult(Map<String, Object> params);
    }
}
