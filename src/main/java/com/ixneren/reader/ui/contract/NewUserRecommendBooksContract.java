/*
 * Declares a deprecated pair whose View receives a RecommendBooksBean from the statistics model
 * package, and whose getRecommendBooks takes no screen argument.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.statistics.RecommendBooksBean;

@Deprecated
public interface NewUserRecommendBooksContract {
    interface View extends BaseContract.BaseView {
        void showRecommendBooks(RecommendBooksBean recommendBooks);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getRecommendBooks();
    }
}
