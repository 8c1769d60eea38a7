package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * The user's account.
 */
public class MyAccountActivity extends PlainScreenActivity {

    @Override
    protected int screenTitle() {
        return R.string.screen_my_account_activity;
    }
}
