package com.ixneren.reader.ui.fragment.module.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.NewUserSignInfoResult;
import com.ixneren.reader.model.SignBookShelfDataBean;

/**
 * The sign-in state shown on the bookshelf.
 */
public interface UserSignModuleContract {

    interface View extends BaseContract.BaseView {
        void showSignInfo(SignBookShelfDataBean data);

        void showNewSignInfo(NewUserSignInfoResult data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getSignInfo();

        void getNewSignInfo();
    }
}
