package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import app.core.common.util.UserManager;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.PurchaseBooksRecordsContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Purchased-book records.
 */
public class PurchaseBooksRecordsPresenter extends RxPresenter<PurchaseBooksRecordsContract.View> implements PurchaseBooksRecordsContract.Presenter<PurchaseBooksRecordsContract.View> {

    public BookApi bookApi;

    @Inject
    public PurchaseBooksRecordsPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getRecordList(String time, Map<String, String> keyValue) {
        Map<String, String> params = new HashMap<>(keyValue);
        params.put("time", time);
        addSubscrebe(RxUtils.subscribe(bookApi.getPurchasedBookRecordsData(UserManager.getInstance().getToken(), params), new SampleProgressObserver<MyPurchasedBooksData>(mView) {
            @Override
            public void onNext(MyPurchasedBooksData data) {
                mView.showRecordList(data);
            }
        }));
    }
}
