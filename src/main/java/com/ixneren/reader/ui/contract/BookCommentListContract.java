package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ParagraphCommentListData;
import java.util.Map;

/**
 * Paragraph / chapter comment lists of the user or the forum.
 */
public interface BookCommentListContract {

    interface View extends BaseContract.BaseView {
        void showParagraphCommentList(ParagraphCommentListData data);
        void onDelParagraphComment(String id);
        void onDelChapterComment(String id);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getParagraphCommentList(Map<String, String> params, int type);
        void delParagraphComment(Map<String, String> params);
        void delChapterComment(String id, Map<String, String> params);
    }
}
