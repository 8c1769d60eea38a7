/*
 * Fetches two kinds of user sign-in info and passes each response straight to the view. Each
 * request is subscribed through RxUtils and registered with addSubscrebe so it is tied to the
 * presenter's lifetime.
 */
package com.ixneren.reader.ui.fragment.module.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.NewUserSignInfoResult;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.fragment.module.contract.UserSignModuleContract;

import javax.inject.Inject;

/**
 * 获取用户签到信息
 */
public class UserSignModulePresenter extends RxPresenter<UserSignModuleContract.View> implements UserSignModuleContract.Presenter<UserSignModuleContract.View> {

    public BookApi bookApi;

    @Inject
    public UserSignModulePresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getSignInfo() {
        // Passes no view to the observer, unlike the attention and post presenters, so the
        // observer is built with no view.
        addSubscrebe(RxUtils.subscribe(bookApi.getSignBookShelfData("1"), new SampleProgressObserver<SignBookShelfDataBean>() {
            @Override
            public void onNext(SignBookShelfDataBean data) {
                mView.showSignInfo(data);
            }
        }));
    }

    @Override
    public void getNewSignInfo() {
        addSubscrebe(RxUtils.subscribe(bookApi.getNewUserSignInfo("1"), new SampleProgressObserver<NewUserSignInfoResult>() {
            @Override
            public void onNext(NewUserSignInfoResult data) {
                mView.showNewSignInfo(data);
            }

            // Only the new-user request overrides onError, so its ApiException reaches the view
            // through showError. The plain sign-info request leaves errors to the observer's
            // default handling.
            @Override
            public void onError(ApiException e) {
                mView.showError(e);
            }
        }));
    }
}
