package com.ixneren.reader.ui.fragment.module.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.base.Comment;

import java.util.List;

/**
 * The user's own posts: a page of them, and deleting one.
 */
public interface MyPostsContract {

    interface View extends BaseContract.BaseView {
        void showPostListResult(List<Comment> data, boolean loadMore);

        void deleteSuccess(int position);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getMyPostList(int filter, int type, int page, boolean loadMore);

        void delete(long postId, long groupId, int position);
    }
}
