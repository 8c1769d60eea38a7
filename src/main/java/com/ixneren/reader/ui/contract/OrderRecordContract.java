package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.OrderRecordResult;

/**
 * Recharge order records.
 */
public interface OrderRecordContract {

    interface View extends BaseContract.BaseView {
        void showOrderRecord(OrderRecordResult result);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getOrderRecord(int page, int year);
    }
}
