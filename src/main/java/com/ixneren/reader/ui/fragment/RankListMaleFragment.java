package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;

/**
 * A ranking list (deprecated ranking screen).
 * Plain form: the page shows its title and the arguments it was made with.
 */
public class RankListMaleFragment extends BaseFragment {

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
