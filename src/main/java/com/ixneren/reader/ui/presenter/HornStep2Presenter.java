package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.HornSearchData;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.HornStep2Contract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Horn step 2: matching the horn to a book, ordering a paid horn, and sending a horn with one of
 * the user's free horns.
 */
@Deprecated
public class HornStep2Presenter extends RxPresenter<HornStep2Contract.View> implements HornStep2Contract.Presenter<HornStep2Contract.View> {

    public BookApi bookApi;

    @Inject
    public HornStep2Presenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void match(int hornType, String sex) {
        addSubscrebe(RxUtils.subscribe(bookApi.getHornSearch(hornType, sex), new SampleProgressObserver<HornSearchData>(mView) {
            @Override
            public void onNext(HornSearchData data) {
                mView.showMachInfo(data);
            }
        }));
    }

    @Override
    public void order(int type, int payType, int joinCount, int periodOfValidty, long bookId, String wishList, HornSendBean hornSendBean) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", "1");
        map.put("productTypeId", type + "");
        map.put("productId", hornSendBean.style_id + "");
        map.put("payType", payType + "");
        map.put("count", joinCount + "");
        map.put("period", periodOfValidty + "");
        map.put("bookId", bookId + "");
        map.put("wishList", wishList == null ? "" : wishList);
        map.put("content", hornSendBean.content == null ? "" : hornSendBean.content);
        addSubscrebe(RxUtils.subscribe(bookApi.order(map), new SampleProgressObserver<OrderInfoResult>(mView) {
            @Override
            public void onNext(OrderInfoResult data) {
                mView.showOrderResult(data);
            }
        }));
    }

    @Override
    public void sendHorn(HornSendBean hornSendBean) {
        addSubscrebe(RxUtils.subscribe(bookApi.userFreeHorn("1", hornSendBean), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean data) {
                mView.sendHornResult(data);
            }
        }));
    }
}
