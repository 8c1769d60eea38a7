package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * Sign-in details.
 */
public class SignDetailsActivity extends PlainScreenActivity {

    public static void startSignActivity(Context context, Object from) {
        Intent intent = new Intent(context, SignDetailsActivity.class);
        intent.putExtra("from", String.valueOf(from));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startSignFillCheckActivity(Context context, Object fillCheckId, Object cardId) {
        Intent intent = new Intent(context, SignDetailsActivity.class);
        intent.putExtra("fillCheckId", String.valueOf(fillCheckId));
        intent.putExtra("cardId", String.valueOf(cardId));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_sign_details_activity;
    }
}
