/*
 * Binds a mobile number and loads account info for the bind-mobile screen, reusing bookApi and the
 * code-request logic inherited from GetCodePresenter. Each call subscribes one BookApi request
 * through RxUtils, registers it with addSubscrebe, and hands the result straight to the view.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.utils.Constant;
import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BindMobileResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BindMobileContract;

import io.reactivex.Observable;

import javax.inject.Inject;

public class BindMobilPresenter extends GetCodePresenter<BindMobileContract.View> implements BindMobileContract.Presenter<BindMobileContract.View> {

    @Inject
    public BindMobilPresenter(BookApi bookApi) {
        super(bookApi);
    }

    @Override
    public void commitBindInfo(String mobile, String vecode) {
        // The third argument is always the fixed string "1"; only mobile and vecode vary per call.
        Observable<BindMobileResult> observable = bookApi.getBindMobileInfo(mobile, vecode, "1");
        addSubscrebe(RxUtils.subscribe(observable, new SampleProgressObserver<BindMobileResult>(mView) {

            @Override
            public void onNext(BindMobileResult bindMobileResult) {
                mView.showBindMobileInfo(bindMobileResult);
            }

        }));
    }

    @Override
    public void getUserInfo(int uid) {
        // Constant.ACCOUNT_INFO_KEY is passed as the extra RxUtils.subscribe argument, the same
        // slot getBookDetail fills with its cache key.
        Observable<AcountInfoResult> observable = bookApi.getAcountInfo(uid);
        addSubscrebe(RxUtils.subscribe(observable, new SampleProgressObserver<AcountInfoResult>(mView) {
            @Override
            public void onNext(AcountInfoResult acountInfoResult) {
                mView.showUserInfo(acountInfoResult);
            }
        }, Constant.ACCOUNT_INFO_KEY));
    }
}
