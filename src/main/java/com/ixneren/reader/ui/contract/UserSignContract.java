/*
 * Declares the sign-in and welfare screen's view and presenter, nested in a class rather than an
 * interface. In a class a nested interface without public is only visible inside its package, so
 * both are declared public. Besides the result models, the View has signErrorCodeData, which
 * receives the ApiException itself.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.FillClickData;
import com.ixneren.reader.model.GetSignAwardBean;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.WelfareCenterBean;

public class UserSignContract {

    public interface View extends BaseContract.BaseView {
        void getSignData(WelfareCenterBean data);

        /**
         * The int day comes back with the award, matching the day passed to getSignAward.
         */
        void getSignAwardData(GetSignAwardBean data, int day);

        void getFillClickData(FillClickData data);

        /**
         * The View receives the same WelfareCenterBean.Task that getTaskAward was given, together
         * with the TaskFinishData.
         */
        void showTaskAward(TaskFinishData data, WelfareCenterBean.Task task);

        void signErrorCodeData(ApiException e);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getSignData();

        void getSignAward(String s, int day);

        void getFillClick(String s, int secretId, int secretB, int bookshelfId);

        void getTaskAward(WelfareCenterBean.Task task);
    }
}
