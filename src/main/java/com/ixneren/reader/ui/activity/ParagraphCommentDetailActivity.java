package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;

/**
 * A paragraph comment with its replies.
 * Plain form: the screen shows its title and the extras its Intent carries.
 */
public class ParagraphCommentDetailActivity extends BaseActivity {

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
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        StringBuilder info = new StringBuilder(getString(R.string.screen_paragraph_comment_detail_activity));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                info.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        ((TextView) findViewById(R.id.tv_screen_info)).setText(info);    }
}
