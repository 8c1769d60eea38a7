package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;

/**
 * Writing a post.
 * Plain form: the screen shows its title and the extras its Intent carries.
 */
public class CreatePostActivity extends BaseActivity {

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

    public static void startForEdit(Context context, Object post) {
        Intent intent = new Intent(context, CreatePostActivity.class);
        intent.putExtra("post", String.valueOf(post));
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
        StringBuilder info = new StringBuilder(getString(R.string.screen_create_post_activity));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                info.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        ((TextView) findViewById(R.id.tv_screen_info)).setText(info);    }
}
