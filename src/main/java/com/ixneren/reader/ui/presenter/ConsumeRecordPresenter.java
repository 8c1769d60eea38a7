package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ConsumeRecordContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Consume (book-coin spending) records.
 */
public class ConsumeRecordPresenter extends RxPresenter<ConsumeRecordContract.View> implements ConsumeRecordContract.Presenter<ConsumeRecordContract.View> {

    public BookApi bookApi;

    @Inject
    public ConsumeRecordPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getConsumeRecord(int page, int year, int month, String type) {
        // The callers pass the page, the year and month shown and the record type ("3", "5").
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("year", String.valueOf(year));
        params.put("month", String.valueOf(month));
        params.put("type", type);
        addSubscrebe(RxUtils.subscribe(bookApi.getConsumeRecord(params), new SampleProgressObserver<ConsumeRecordResult>(mView) {
            @Override
            public void onNext(ConsumeRecordResult data) {
                mView.showConsumeRecord(data);
            }
        }));
    }
}
