package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of AddBookViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class BookshelfListAdapter$AddBookViewHolder$$ViewBinder<T extends BookshelfListAdapter.AddBookViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_addbook, "field 'rl_addbook'");
        target.rl_addbook = finder.castView(view, R.id.rl_addbook, "field 'rl_addbook'");
    }

    @Override
    public void unbind(T target) {
        target.rl_addbook = null;
    }
}
