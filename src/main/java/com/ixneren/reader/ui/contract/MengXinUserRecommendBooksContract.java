/*
 * Declares a deprecated view and presenter pair for recommended books. Its Presenter is bound to
 * this View type and takes an int screen argument.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.RecommendBooks;

@Deprecated
public interface MengXinUserRecommendBooksContract {

    interface View extends BaseContract.BaseView {
        void showRecommendBooks(RecommendBooks recommendBooks);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getRecommendBooks(int screen);
    }
}
