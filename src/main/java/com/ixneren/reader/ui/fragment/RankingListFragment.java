package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;

/**
 * Ranking list of a category.
 * Plain form: the page shows its title and the arguments it was made with.
 */
public class RankingListFragment extends BaseFragment {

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
    public int getLayoutResId() {
        return R.layout.fragment_plain_page;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void attachView() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        StringBuilder info = new StringBuilder("排行榜");
        Bundle args = getArguments();
        if (args != null) {
            for (String key : args.keySet()) {
                info.append('\n').append(key).append(": ").append(args.get(key));
            }
        }
        ((TextView) getView().findViewById(R.id.tv_page_info)).setText(info);
    }
}
