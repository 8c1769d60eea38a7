package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import app.core.common.util.UserManager;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.HornData;
import com.ixneren.reader.model.MyKitsResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.HornStep1Contract;

import javax.inject.Inject;

/**
 * Horn (broadcast) step 1: horn styles and the user's kits.
 */
public class HornStep1Presenter extends RxPresenter<HornStep1Contract.View> implements HornStep1Contract.Presenter<HornStep1Contract.View> {

    public BookApi bookApi;

    @Inject
    public HornStep1Presenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getHornInfo() {
        addSubscrebe(RxUtils.subscribe(bookApi.getHornConfig(""), new SampleProgressObserver<HornData>(mView) {
            @Override
            public void onNext(HornData data) {
                mView.showHornInfo(data);
            }
        }));
    }

    @Override
    public void getMyKitsList() {
        addSubscrebe(RxUtils.subscribe(bookApi.getMyKits(UserManager.getInstance().getToken()), new SampleProgressObserver<MyKitsResult>(mView) {
            @Override
            public void onNext(MyKitsResult data) {
                mView.showMyKitsList(data);
            }
        }));
    }
}
