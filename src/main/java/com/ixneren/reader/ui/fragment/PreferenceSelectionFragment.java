package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.reader.model.PreferenceSelectionData;
import com.ixneren.reader.ui.adapter.PreferenceSelectionAdapter;

/**
 * 偏好选择的一页：这一页的分类，每项可勾选。
 */
public class PreferenceSelectionFragment extends Fragment {
    public static final String KEY_PAGE_DATA = "page_data";

    public PreferenceSelectionAdapter mAdapter;

    public static PreferenceSelectionFragment getInstance(PreferenceSelectionData.PageData pageData) {
        PreferenceSelectionFragment fragment = new PreferenceSelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_PAGE_DATA, pageData);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        mAdapter = new PreferenceSelectionAdapter(inflater.getContext());
        PreferenceSelectionData.PageData pageData = getArguments() == null ? null
                : (PreferenceSelectionData.PageData) getArguments().getSerializable(KEY_PAGE_DATA);
        if (pageData != null && pageData.itemData != null) {
            mAdapter.setData(pageData);
            recyclerView.setAdapter(mAdapter);
        }
        return recyclerView;
    }
}
