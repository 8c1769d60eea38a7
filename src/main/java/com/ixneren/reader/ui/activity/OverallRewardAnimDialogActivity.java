package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * A reward notice.
 */
public class OverallRewardAnimDialogActivity extends PlainScreenActivity {

    public static void start(Context context, Object data) {
        Intent intent = new Intent(context, OverallRewardAnimDialogActivity.class);
        intent.putExtra("data", String.valueOf(data));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_overall_reward_anim_dialog_activity;
    }
}
