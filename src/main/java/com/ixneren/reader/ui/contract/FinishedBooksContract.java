package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.FinishedBookResult;

/**
 * Finished-books page.
 */
public interface FinishedBooksContract {

    interface View extends BaseContract.BaseView {
        void showFinishedBooksInfo(FinishedBookResult result);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getFinishedBooksInfo(int page);
    }
}
