package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * Writing a post.
 */
public class CreatePostActivity extends PlainScreenActivity {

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
    protected int screenTitle() {
        return R.string.screen_create_post_activity;
    }
}
