package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * A post with its replies.
 */
public class PostDetailActivity extends PlainScreenActivity {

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
    protected int screenTitle() {
        return R.string.screen_post_detail_activity;
    }
}
