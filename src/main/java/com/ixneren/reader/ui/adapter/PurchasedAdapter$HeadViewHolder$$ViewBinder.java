package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of HeadViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class PurchasedAdapter$HeadViewHolder$$ViewBinder<T extends PurchasedAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_empty_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_empty_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_empty_des, "field 'mTvDes'");
        target.mTvDes = finder.castView(view, R.id.tv_empty_des, "field 'mTvDes'");
        view = finder.findRequiredView(source, R.id.ll_null, "field 'tv_null'");
        target.tv_null = finder.castView(view, R.id.ll_null, "field 'tv_null'");
        view = finder.findRequiredView(source, R.id.tv_goto_store, "field 'tv_goto_store'");
        target.tv_goto_store = finder.castView(view, R.id.tv_goto_store, "field 'tv_goto_store'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mTvDes = null;
        target.tv_null = null;
        target.tv_goto_store = null;
    }
}
