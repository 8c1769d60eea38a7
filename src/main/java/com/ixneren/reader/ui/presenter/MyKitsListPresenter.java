package com.ixneren.reader.ui.presenter;

import app.core.common.util.UserManager;
import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MyKitsResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MyKitsListContract;

import javax.inject.Inject;

/**
 * The user's kits: the free horns the user holds.
 */
@Deprecated
public class MyKitsListPresenter extends RxPresenter<MyKitsListContract.View> implements MyKitsListContract.Presenter<MyKitsListContract.View> {

    public BookApi bookApi;

    @Inject
    public MyKitsListPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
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
