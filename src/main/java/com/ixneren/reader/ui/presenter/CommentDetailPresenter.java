package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import app.core.common.util.UserManager;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.CommentDetail;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.CommentDetailContract;

import javax.inject.Inject;

/**
 * A book comment with its replies, and replying.
 */
public class CommentDetailPresenter extends RxPresenter<CommentDetailContract.View> implements CommentDetailContract.Presenter<CommentDetailContract.View> {

    public BookApi bookApi;

    @Inject
    public CommentDetailPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getCommentDetail(int page, int pageSize, String commentId, long bookId) {
        addSubscrebe(RxUtils.subscribe(bookApi.getCommentDetail(page, pageSize, UserManager.getInstance().getToken(), Long.parseLong(commentId)), new SampleProgressObserver<CommentDetail>(mView) {
            @Override
            public void onNext(CommentDetail data) {
                mView.showCommentDetail(data);
            }
        }));
    }

    @Override
    public void replyComment(long bookId, long commentId, String content, String title, String type) {
        addSubscrebe(RxUtils.subscribe(bookApi.replyComment(bookId, commentId, content, UserManager.getInstance().getToken(), title), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean data) {
                if (data.status == null || data.status.code == 0) {
                mView.replySuccess();
                } else {
                mView.replyFail();
                }
            }
        }));
    }
}
