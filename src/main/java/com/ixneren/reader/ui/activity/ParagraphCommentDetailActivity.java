package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.PostDetail;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.view.ContentRows;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import app.util.CacheKeyUtil;
import app.util.RxUtils;

/**
 * A paragraph comment with its replies (getParagraphCommentReply).
 */
public class ParagraphCommentDetailActivity extends BaseActivity {

    @Inject
    public BookApi bookApi;

    public static void startActivity(Context context, Object commentId, Object bookId, Object chapterId, Object paragraphId) {
        Intent intent = new Intent(context, ParagraphCommentDetailActivity.class);
        intent.putExtra("commentId", String.valueOf(commentId));
        intent.putExtra("bookId", String.valueOf(bookId));
        intent.putExtra("chapterId", String.valueOf(chapterId));
        intent.putExtra("paragraphId", String.valueOf(paragraphId));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** As above, with the flag that the comment lists pass last (true for replies). */
    public static void startActivity(Context context, Object commentId, Object bookId, Object chapterId, Object paragraphId,
                                     boolean isReply) {
        Intent intent = new Intent(context, ParagraphCommentDetailActivity.class);
        intent.putExtra("commentId", String.valueOf(commentId));
        intent.putExtra("bookId", String.valueOf(bookId));
        intent.putExtra("chapterId", String.valueOf(chapterId));
        intent.putExtra("paragraphId", String.valueOf(paragraphId));
        intent.putExtra("isReply", isReply);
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
        return R.layout.activity_content_screen;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        ((TextView) findViewById(R.id.tv_content_title)).setText(R.string.screen_paragraph_comment_detail_activity);
        Map<String, Object> params = new HashMap<>();
        for (String key : new String[]{"commentId", "bookId", "chapterId", "paragraphId"}) {
            params.put(key, getIntent().getStringExtra(key));
        }
        RxUtils.subscribe(bookApi.getParagraphCommentReply(params), new SampleProgressObserver<PostDetail>() {
            @Override
            public void onNext(PostDetail data) {
                Comment comment = data.data.threadInfo;
                ((TextView) findViewById(R.id.tv_content_text)).setText(
                        (comment.userInfo == null ? "" : comment.userInfo.nickname + "：") + CacheKeyUtil.getCommentText(comment));
                LinearLayout replies = (LinearLayout) findViewById(R.id.ll_content_rows);
                replies.removeAllViews();
                if (comment.replyData != null) {
                    for (Comment reply : comment.replyData) {
                        ContentRows.add(replies, CacheKeyUtil.getReplyText(mContext, reply), null);
                    }
                }
            }
        });
    }
}
