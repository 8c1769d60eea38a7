package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.DynamicMenuConfig;
import com.ixneren.reader.model.SplashRecommend;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.SplashContract;

import javax.inject.Inject;

/**
 * 启动页：动态菜单配置和启动页推荐
 */
public class SplashPresenter extends RxPresenter<SplashContract.View> implements SplashContract.Presenter<SplashContract.View> {

    public BookApi bookApi;

    @Inject
    public SplashPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void loadDynamicMenuConfig() {
        addSubscrebe(RxUtils.subscribe(bookApi.getDynamicMenConfig(), new SampleProgressObserver<DynamicMenuConfig>() {
            @Override
            public void onNext(DynamicMenuConfig data) {
                if (mView != null) {
                    mView.loadDynamicMenuConfigResult(data);
                }
            }
        }));
    }

    @Override
    public void loadRecommendConfig() {
        addSubscrebe(RxUtils.subscribe(bookApi.getSplashRecommend(), new SampleProgressObserver<SplashRecommend>() {
            @Override
            public void onNext(SplashRecommend data) {
                if (mView != null) {
                    mView.loadRecommendConfigResult(data);
                }
            }
        }));
    }
}
