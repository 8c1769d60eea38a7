package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.FinishedBookList;
import com.ixneren.reader.model.request.FinishedBookListBody;

/**
 * More finished books of one list.
 */
public interface FinishedBooksMoreContract {

    interface View extends BaseContract.BaseView {
        void showBookList(FinishedBookList list);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBooksList(FinishedBookListBody body);
    }
}
