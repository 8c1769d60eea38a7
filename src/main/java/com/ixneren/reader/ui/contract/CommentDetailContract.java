package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.CommentDetail;

/**
 * A book comment with its replies.
 */
public interface CommentDetailContract {

    interface View extends BaseContract.BaseView {
        void showCommentDetail(CommentDetail commentDetail);
        void replySuccess();
        void replyFail();
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getCommentDetail(int page, int pageSize, String commentId, long bookId);
        void replyComment(long bookId, long commentId, String content, String title, String type);
    }
}
