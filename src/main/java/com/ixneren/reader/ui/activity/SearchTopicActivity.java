package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * Topic search.
 */
public class SearchTopicActivity extends PlainScreenActivity {
    public static String mSearchText;

    @Override
    protected int screenTitle() {
        return R.string.screen_search_topic_activity;
    }
}
