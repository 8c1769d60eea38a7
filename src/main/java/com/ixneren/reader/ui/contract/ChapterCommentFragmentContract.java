package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ChapterCommentData;

/**
 * A book's chapter comments.
 */
public interface ChapterCommentFragmentContract {

    interface View extends BaseContract.BaseView {
        void showChapterCommentList(ChapterCommentData data);
        void showDeleteResult(BaseBean bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getChapterCommentList(int typeId, String bookId, int page);
        void deleteComment(long id, long groupId, int type);
    }
}
