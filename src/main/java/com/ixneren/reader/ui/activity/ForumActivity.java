package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;

/**
 * A forum (a book's comment board or a group).
 * Plain form: the screen shows its title and the extras its Intent carries.
 */
public class ForumActivity extends BaseActivity {

    public static void start(Context context, Object forumId, Object typeId) {
        start(context, forumId, typeId, "");
    }

    public static void start(Context context, Object forumId, Object typeId, Object bookId) {
        Intent intent = new Intent(context, ForumActivity.class);
        intent.putExtra("forumId", String.valueOf(forumId));
        intent.putExtra("typeId", String.valueOf(typeId));
        intent.putExtra("bookId", String.valueOf(bookId));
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
        StringBuilder info = new StringBuilder(getString(R.string.screen_forum_activity));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                info.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        ((TextView) findViewById(R.id.tv_screen_info)).setText(info);    }

    /** The view the forum pages' filter popup opens under. */
    public View getSpinner() {
        return findViewById(R.id.tv_screen_info);
    }

    /** Called when the filter popup closes; the plain screen keeps no filter state of its own. */
    public void forumFilterDismiss() {
    }
}
