package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

/**
 * A ranking list (deprecated ranking screen).
 */
public class RankListMaleFragment extends PlainPageFragment {

    public static RankListMaleFragment newInstance(Object type, Object childId, Object time, Object position) {
        RankListMaleFragment fragment = new RankListMaleFragment();
        Bundle args = new Bundle();
        args.putString("type", String.valueOf(type));
        args.putString("childId", String.valueOf(childId));
        args.putString("time", String.valueOf(time));
        args.putString("position", String.valueOf(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String pageTitle() {
        return "排行榜";
    }
}
