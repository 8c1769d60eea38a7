package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.AttentionResult;

/**
 * A user's followed users / groups / threads.
 */
public interface AttentionContract {

    interface View extends BaseContract.BaseView {
        void showUserAttention(AttentionResult result);
        void showAddAttentionResult(AddAttentionResult result, int position);
        void collectSuccess(int code, int position);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getUserAttention(String type, int page, int num);
        void addAttention(String type, long id, int state, int position);
        void collect(long groupId, long threadId, int state, int position);
    }
}
