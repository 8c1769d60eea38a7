/*
 * Declares a deprecated pair in which getUsedList takes no arguments and the View receives a list
 * of MyKitsHistoryResult.DataBean items instead of the whole result.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MyKitsHistoryResult;

import java.util.List;

@Deprecated
public interface MyKitsHistoryContract {

    interface View extends BaseContract.BaseView {

        void showUsedList(List<MyKitsHistoryResult.DataBean> dataBeans);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<View> {

        void getUsedList();

    }

}
