package com.ixneren.reader.ui.presenter;

import app.core.common.util.UserManager;
import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.FansCommentBgResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.CommentBookContract;

import java.util.Map;

import javax.inject.Inject;

/**
 * Posting a book comment (BookApi.createPost, as the reader posts chapter comments) and loading
 * the fans' comment backgrounds.
 */
public class CommentBookPresenter extends RxPresenter<CommentBookContract.View> implements CommentBookContract.Presenter<CommentBookContract.View> {

    public BookApi bookApi;

    @Inject
    public CommentBookPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void postComment(Map<String, String> params) {
        addSubscrebe(RxUtils.subscribe(bookApi.createPost(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean bean) {
                if (mView != null) {
                    mView.commentSuccess();
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (mView != null) {
                    mView.commentFail();
                }
            }
        }));
    }

    @Override
    public void getFansCommentBg(long bookId) {
        addSubscrebe(RxUtils.subscribe(bookApi.getFansCommentBg(bookId, UserManager.getInstance().getToken()),
                new SampleProgressObserver<FansCommentBgResult>() {
                    @Override
                    public void onNext(FansCommentBgResult result) {
                        if (mView != null) {
                            mView.showFansCommentBg(result);
                        }
                    }
                }));
    }
}
