package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

/**
 * One day's reading recommendation.
 */
public class DailyReadingFragment extends PlainPageFragment {

    public static DailyReadingFragment getInstance(Object item) {
        DailyReadingFragment fragment = new DailyReadingFragment();
        Bundle args = new Bundle();
        args.putString("item", String.valueOf(item));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String pageTitle() {
        return "每日阅读";
    }
}
