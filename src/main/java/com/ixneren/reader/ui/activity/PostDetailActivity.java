package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;

/**
 * A post with its replies.
 * Plain form: the screen shows its title and the extras its Intent carries.
 */
public class PostDetailActivity extends BaseActivity {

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
        StringBuilder info = new StringBuilder(getString(R.string.screen_post_detail_activity));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                info.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        ((TextView) findViewById(R.id.tv_screen_info)).setText(info);    }
}
