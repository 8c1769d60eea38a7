package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of ItemUserInfoHolder by id; findRequiredView fails if the layout lacks one.
 */
public class OpenVipRecyclerViewAdapter$ItemUserInfoHolder$$ViewBinder<T extends OpenVipRecyclerViewAdapter.ItemUserInfoHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_userinfo_view, "field 'mTopUserInfoView'");
        target.mTopUserInfoView = finder.castView(view, R.id.top_userinfo_view, "field 'mTopUserInfoView'");
    }

    @Override
    public void unbind(T target) {
        target.mTopUserInfoView = null;
    }
}
