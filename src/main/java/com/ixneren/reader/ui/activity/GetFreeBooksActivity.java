package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * Free books for a new user.
 */
public class GetFreeBooksActivity extends PlainScreenActivity {

    public static void start(Context context, Object freeBooks) {
        Intent intent = new Intent(context, GetFreeBooksActivity.class);
        intent.putExtra("freeBooks", String.valueOf(freeBooks));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_get_free_books_activity;
    }
}
