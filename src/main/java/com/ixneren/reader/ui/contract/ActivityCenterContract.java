package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ActivityListResult;

/**
 * Activity centre list.
 */
public interface ActivityCenterContract {

    interface View extends BaseContract.BaseView {
        void showActivityList(ActivityListResult result);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getActivityList();
    }
}
