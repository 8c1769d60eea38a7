package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of ItemDetailViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class BookRoomRecyclerViewAdapter$ItemDetailViewHolder$$ViewBinder<T extends BookRoomRecyclerViewAdapter.ItemDetailViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_first'");
        target.iv_first = finder.castView(view, R.id.iv_cover, "field 'iv_first'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
        view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
        target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    }

    @Override
    public void unbind(T target) {
        target.iv_first = null;
        target.tv_type = null;
        target.tv_total = null;
    }
}
