/*
 * The presenter posts a comment from a parameter map and fetches a comment background for a book
 * id. The view hears success or failure and receives the background.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.FansCommentBgResult;

import java.util.Map;

public interface CommentBookContract {
    interface View extends BaseContract.BaseView {
        void commentSuccess();
        void commentFail();
        void showFansCommentBg(FansCommentBgResult fansCommentBgResult);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void postComment(Map<String, String> params);
        void getFansCommentBg(long bookId);
    }
}
