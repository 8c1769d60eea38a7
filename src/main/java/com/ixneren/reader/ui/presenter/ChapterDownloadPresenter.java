package com.ixneren.reader.ui.presenter;

import android.support.annotation.NonNull;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.ChapterSubscribeBean;
import com.ixneren.reader.model.OrderPriceData;
import com.ixneren.reader.model.SubscribeResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ChapterDownloadContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The chapter download screen's presenter: the book's directory, the price of the chosen
 * chapters and subscribing those not yet bought.
 */
public class ChapterDownloadPresenter extends BookDirectoryPresenter<ChapterDownloadContract.View>
        implements ChapterDownloadContract.Presenter<ChapterDownloadContract.View> {

    @Inject
    public ChapterDownloadPresenter(BookApi bookApi) {
        super(bookApi);
    }

    @Override
    public void subscribe(long bookId, List<Long> chapterIds) {
        ChapterSubscribeBean bean = new ChapterSubscribeBean();
        bean.chapterIds = new ArrayList<>(chapterIds);
        addSubscrebe(RxUtils.subscribe(bookApi.subscribe(bookId, bean), new SampleProgressObserver<SubscribeResult>(mView) {
            @Override
            public void onNext(@NonNull SubscribeResult result) {
                if (mView != null) {
                    mView.successSubscribe(result);
                }
            }
        }));
    }

    @Override
    public void getOrderPrice(Map<String, String> params) {
        addSubscrebe(RxUtils.subscribe(bookApi.getOrderPrice(params), new SampleProgressObserver<OrderPriceData>(mView) {
            @Override
            public void onNext(@NonNull OrderPriceData data) {
                if (mView != null) {
                    mView.showOrderPrice(data);
                }
            }
        }));
    }
}
