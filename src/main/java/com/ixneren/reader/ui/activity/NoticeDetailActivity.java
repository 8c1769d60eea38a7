package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;

/**
 * A notice: its title and text (and its time, when it has one).
 */
public class NoticeDetailActivity extends BaseActivity {

    public static void startActivity(Context context, Object title, Object time, Object url, Object content) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("title", String.valueOf(title));
        intent.putExtra("time", time == null ? null : String.valueOf(time));
        intent.putExtra("url", String.valueOf(url));
        intent.putExtra("content", String.valueOf(content));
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
        String time = getIntent().getStringExtra("time");
        ((TextView) findViewById(R.id.tv_content_title)).setText(getIntent().getStringExtra("title")
                + (time == null || time.isEmpty() ? "" : "\n" + time));
        ((TextView) findViewById(R.id.tv_content_text)).setText(getIntent().getStringExtra("content"));
    }
}
