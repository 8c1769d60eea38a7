package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * A user's page.
 */
public class UserPageActivity extends PlainScreenActivity {

    public static void startActivity(Context context, Object userId) {
        Intent intent = new Intent(context, UserPageActivity.class);
        intent.putExtra("userId", String.valueOf(userId));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_user_page_activity;
    }
}
