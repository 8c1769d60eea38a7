package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ForumPostData;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ForumFragmentContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Forum posts, the comment gate and posting a comment.
 */
public class ForumFragmentPresenter extends RxPresenter<ForumFragmentContract.View> implements ForumFragmentContract.Presenter<ForumFragmentContract.View> {

    public BookApi bookApi;
    /** The parameters of the forum last listed; a comment written on the page goes to that forum. */
    public Map<String, String> mForumParams = new HashMap<>();

    @Inject
    public ForumFragmentPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getForumPostList(Map<String, String> params) {
        mForumParams = params;
        addSubscrebe(RxUtils.subscribe(bookApi.getForumPostList(params), new SampleProgressObserver<ForumPostData>(mView) {
            @Override
            public void onNext(ForumPostData data) {
                mView.showForumInfo(data);
            }
        }));
    }

    @Override
    public void getUserCommentStatus(Map<String, Object> params) {
        addSubscrebe(RxUtils.subscribe(bookApi.getUserCommentStatus(params), new SampleProgressObserver<UserCommentStatusData>(mView) {
            @Override
            public void onNext(UserCommentStatusData data) {
                mView.showUserCommentStatus(data);
            }
        }));
    }

    @Override
    public void postComment(Map<String, String> params) {
        addSubscrebe(RxUtils.subscribe(bookApi.createPost(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean data) {
                mView.commentSuccess();
            }
        }));
    }

    /** Posts a comment to the forum last listed. */
    public void writeChapterPostRequest(String content) {
        Map<String, String> params = new HashMap<>(mForumParams);
        params.put("content", content);
        postComment(params);
    }
}
