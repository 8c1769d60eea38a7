/*
 * Declares a deprecated pair: getMyKitsList takes no arguments, the View receives the whole
 * MyKitsResult, and T picks the view type.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MyKitsResult;

@Deprecated
public interface MyKitsListContract {

    interface View extends BaseContract.BaseView {
        void showMyKitsList(MyKitsResult kitsResult);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getMyKitsList();
    }

}
