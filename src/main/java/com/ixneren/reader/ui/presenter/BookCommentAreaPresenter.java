/*
 * Loads one book's comment area and passes the response straight to the view. The class is marked
 * deprecated. There is a single call path: one BookApi request, tracked with addSubscrebe, then
 * showCommentList.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.CommentAreaData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookCommentAreaContract;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@Deprecated
public class BookCommentAreaPresenter extends RxPresenter<BookCommentAreaContract.View> implements BookCommentAreaContract.Presenter<BookCommentAreaContract.View> {
    public BookApi bookApi;

    @Inject
    public BookCommentAreaPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getCommentList(long bookId, Map<String, String> params) {
        // Query parameters go to the API untouched, so paging or sorting depends on what the
        // caller puts in params.
        Observable<CommentAreaData> observable = bookApi.getCommentAreaData(bookId,params);
        addSubscrebe(RxUtils.subscribe(observable, new SampleProgressObserver<CommentAreaData>(mView) {
            @Override
            public void onNext(CommentAreaData result) {
                mView.showCommentList(result);
            }
        }));
    }
}
