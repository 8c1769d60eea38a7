package com.ixneren.reader.ui.contract;

import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.exception.ApiException;

/**
 * Login screen contract: phone/SMS and account/password login through BookApi.
 */
public interface LoginContract {

    interface View extends GetCodeContract.View {
        void loginSuccess(UserLoginModel model);
        void loginFail(ApiException e);
    }

    interface Presenter<T> extends GetCodeContract.Presenter<T> {
        void login(String userName, String password);
        void quickLogin(String mobile, String smsCode);
    }
}
