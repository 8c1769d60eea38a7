package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.model.PreferenceSelectionData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.PreferenceSelectionContract;

import javax.inject.Inject;

/**
 * 偏好选择：分类数据和启动配置
 */
public class PreferenceSelectionPresenter extends RxPresenter<PreferenceSelectionContract.View> implements PreferenceSelectionContract.Presenter<PreferenceSelectionContract.View> {

    public BookApi bookApi;

    @Inject
    public PreferenceSelectionPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBooksClassification() {
        addSubscrebe(RxUtils.subscribe(bookApi.getBooksClassification(), new SampleProgressObserver<PreferenceSelectionData>(mView) {
            @Override
            public void onNext(PreferenceSelectionData data) {
                mView.showBooksClassification(data);
            }
        }));
    }

    @Override
    public void getBookConfig() {
        addSubscrebe(RxUtils.subscribe(bookApi.getBootConfig(), new SampleProgressObserver<BootConfigData>() {
            @Override
            public void onNext(BootConfigData data) {
                if (mView != null && data != null) {
                    mView.saveConfigData(data);
                }
            }
        }));
    }
}
