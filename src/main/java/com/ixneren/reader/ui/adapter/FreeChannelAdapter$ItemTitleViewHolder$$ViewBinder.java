package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of ItemTitleViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class FreeChannelAdapter$ItemTitleViewHolder$$ViewBinder<T extends FreeChannelAdapter.ItemTitleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title_free_man, "field 'mTvTabMan'");
        target.mTvTabMan = finder.castView(view, R.id.tv_title_free_man, "field 'mTvTabMan'");
        view = finder.findRequiredView(source, R.id.tv_title_free_wom, "field 'mTvWom'");
        target.mTvWom = finder.castView(view, R.id.tv_title_free_wom, "field 'mTvWom'");
        view = finder.findRequiredView(source, R.id.tv_title_free_more, "field 'tvMore'");
        target.tvMore = finder.castView(view, R.id.tv_title_free_more, "field 'tvMore'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTabMan = null;
        target.mTvWom = null;
        target.tvMore = null;
    }
}
