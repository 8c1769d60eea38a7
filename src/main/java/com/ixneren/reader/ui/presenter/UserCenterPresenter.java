package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.UserCenterBannerData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.UserCenterContract;

import javax.inject.Inject;

/**
 * 个人中心：“我的”页的横幅
 */
public class UserCenterPresenter extends RxPresenter<UserCenterContract.View> implements UserCenterContract.Presenter<UserCenterContract.View> {

    public BookApi bookApi;

    @Inject
    public UserCenterPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getMineBanner() {
        addSubscrebe(RxUtils.subscribe(bookApi.getMineBanner(), new SampleProgressObserver<UserCenterBannerData>(mView) {
            @Override
            public void onNext(UserCenterBannerData data) {
                if (mView != null) {
                    mView.showMineBanner(data);
                }
            }
        }));
    }
}
