/*
 * Declares a pair for purchase records: getRecordList takes a String time and a map of extra
 * string parameters, and the View receives MyPurchasedBooksData.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MyPurchasedBooksData;

import java.util.Map;

public interface PurchaseBooksRecordsContract {

    interface View extends BaseContract.BaseView {
        void showRecordList(MyPurchasedBooksData data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getRecordList(String time, Map<String, String> keyValue);
    }

}
