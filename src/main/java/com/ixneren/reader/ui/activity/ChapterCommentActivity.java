package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.ChapterCommentFragment;

/**
 * A book's chapter comments, opened from the reader's chapter-comment block: hosts
 * ChapterCommentFragment with the type, chapter and book the Intent carries.
 */
public class ChapterCommentActivity extends BaseActivity {

    public static void start(Context context, Object type, Object bookId, Object chapterId, Object chapterName) {
        Intent intent = new Intent(context, ChapterCommentActivity.class);
        intent.putExtra("type", String.valueOf(type));
        intent.putExtra("bookId", String.valueOf(bookId));
        intent.putExtra("chapterId", String.valueOf(chapterId));
        intent.putExtra("chapterName", String.valueOf(chapterName));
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
        return R.layout.activity_plain_host;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        ((TextView) findViewById(R.id.tv_screen_info)).setText(getString(R.string.screen_chapter_comment_activity)
                + "\n" + getIntent().getStringExtra("chapterName"));
        if (getSupportFragmentManager().findFragmentById(R.id.fl_screen_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_screen_content, ChapterCommentFragment.getInstance((int) number("type"),
                            getIntent().getStringExtra("chapterId"), number("bookId")))
                    .commit();
        }
    }

    private long number(String extra) {
        try {
            return Long.parseLong(getIntent().getStringExtra(extra));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
