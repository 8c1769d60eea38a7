package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AutoSubscribeListResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.AutoSubscribeListContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Books with auto-subscribe on, and switching it off.
 */
public class AutoSubscribeListPresenter extends RxPresenter<AutoSubscribeListContract.View> implements AutoSubscribeListContract.Presenter<AutoSubscribeListContract.View> {

    public BookApi bookApi;

    @Inject
    public AutoSubscribeListPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getAutoSubscribeList(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        addSubscrebe(RxUtils.subscribe(bookApi.getAutoSubscribeList(params), new SampleProgressObserver<AutoSubscribeListResult>(mView) {
            @Override
            public void onNext(AutoSubscribeListResult data) {
                mView.showAutoSubsribeList(data);
            }
        }));
    }

    @Override
    public void getSetAutoScibe(Map<String, String> params) {
        addSubscrebe(RxUtils.subscribe(bookApi.getSetAutoOrder(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean data) {
                mView.onSetAutoScribe(data);
            }
        }));
    }
}
