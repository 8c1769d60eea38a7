package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of ItemGuideGridViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class BookshelfListAdapter$ItemGuideGridViewHolder$$ViewBinder<T extends BookshelfListAdapter.ItemGuideGridViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_bookname, "field 'tv_bookname'");
        target.tv_bookname = finder.castView(view, R.id.tv_bookname, "field 'tv_bookname'");
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
        target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    }

    @Override
    public void unbind(T target) {
        target.tv_bookname = null;
        target.iv_cover = null;
    }
}
