package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * Daily and achievement tasks.
 */
public class TaskActivity extends PlainScreenActivity {

    @Override
    protected int screenTitle() {
        return R.string.screen_task_activity;
    }
}
