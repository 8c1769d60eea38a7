package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of TwoImageViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class WellChosenListAdapter$TwoImageViewHolder$$ViewBinder<T extends WellChosenListAdapter.TwoImageViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_cover1, "field 'iv_cover1'");
        target.iv_cover1 = finder.castView(view, R.id.iv_cover1, "field 'iv_cover1'");
        view = finder.findRequiredView(source, R.id.iv_cover2, "field 'iv_cover2'");
        target.iv_cover2 = finder.castView(view, R.id.iv_cover2, "field 'iv_cover2'");
    }

    @Override
    public void unbind(T target) {
        target.iv_cover1 = null;
        target.iv_cover2 = null;
    }
}
