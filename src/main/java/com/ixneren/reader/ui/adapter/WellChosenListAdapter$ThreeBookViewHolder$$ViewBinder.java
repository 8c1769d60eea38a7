package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of ThreeBookViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class WellChosenListAdapter$ThreeBookViewHolder$$ViewBinder<T extends WellChosenListAdapter.ThreeBookViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
    }
}
