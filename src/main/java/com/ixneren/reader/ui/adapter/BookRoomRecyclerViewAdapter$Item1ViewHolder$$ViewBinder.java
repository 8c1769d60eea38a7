package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of Item1ViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class BookRoomRecyclerViewAdapter$Item1ViewHolder$$ViewBinder<T extends BookRoomRecyclerViewAdapter.Item1ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.tv_title, "field 'mTextView'");
        view = finder.findRequiredView(source, R.id.browse_text, "field 'tv'");
        target.tv = finder.castView(view, R.id.browse_text, "field 'tv'");
    }

    @Override
    public void unbind(T target) {
        target.mTextView = null;
        target.tv = null;
    }
}
