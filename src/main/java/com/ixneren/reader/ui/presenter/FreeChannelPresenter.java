package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.FreeChannelContract;

import javax.inject.Inject;

/**
 * Free channel books.
 */
public class FreeChannelPresenter extends RxPresenter<FreeChannelContract.View> implements FreeChannelContract.Presenter<FreeChannelContract.View> {

    public BookApi bookApi;

    @Inject
    public FreeChannelPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getFreeFreeBooks(int channelId, int page) {
        addSubscrebe(RxUtils.subscribe(bookApi.getFreeChannelData(channelId), new SampleProgressObserver<WellChosenData>(mView) {
            @Override
            public void onNext(WellChosenData data) {
                mView.showFreeBooks(data);
            }
        }));
    }
}
