package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import app.core.common.util.UserManager;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.OrderRecordResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.OrderRecordContract;

import javax.inject.Inject;

/**
 * Recharge order records by year.
 */
public class OrderRecordPresenter extends RxPresenter<OrderRecordContract.View> implements OrderRecordContract.Presenter<OrderRecordContract.View> {

    public BookApi bookApi;

    @Inject
    public OrderRecordPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getOrderRecord(int page, int year) {
        addSubscrebe(RxUtils.subscribe(bookApi.getOrderRecord(UserManager.getInstance().getToken(), page, year), new SampleProgressObserver<OrderRecordResult>(mView) {
            @Override
            public void onNext(OrderRecordResult data) {
                mView.showOrderRecord(data);
            }
        }));
    }
}
