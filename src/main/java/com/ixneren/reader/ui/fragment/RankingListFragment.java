package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

/**
 * Ranking list of a category.
 */
public class RankingListFragment extends PlainPageFragment {

    public static RankingListFragment getInstance(Object className, Object classId, Object leftMenu) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle args = new Bundle();
        args.putString("className", String.valueOf(className));
        args.putString("classId", String.valueOf(classId));
        args.putString("leftMenu", String.valueOf(leftMenu));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String pageTitle() {
        return "排行榜";
    }
}
