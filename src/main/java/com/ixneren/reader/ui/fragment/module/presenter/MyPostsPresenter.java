/*
 * Deletes the user's own posts and loads a paged list of the user's comments and posts for the
 * view. Each request is built as a parameter map, subscribed through RxUtils and registered with
 * addSubscrebe, so its lifetime follows the presenter.
 */
package com.ixneren.reader.ui.fragment.module.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ChapterCommentData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.fragment.module.contract.MyPostsContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MyPostsPresenter extends RxPresenter<MyPostsContract.View> implements MyPostsContract.Presenter {
    public BookApi mBookApi;

    @Inject
    public MyPostsPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    @Override
    public void delete(long postId, long groupId, final int position) {
        // The post id goes in as a separate argument. groupId and the isDel flag travel as
        // parameters.
        Map<String, String> params = new HashMap<>();
        params.put("groupId", String.valueOf(groupId));
        params.put("isDel", "2");
        addSubscrebe(RxUtils.subscribe(mBookApi.deletePost(String.valueOf(postId), params),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Returns the list position the caller passed in, so the view can remove
                        // that row once the server confirms.
                        mView.deleteSuccess(position);
                    }
                }
        ));
    }

    @Override
    public void getMyPostList(int filter, final int type, int page, final boolean loadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("typeId", String.valueOf(type));
        map.put("page", String.valueOf(page));
        map.put("filter", String.valueOf(filter));
        map.put("access_token", "1");

        addSubscrebe(RxUtils.subscribe(mBookApi.getChapterCommentList(map), new SampleProgressObserver<ChapterCommentData>(mView) {
            @Override
            public void onNext(ChapterCommentData data) {
                if (data != null) {
                    if (data.data != null) {
                        // itemType picks the layout. A comment whose type is 5 keeps 5, and every
                        // other comment takes the requested type. For example, a request with type
                        // 2 gives itemType 5 to type-5 comments and 2 to the rest.
                        for (Comment comment : data.data) {
                            if (comment.type == 5)
                                comment.itemType = 5;
                            else
                                comment.itemType = type;
                        }
                    }
                    // The view is checked before each callback because the response can arrive
                    // after the view has detached. A null response object is reported as an error,
                    // while a null data list is passed through as is.
                    if (isViewAttached())
                        mView.showPostListResult(data.data, loadMore);
                } else if (isViewAttached()) {
                    mView.showError(new Exception("comment obj is null"));
                }
            }
        }));
    }
}
