package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of StylesViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class HornStep1Adapter$StylesViewHolder$$ViewBinder<T extends HornStep1Adapter.StylesViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_horn_style, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_horn_style, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
