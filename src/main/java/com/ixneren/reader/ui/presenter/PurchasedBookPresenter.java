package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.PurchasedBookContract;

import javax.inject.Inject;

/**
 * The books the user paid for (getPurchasedData): bought whole, those with chapters bought, and
 * books recommended beside them.
 */
public class PurchasedBookPresenter extends RxPresenter<PurchasedBookContract.View> implements PurchasedBookContract.Presenter<PurchasedBookContract.View> {

    public BookApi bookApi;

    @Inject
    public PurchasedBookPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getMyPurchasedBooks() {
        addSubscrebe(RxUtils.subscribe(bookApi.getPurchasedData(ReaderApplication.getInstance().getToken()), new SampleProgressObserver<MyPurchasedBooksData>(mView) {
            @Override
            public void onNext(MyPurchasedBooksData data) {
                mView.showMyPurchasedBooks(data);
            }
        }));
    }
}
