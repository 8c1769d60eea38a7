package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 发现页：主页的发现/专题位置。Its page is the topic list; addTab is called when the common config
 * arrives, and the config has no discover channels, so the single page stays.
 */
public class DiscoverMainFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(View.generateViewId());
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(frame.getId(), TopicListFragment.newInstance()).commit();
        }
        return frame;
    }

    public void addTab() {
    }
}
