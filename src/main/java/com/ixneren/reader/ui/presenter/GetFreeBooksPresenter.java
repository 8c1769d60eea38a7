package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.FreeBooksData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.GetFreeBooksContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * The new user's free books: the list offered (with how many may still be taken) and taking the
 * chosen ones, whose ids travel in one comma-separated string.
 */
public class GetFreeBooksPresenter extends RxPresenter<GetFreeBooksContract.View> implements GetFreeBooksContract.Presenter<GetFreeBooksContract.View> {

    public BookApi bookApi;

    @Inject
    public GetFreeBooksPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getFreeBooks() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", ReaderApplication.getInstance().getToken());
        addSubscrebe(RxUtils.subscribe(bookApi.getFreeBooks(params), new SampleProgressObserver<FreeBooksData>(mView) {
            @Override
            public void onNext(FreeBooksData data) {
                mView.showFreeBooks(data);
            }
        }));
    }

    @Override
    public void buyFreeBook(String bookIds) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", ReaderApplication.getInstance().getToken());
        params.put("bookIds", bookIds);
        addSubscrebe(RxUtils.subscribe(bookApi.buyFreeBooks(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean data) {
                mView.showBuyFreeBooksResult(data);
            }
        }));
    }
}
