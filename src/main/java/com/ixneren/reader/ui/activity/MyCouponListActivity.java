package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * The user's coupons.
 */
public class MyCouponListActivity extends PlainScreenActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyCouponListActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_my_coupon_list_activity;
    }
}
