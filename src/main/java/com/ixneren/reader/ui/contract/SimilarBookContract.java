package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.RankingList;

/**
 * Similar books.
 */
public interface SimilarBookContract {

    interface View extends BaseContract.BaseView {
        void showBookList(RankingList rankList);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookList(String bookId);
    }
}
