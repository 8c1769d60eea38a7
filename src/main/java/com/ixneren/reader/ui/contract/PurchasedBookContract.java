/*
 * Declares a deprecated pair that shares MyPurchasedBooksData with PurchaseBooksRecordsContract
 * but whose request takes no arguments.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MyPurchasedBooksData;

@Deprecated
public interface PurchasedBookContract {

    interface View extends BaseContract.BaseView {
        void showMyPurchasedBooks(MyPurchasedBooksData bookData);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getMyPurchasedBooks();
    }

}
