/*
 * Declares a deprecated pair for a book's reader comments, requested by a long bookId and a long
 * page and delivered as ReaderBookCommentListData.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ReaderBookCommentListData;

@Deprecated
public interface ReaderBookCommentContract {

    interface View extends BaseContract.BaseView {
        void showReaderBookComment(ReaderBookCommentListData readerBookCommentListData);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getReaderBookComment(long bookId, long page);
    }

}
