package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

/**
 * Hot forums.
 */
public class HotForumFragment extends PlainPageFragment {

    public static HotForumFragment instance() {
        HotForumFragment fragment = new HotForumFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String pageTitle() {
        return "热门版块";
    }
}
