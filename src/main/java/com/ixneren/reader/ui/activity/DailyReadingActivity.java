package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * Daily reading recommendations.
 */
public class DailyReadingActivity extends PlainScreenActivity {

    public static void start(Context context, Object books) {
        Intent intent = new Intent(context, DailyReadingActivity.class);
        intent.putExtra("books", String.valueOf(books));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_daily_reading_activity;
    }
}
