package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * Directory of a local book.
 */
public class BookDirectoryLocalActivity extends PlainScreenActivity {

    @Override
    protected int screenTitle() {
        return R.string.screen_book_directory_local_activity;
    }
}
