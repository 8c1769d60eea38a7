package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * Teenager mode settings.
 */
public class TeenageModeActivity extends PlainScreenActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, TeenageModeActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_teenage_mode_activity;
    }
}
