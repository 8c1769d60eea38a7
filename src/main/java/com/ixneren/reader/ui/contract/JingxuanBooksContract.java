/*
 * Deprecated contract in which the presenter fetches Jingxuan books given an int limit and the
 * view shows them.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.JingxuanBooksData;

@Deprecated
public interface JingxuanBooksContract {
    interface View extends BaseContract.BaseView {
        void showJingxuanBooks(JingxuanBooksData jingxuanBooks);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getJingxuanBooks(int limit);
    }
}
