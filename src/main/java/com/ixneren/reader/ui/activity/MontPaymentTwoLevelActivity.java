package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * A month-payment book list.
 */
public class MontPaymentTwoLevelActivity extends PlainScreenActivity {

    public static void startActivity(Context context, Object key, Object value, Object name, Object extra) {
        Intent intent = new Intent(context, MontPaymentTwoLevelActivity.class);
        intent.putExtra("key", String.valueOf(key));
        intent.putExtra("value", String.valueOf(value));
        intent.putExtra("name", String.valueOf(name));
        intent.putExtra("extra", String.valueOf(extra));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_mont_payment_two_level_activity;
    }
}
