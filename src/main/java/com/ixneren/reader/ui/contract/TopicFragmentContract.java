package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ForumPostData;

/**
 * Posts of a topic.
 */
public interface TopicFragmentContract {

    interface View extends BaseContract.BaseView {
        void showTopicListInfo(ForumPostData data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getTopicPostList(long topicId, int type, int page, String order);
    }
}
