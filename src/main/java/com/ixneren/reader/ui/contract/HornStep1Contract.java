/*
 * Deprecated first-step contract: the presenter fetches horn info and the user's kit list, and the
 * view gets a callback for each.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.HornData;
import com.ixneren.reader.model.MyKitsResult;

@Deprecated
public interface HornStep1Contract {

    interface View extends BaseContract.BaseView {
        void showHornInfo(HornData hornType);

        void showMyKitsList(MyKitsResult result);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getHornInfo();

        void getMyKitsList();
    }

}
