/*
 * Binds the three text fields of the more-information holder to their views in source by id, and
 * nulls the same three in unbind. A missing id makes bind throw at that field.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import com.ixneren.reader.R;

public class BookDetailRecyclerViewAdapter$ItemMoreInforHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemMoreInforHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_publisher, "field 'tv_publisher'");
        target.tv_publisher = finder.castView(view, R.id.tv_publisher, "field 'tv_publisher'");
        view = finder.findRequiredView(source, R.id.tv_publisher_des, "field 'tv_publisher_des'");
        target.tv_publisher_des = finder.castView(view, R.id.tv_publisher_des, "field 'tv_publisher_des'");
        view = finder.findRequiredView(source, R.id.tv_iltc, "field 'tv_iltc'");
        target.tv_iltc = finder.castView(view, R.id.tv_iltc, "field 'tv_iltc'");
    }

    @Override public void unbind(T target) {
        // Clears exactly the three fields assigned in bind, releasing the holder's view
        // references.
        target.tv_publisher = null;
        target.tv_publisher_des = null;
        target.tv_iltc = null;
    }
}
