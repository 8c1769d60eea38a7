package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * Horn step 2: writing the horn message.
 */
public class HornStep2Activity extends PlainScreenActivity {

    public static void startActivity(Context context, Object hornInfo) {
        Intent intent = new Intent(context, HornStep2Activity.class);
        intent.putExtra("hornInfo", String.valueOf(hornInfo));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_horn_step2_activity;
    }
}
