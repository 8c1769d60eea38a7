/*
 * Forum list contract: the presenter loads posts from a parameter map, checks the user's comment
 * status and posts a comment. The view gets the post data, the status and a success callback with
 * no payload.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ForumPostData;
import com.ixneren.reader.model.UserCommentStatusData;

import java.util.Map;

public interface ForumFragmentContract {
    interface View extends BaseContract.BaseView {
        void showForumInfo(ForumPostData forumPostData);

        void showUserCommentStatus(UserCommentStatusData result);

        void commentSuccess();

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getForumPostList(Map<String, String> params);

        void getUserCommentStatus(Map<String, Object> params);

        void postComment(Map<String, String> params);

    }
}
