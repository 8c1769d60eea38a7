package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.util.SnackbarUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.FansCommentBgResult;
import com.ixneren.reader.ui.contract.CommentBookContract;
import com.ixneren.reader.ui.presenter.CommentBookPresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Writing a book comment; the caller waits for its result. The comment is posted like the
 * reader's chapter comments ({typeId, bookId, content, backgroundType}), without a chapter.
 */
public class CommentBookActivity extends BaseActivity implements CommentBookContract.View {

    @Inject
    public CommentBookPresenter mPresenter;

    public static void startActivityForResult(Activity context, Object type, Object bookId, Object score, int requestCode) {
        Intent intent = new Intent(context, CommentBookActivity.class);
        intent.putExtra("type", String.valueOf(type));
        intent.putExtra("bookId", String.valueOf(bookId));
        intent.putExtra("score", String.valueOf(score));
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_book;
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
        ((TextView) findViewById(R.id.tv_screen_info)).setText(R.string.screen_comment_book_activity);
        findViewById(R.id.tv_send_comment).setOnClickListener(v -> {
            showDialog();
            Map<String, String> params = new HashMap<>();
            params.put("typeId", getIntent().getStringExtra("type"));
            params.put("bookId", getIntent().getStringExtra("bookId"));
            params.put("score", getIntent().getStringExtra("score"));
            params.put("content", ((EditText) findViewById(R.id.et_book_comment)).getText().toString());
            params.put("backgroundType", "0");
            mPresenter.postComment(params);
        });
        try {
            mPresenter.getFansCommentBg(Long.parseLong(getIntent().getStringExtra("bookId")));
        } catch (RuntimeException ignored) {
            // no book id: no backgrounds to offer
        }
    }

    @Override
    public void commentSuccess() {
        hideDialog();
        SnackbarUtil.showSnackbarOnCurrentActivity("发表成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void commentFail() {
        hideDialog();
    }

    @Override
    public void showFansCommentBg(FansCommentBgResult fansCommentBgResult) {
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
        SnackbarUtil.showSnackbarOnCurrentActivity(e.getMessage());
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
