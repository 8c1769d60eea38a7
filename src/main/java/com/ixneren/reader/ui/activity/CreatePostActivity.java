package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.brinoria.xrichtext.entity.EditData;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.CreatePostLimit;
import com.ixneren.reader.model.EditPostResult;
import com.ixneren.reader.model.UploadPostImageResult;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.CreatePostSuccessEvent;
import com.ixneren.reader.ui.contract.CreatePostContract;
import com.ixneren.reader.ui.presenter.CreatePostPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.util.SnackbarUtil;
import app.util.ViewClickHelper;

/**
 * Writing a post (CreatePostContract's View): a title and a text, published through
 * CreatePostPresenter to a book's board (resourceId), a group (forumId) or a topic; or, when
 * started for editing, the given post's title and text, loaded and saved back to that post. A
 * published post tells the lists (CreatePostSuccessEvent) and closes the screen.
 */
public class CreatePostActivity extends BaseActivity implements CreatePostContract.View {

    @Inject
    public CreatePostPresenter mPresenter;
    public EditText mEtTitle;
    public EditText mEtContent;

    public static void start(Context context, Object forumId, Object typeId, Object resourceType, Object resourceId) {
        Intent intent = new Intent(context, CreatePostActivity.class);
        intent.putExtra("forumId", String.valueOf(forumId));
        intent.putExtra("typeId", String.valueOf(typeId));
        intent.putExtra("resourceType", String.valueOf(resourceType));
        intent.putExtra("resourceId", String.valueOf(resourceId));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, Object forumId, Object typeId, Object resourceType, Object resourceId, Object topic) {
        Intent intent = new Intent(context, CreatePostActivity.class);
        intent.putExtra("forumId", String.valueOf(forumId));
        intent.putExtra("typeId", String.valueOf(typeId));
        intent.putExtra("resourceType", String.valueOf(resourceType));
        intent.putExtra("resourceId", String.valueOf(resourceId));
        intent.putExtra("topic", String.valueOf(topic));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, Object forumId, Object typeId, Object resourceType, Object resourceId, Object topic, Object categoryId, Object category) {
        Intent intent = new Intent(context, CreatePostActivity.class);
        intent.putExtra("forumId", String.valueOf(forumId));
        intent.putExtra("typeId", String.valueOf(typeId));
        intent.putExtra("resourceType", String.valueOf(resourceType));
        intent.putExtra("resourceId", String.valueOf(resourceId));
        intent.putExtra("topic", String.valueOf(topic));
        intent.putExtra("categoryId", String.valueOf(categoryId));
        intent.putExtra("category", String.valueOf(category));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForEdit(Context context, Comment post) {
        Intent intent = new Intent(context, CreatePostActivity.class);
        intent.putExtra("post", post);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** An extra as the starter gave it; a null the starter passed arrives as "null". */
    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return TextUtils.isEmpty(value) || "null".equals(value) ? "" : value;
    }

    private long number(String name) {
        try {
            return TextUtils.isEmpty(extra(name)) ? 0 : Long.parseLong(extra(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_post;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        mEtTitle = (EditText) findViewById(R.id.et_post_title);
        mEtContent = (EditText) findViewById(R.id.et_post_content);
        String topic = extra("topic");
        if (!TextUtils.isEmpty(topic)) {
            mEtContent.setText("#" + topic + "#");
        }
        ViewClickHelper.setClick(findViewById(R.id.tv_publish), v -> publish());
        Comment post = editedPost();
        if (post != null) {
            mPresenter.getPostDetail(post.id, post.groupId);
        }
    }

    /** The post the edit starter gave, or null when a new post is written. */
    private Comment editedPost() {
        return (Comment) getIntent().getSerializableExtra("post");
    }

    private void publish() {
        String text = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            SnackbarUtil.showToast(getString(R.string.community_post_empty));
            return;
        }
        List<EditData> contents = new ArrayList<>();
        EditData line = new EditData();
        line.inputStr = text;
        contents.add(line);
        showDialog();
        Comment post = editedPost();
        if (post != null) {
            mPresenter.editBookListPost(post.id, post.groupId, post.type, post.category == null ? 0 : post.category.id,
                    mEtTitle.getText().toString().trim(), contents, 0, null, null, 0, 0, null);
            return;
        }
        mPresenter.uploadPostContent(contents, (int) number("typeId"), number("forumId"), (int) number("resourceType"),
                extra("resourceId"), mEtTitle.getText().toString().trim(), -1, extra("topic"), (int) number("categoryId"),
                null, null);
    }

    @Override
    public void showCreatePostResult(BaseBean result) {
        hideDialog();
        SnackbarUtil.showToast(getString(R.string.community_post_success));
        EventBus.getDefault().post(new CreatePostSuccessEvent());
        finish();
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
        if (e instanceof ApiException) {
            SnackbarUtil.showToast(((ApiException) e).getDisplayMessage());
        } else {
            SnackbarUtil.showToast(TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage());
        }
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public void picInserted(String imgSrc) {
    }

    @Override
    public void showProgress(int total, String current) {
    }

    @Override
    public void showUploadImageResult(UploadPostImageResult result) {
    }

    @Override
    public void checkCreatePostResult(CreatePostLimit.CreatePostLimitBean limitBean) {
    }

    @Override
    public void showPostDetail(Comment results) {
        mEtTitle.setText(results.title);
        mEtContent.setText(results.summary);
    }

    @Override
    public void editBookListPostSuccess(EditPostResult results) {
        showCreatePostResult(results);
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
