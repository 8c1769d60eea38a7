package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import app.core.common.util.UserManager;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AuthorPageData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.AuthorPageContract;

import javax.inject.Inject;

/**
 * Author page.
 */
public class AuthorPagePresenter extends RxPresenter<AuthorPageContract.View> implements AuthorPageContract.Presenter<AuthorPageContract.View> {

    public BookApi bookApi;

    @Inject
    public AuthorPagePresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getAuthorInfo(String authorId) {
        addSubscrebe(RxUtils.subscribe(bookApi.getAuthorPageData(authorId, UserManager.getInstance().getToken()), new SampleProgressObserver<AuthorPageData>(mView) {
            @Override
            public void onNext(AuthorPageData data) {
                mView.showBookAuthor(data);
            }
        }));
    }
}
