package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

/**
 * Authors found by a search.
 */
public class SearchAuthorFragment extends PlainPageFragment {

    public static SearchAuthorFragment newInstance() {
        SearchAuthorFragment fragment = new SearchAuthorFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String pageTitle() {
        return "作者";
    }
}
