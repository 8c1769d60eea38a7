package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * The user's kits.
 */
public class MyKitsActivity extends PlainScreenActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyKitsActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_my_kits_activity;
    }
}
