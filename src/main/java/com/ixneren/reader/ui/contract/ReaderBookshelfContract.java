/*
 * Declares a deprecated pair in which a long userId selects whose bookshelf is requested, and the
 * View receives ReaderBookshelfData.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ReaderBookshelfData;

@Deprecated
public interface ReaderBookshelfContract {

    interface View extends BaseContract.BaseView {
        void showReaderBookshelf(ReaderBookshelfData readerBookshelfData);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getReaderBookshelf(long userId);
    }

}
