package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * New-user sign-in.
 */
public class SignDetailNewUserActivity extends PlainScreenActivity {

    public static void statActivity(Context context) {
        Intent intent = new Intent(context, SignDetailNewUserActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_sign_detail_new_user_activity;
    }
}
