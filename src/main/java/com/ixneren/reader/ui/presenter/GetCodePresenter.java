package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.GetCodeContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests SMS codes through BookApi; the login and bind-phone presenters extend it. An error,
 * such as 11345 (image captcha needed), reaches the view's showError.
 */
public class GetCodePresenter<T extends GetCodeContract.View> extends RxPresenter<T> implements GetCodeContract.Presenter<T> {

    public BookApi bookApi;

    public GetCodePresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getSmsCode(String mobile, String imgCode, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("captcha", imgCode);
        addSubscrebe(RxUtils.subscribe(bookApi.getSmsCode(String.valueOf(type), params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean data) {
                mView.showSmsCode(data);
            }
        }));
    }
}
