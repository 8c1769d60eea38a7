package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.PostDetail;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.ui.contract.PostDetailContract;
import com.ixneren.reader.ui.presenter.PostDetailPresenter;

import javax.inject.Inject;

import app.core.common.util.UserManager;
import app.util.RequestHelper;
import app.util.SnackbarUtil;
import app.util.ViewClickHelper;

/**
 * A post with its replies (PostDetailContract's View): its title, author and text, the praise
 * count (tap to praise) and the replies, with a box to write one.
 */
public class PostDetailActivity extends BaseActivity implements PostDetailContract.View {

    @Inject
    public PostDetailPresenter mPresenter;
    public long mPostId;
    public Comment mPost;

    public static void startActivity(Context context, Object postId, Object groupId) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("postId", String.valueOf(postId));
        intent.putExtra("groupId", String.valueOf(groupId));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Object postId, Object groupId, Object fromBook) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("postId", String.valueOf(postId));
        intent.putExtra("groupId", String.valueOf(groupId));
        intent.putExtra("fromBook", String.valueOf(fromBook));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Object postId, Object groupId, Object fromBook, Object isReply) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("postId", String.valueOf(postId));
        intent.putExtra("groupId", String.valueOf(groupId));
        intent.putExtra("fromBook", String.valueOf(fromBook));
        intent.putExtra("isReply", String.valueOf(isReply));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        try {
            mPostId = Long.parseLong(getIntent().getStringExtra("postId"));
        } catch (RuntimeException e) {
            mPostId = 0;
        }
    }

    @Override
    public void configViews() {
        ViewClickHelper.setClick(findViewById(R.id.tv_post_praise), v -> RequestHelper.request(mContext,
                () -> mPresenter.praisePost(mPostId, 0, 0)));
        ViewClickHelper.setClick(findViewById(R.id.tv_send_reply), v -> RequestHelper.request(mContext, () -> {
            EditText reply = (EditText) findViewById(R.id.et_post_reply);
            String content = reply.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                mPresenter.addPostReply(mPostId, UserManager.getInstance().getUserId(), content, 0);
            }
        }));
        // the author's name follows the author
        ViewClickHelper.setClick(findViewById(R.id.tv_post_author), v -> RequestHelper.request(mContext, () -> {
            if (mPost != null && mPost.userInfo != null) {
                mPresenter.addAttention(UserManager.getInstance().getUserId(), mPost.userInfo.id);
            }
        }));
        mPresenter.getPostDetail(mPostId, UserManager.getInstance().getUserId(), 1);
    }

    @Override
    public void showPostDetail(PostDetail data) {
        mPost = data.data.threadInfo;
        ((TextView) findViewById(R.id.tv_post_title)).setText(mPost.title);
        ((TextView) findViewById(R.id.tv_post_author)).setText(mPost.userInfo == null ? "" : mPost.userInfo.nickname);
        ((TextView) findViewById(R.id.tv_post_content)).setText(mPost.summary);
        praisePostResult(mPost.praiseCount);
        LinearLayout replies = (LinearLayout) findViewById(R.id.ll_post_replies);
        replies.removeAllViews();
        if (mPost.replyData != null) {
            for (Comment reply : mPost.replyData) {
                TextView row = new TextView(this);
                row.setText((reply.userInfo == null ? "" : reply.userInfo.nickname + ": ") + reply.summary);
                replies.addView(row);
            }
        }
    }

    @Override
    public void showAddReplyResult(BaseBean baseBean) {
        ((EditText) findViewById(R.id.et_post_reply)).setText("");
        mPresenter.getPostDetail(mPostId, UserManager.getInstance().getUserId(), 1);
    }

    @Override
    public void praisePostResult(int praiseCount) {
        ((TextView) findViewById(R.id.tv_post_praise)).setText(getString(R.string.community_praise, praiseCount));
    }

    @Override
    public void deleteSuccess() {
        finish();
    }

    @Override
    public void collectSuccess(int type) {
    }

    @Override
    public void deleteReplySuccess(int position) {
        mPresenter.getPostDetail(mPostId, UserManager.getInstance().getUserId(), 1);
    }

    @Override
    public void showAddAttentionResult(AddAttentionResult data) {
        SnackbarUtil.showToast(getString(R.string.community_followed));
    }

    @Override
    public void appointSuccess(boolean success) {
    }

    @Override
    public void forbidSuccess(boolean success) {
    }

    @Override
    public void moveToTopSuccess(boolean success) {
    }

    @Override
    public void setAsPrimeSuccess(boolean success) {
    }

    @Override
    public void showUserCommentStatus(UserCommentStatusData data) {
    }

    @Override
    public void addBookShelfSuccess(String bookId) {
    }

    @Override
    public void showError(Exception e) {
        if (e instanceof ApiException) {
            SnackbarUtil.showToast(((ApiException) e).getDisplayMessage());
        }
    }

    @Override
    public void complete() {
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
