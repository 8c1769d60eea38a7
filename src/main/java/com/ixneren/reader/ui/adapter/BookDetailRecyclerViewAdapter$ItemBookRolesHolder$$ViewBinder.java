package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of ItemBookRolesHolder by id; findRequiredView fails if the layout lacks one.
 */
public class BookDetailRecyclerViewAdapter$ItemBookRolesHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemBookRolesHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.subject_horizontal_scroll_view, "field 'subject_horizontal_scroll_view'");
        target.subject_horizontal_scroll_view = finder.castView(view, R.id.subject_horizontal_scroll_view, "field 'subject_horizontal_scroll_view'");
        view = finder.findRequiredView(source, R.id.subject_horizontal_scroll_contentview, "field 'subject_horizontal_scroll_contentview'");
        target.subject_horizontal_scroll_contentview = finder.castView(view, R.id.subject_horizontal_scroll_contentview, "field 'subject_horizontal_scroll_contentview'");
    }

    @Override
    public void unbind(T target) {
        target.subject_horizontal_scroll_view = null;
        target.subject_horizontal_scroll_contentview = null;
    }
}
