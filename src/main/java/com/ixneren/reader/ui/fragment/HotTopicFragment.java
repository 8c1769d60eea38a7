package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

/**
 * Hot topics.
 */
public class HotTopicFragment extends PlainPageFragment {

    public static HotTopicFragment instance() {
        HotTopicFragment fragment = new HotTopicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String pageTitle() {
        return "热门话题";
    }
}
