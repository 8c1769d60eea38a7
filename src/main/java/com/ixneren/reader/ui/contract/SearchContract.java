/*
 * Declares the search screen's view and presenter: autocomplete for a typed string, a no-argument
 * search config request, and a count report.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.SearchAutoCmpData;

public interface SearchContract {

    interface View extends BaseContract.BaseView {
        void showAutoCompleteList(SearchAutoCmpData data);

        void showSearchConfig(HotSearchResult result);

        //点击热词、联想词，提交给后台
        void showPostTipCountResult(BaseBean baseBean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * The raw query string goes in, and SearchAutoCmpData is the matching View result.
         */
        void getAutoCompleteList(String str);

        void getSearchConfig();

        //点击热词、联想词，提交给后台
        void postTipCount(int type, int count);
    }


}
