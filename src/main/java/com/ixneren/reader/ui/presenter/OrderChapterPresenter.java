package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.OrderPriceData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.OrderChapterContract;

import java.util.Map;

import javax.inject.Inject;

/**
 * Ordering chapters or a whole book: BasePayPresenter's ladder and order, plus the price of a
 * chosen chapter range.
 */
public class OrderChapterPresenter extends BasePayPresenter<OrderChapterContract.View> implements OrderChapterContract.Presenter<OrderChapterContract.View> {

    @Inject
    public OrderChapterPresenter(BookApi bookApi) {
        super(bookApi);
    }

    @Override
    public void getOrderPrice(Map<String, String> params) {
        addSubscrebe(RxUtils.subscribe(bookApi.getOrderPrice(params), new SampleProgressObserver<OrderPriceData>(mView) {
            @Override
            public void onNext(OrderPriceData data) {
                mView.showOrderPrice(data);
            }
        }));
    }
}
