package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;

/**
 * Writing a book comment; the caller waits for its result.
 * Plain form: the screen shows its title and the extras its Intent carries.
 */
public class CommentBookActivity extends BaseActivity {

    public static void startActivityForResult(Activity context, Object type, Object bookId, Object score, int requestCode) {
        Intent intent = new Intent(context, CommentBookActivity.class);
        intent.putExtra("type", String.valueOf(type));
        intent.putExtra("bookId", String.valueOf(bookId));
        intent.putExtra("score", String.valueOf(score));
        context.startActivityForResult(intent, requestCode);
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
        StringBuilder info = new StringBuilder(getString(R.string.screen_comment_book_activity));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                info.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        ((TextView) findViewById(R.id.tv_screen_info)).setText(info);    }
}
