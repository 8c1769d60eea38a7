package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.CommentAreaData;
import java.util.Map;

/**
 * A book's comment area.
 */
public interface BookCommentAreaContract {

    interface View extends BaseContract.BaseView {
        void showCommentList(CommentAreaData data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getCommentList(long bookId, Map<String, String> params);
    }
}
