package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * Message centre.
 */
public class MessageCenterActivityNew extends PlainScreenActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MessageCenterActivityNew.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_message_center_activity_new;
    }
}
