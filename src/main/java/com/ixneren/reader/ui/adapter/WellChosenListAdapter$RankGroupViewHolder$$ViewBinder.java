package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of RankGroupViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class WellChosenListAdapter$RankGroupViewHolder$$ViewBinder<T extends WellChosenListAdapter.RankGroupViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_rank_container, "field 'll_rank_container'");
        target.ll_rank_container = finder.castView(view, R.id.ll_rank_container, "field 'll_rank_container'");
    }

    @Override
    public void unbind(T target) {
        target.ll_rank_container = null;
    }
}
