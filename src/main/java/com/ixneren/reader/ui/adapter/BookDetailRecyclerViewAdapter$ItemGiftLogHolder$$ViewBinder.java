/*
 * Binds the gift log holder's two views, a horizontal scroll view and its content view, from
 * source by id, and clears both in unbind. Either id missing from the layout makes
 * findRequiredView throw.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import com.ixneren.reader.R;

public class BookDetailRecyclerViewAdapter$ItemGiftLogHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemGiftLogHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.subject_horizontal_scroll_view, "field 'subject_horizontal_scroll_view'");
        target.subject_horizontal_scroll_view = finder.castView(view, R.id.subject_horizontal_scroll_view, "field 'subject_horizontal_scroll_view'");
        view = finder.findRequiredView(source, R.id.subject_horizontal_scroll_contentview, "field 'subject_horizontal_scroll_contentview'");
        target.subject_horizontal_scroll_contentview = finder.castView(view, R.id.subject_horizontal_scroll_contentview, "field 'subject_horizontal_scroll_contentview'");
    }

    @Override public void unbind(T target) {
        // Both fields go back to null, so the holder must not touch them after unbinding.
        target.subject_horizontal_scroll_view = null;
        target.subject_horizontal_scroll_contentview = null;
    }
}
