package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * The user's payments.
 */
public class MyPaymentActivity extends PlainScreenActivity {

    public static void startMyPaymentActivity(Context context) {
        Intent intent = new Intent(context, MyPaymentActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_my_payment_activity;
    }
}
