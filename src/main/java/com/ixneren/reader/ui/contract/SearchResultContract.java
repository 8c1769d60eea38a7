package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.SearchResult;
import java.util.Map;

/**
 * Search result list contract.
 */
public interface SearchResultContract {

    interface View extends BaseContract.BaseView {
        void showSearchResultList(SearchResult result);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getSearchResultList(Map<String, String> params, int type);
    }
}
