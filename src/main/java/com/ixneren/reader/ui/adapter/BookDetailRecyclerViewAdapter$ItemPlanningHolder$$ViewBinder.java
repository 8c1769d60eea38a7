package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of ItemPlanningHolder by id; findRequiredView fails if the layout lacks one.
 */
public class BookDetailRecyclerViewAdapter$ItemPlanningHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemPlanningHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_planing, "field 'iv_planing'");
        target.iv_planing = finder.castView(view, R.id.iv_planing, "field 'iv_planing'");
    }

    @Override
    public void unbind(T target) {
        target.iv_planing = null;
    }
}
