package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * The user's posts.
 */
public class MyPostsActivity extends PlainScreenActivity {

    public static void startActivity(Context context, Object type) {
        Intent intent = new Intent(context, MyPostsActivity.class);
        intent.putExtra("type", String.valueOf(type));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_my_posts_activity;
    }
}
