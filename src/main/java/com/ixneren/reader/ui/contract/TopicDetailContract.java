package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.TopicDetailResult;

/**
 * A topic page.
 */
public interface TopicDetailContract {

    interface View extends BaseContract.BaseView {
        void showTopicList(TopicDetailResult result);
        void showAddAttentionResult(AddAttentionResult result);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getTopicList(long topicId);
        void getTopicList(String topicName);
        void addAttention(long topicId, int status);
    }
}
