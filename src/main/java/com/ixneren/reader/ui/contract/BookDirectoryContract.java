package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BookDirectoryList;

/**
 * A book's directory (chapter list).
 */
public interface BookDirectoryContract {

    interface View extends BaseContract.BaseView {
        void showBookDirectory(BookDirectoryList bookDirectory);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookDirectory(long bookId);

        /** Updates the cached chapters of the book (CacheHelper), e.g. after a purchase. */
        void changeCacheForAll(long bookId);
    }
}
