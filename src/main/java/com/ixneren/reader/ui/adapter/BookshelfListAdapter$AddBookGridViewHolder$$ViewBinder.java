/*
 * Binds AddBookGridViewHolder's iv_cover to the view with that id in the source on bind, throwing
 * an exception if the id is absent, and clears the field on unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookshelfListAdapter$AddBookGridViewHolder$$ViewBinder<T extends BookshelfListAdapter.AddBookGridViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.iv_cover = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    }

    @Override
    public void unbind(T target) {
        target.iv_cover = null;
    }
}
