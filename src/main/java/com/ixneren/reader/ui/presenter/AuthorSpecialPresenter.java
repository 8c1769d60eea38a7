package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AuthorSpecialResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.AuthorSpecialContract;

import javax.inject.Inject;

/**
 * Author specials.
 */
public class AuthorSpecialPresenter extends RxPresenter<AuthorSpecialContract.View> implements AuthorSpecialContract.Presenter<AuthorSpecialContract.View> {

    public BookApi bookApi;

    @Inject
    public AuthorSpecialPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getTopicList() {
        addSubscrebe(RxUtils.subscribe(bookApi.getAuthorSpecailList(), new SampleProgressObserver<AuthorSpecialResult>(mView) {
            @Override
            public void onNext(AuthorSpecialResult data) {
                mView.showTopicList(data);
            }
        }));
    }
}
