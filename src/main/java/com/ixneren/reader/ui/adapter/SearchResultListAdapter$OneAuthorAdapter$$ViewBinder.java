package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of OneAuthorAdapter by id; findRequiredView fails if the layout lacks one.
 */
public class SearchResultListAdapter$OneAuthorAdapter$$ViewBinder<T extends SearchResultListAdapter.OneAuthorAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_author_name, "field 'mTvAuthorName'");
        target.mTvAuthorName = finder.castView(view, R.id.tv_author_name, "field 'mTvAuthorName'");
        view = finder.findRequiredView(source, R.id.tv_author_des, "field 'mTvAuthorDes'");
        target.mTvAuthorDes = finder.castView(view, R.id.tv_author_des, "field 'mTvAuthorDes'");
    }

    @Override
    public void unbind(T target) {
        target.mTvAuthorName = null;
        target.mTvAuthorDes = null;
    }
}
