package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

/**
 * A book's honoured fans.
 */
public class HonorFansFragment extends PlainPageFragment {

    public static HonorFansFragment newInstance(Object bookId) {
        HonorFansFragment fragment = new HonorFansFragment();
        Bundle args = new Bundle();
        args.putString("bookId", String.valueOf(bookId));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String pageTitle() {
        return "粉丝榜";
    }
}
