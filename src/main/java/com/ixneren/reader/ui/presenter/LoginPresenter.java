package com.ixneren.reader.ui.presenter;

import app.util.PreferenceHelper;
import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.observer.MyObserver;
import com.ixneren.reader.ui.contract.LoginContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Account/password and phone/SMS-code login through BookApi. A refused login reaches the view's
 * loginFail with the server's code (1102 not registered, 1104 wrong password).
 */
public class LoginPresenter extends GetCodePresenter<LoginContract.View> implements LoginContract.Presenter<LoginContract.View> {

    @Inject
    public LoginPresenter(BookApi bookApi) {
        super(bookApi);
    }

    @Override
    public void login(String userName, final String password) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", userName);
        map.put("password", password);
        // Same keys and login type as MainActivityPresenter.doLogin; the password is not kept.
        doLogin(bookApi.getUserLogin(map), -1);
    }

    @Override
    public void quickLogin(String mobile, String smsCode) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("authCode", smsCode);
        doLogin(bookApi.getQuickLogin(map), 0);
    }

    private void doLogin(Observable<UserLoginModel> observable, final int loginType) {
        addSubscrebe(RxUtils.subscribe(observable, new MyObserver<UserLoginModel>() {
            @Override
            public void onNext(UserLoginModel model) {
                if (mView == null) {
                    return;
                }
                if (model != null && model.status != null && model.status.code != 0) {
                    mView.loginFail(new ApiException(new Exception(model.status.msg), model.status.code));
                    return;
                }
                PreferenceHelper.getInstance().putInt("LOGIN_TYPE", loginType);
                mView.loginSuccess(model);
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.loginFail(e);
                }
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.complete();
                }
            }
        }));
    }
}
