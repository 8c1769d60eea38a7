package com.ixneren.reader.ui.fragment.module.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.BookShelfAttention;

/**
 * The followed circles and interests shown beside the bookshelf.
 */
public interface BookShelfAttentionContract {

    interface View extends BaseContract.BaseView {
        void showAttentionList(BookShelfAttention.DataBean data);

        void showAddAttentionResult(AddAttentionResult result, int position);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAttentionList(int page);

        void addAttention(String type, long id, int status, int position);
    }
}
