/*
 * The presenter fetches the free-book offer and buys books given as one id string. The view shows
 * the offer and the purchase result.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.FreeBooksData;

public interface GetFreeBooksContract {
    interface View extends BaseContract.BaseView {
       void showFreeBooks(FreeBooksData freeBooks);

       void showBuyFreeBooksResult(BaseBean baseBean);


    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getFreeBooks();
        void buyFreeBook(String bookIds);

    }
}
