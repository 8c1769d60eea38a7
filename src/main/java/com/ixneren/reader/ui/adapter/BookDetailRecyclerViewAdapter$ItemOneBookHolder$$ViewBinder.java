/*
 * Binds the one-book holder's five views by id from source and clears them in unbind. These are a
 * discount container, a discount price, an old price, a countdown container and a divider. Every
 * id must be present in the layout.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import com.ixneren.reader.R;

public class BookDetailRecyclerViewAdapter$ItemOneBookHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemOneBookHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_discounts_parent, "field 'll_discounts_parent'");
        // The two containers and the divider are stored as plain View without a cast. Only the two
        // price fields are cast to their declared types.
        target.ll_discounts_parent = view;
        view = finder.findRequiredView(source, R.id.tv_discounts_price, "field 'tv_discounts_price'");
        target.tv_discounts_price = finder.castView(view, R.id.tv_discounts_price, "field 'tv_discounts_price'");
        view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tv_old_price'");
        target.tv_old_price = finder.castView(view, R.id.tv_old_price, "field 'tv_old_price'");
        view = finder.findRequiredView(source, R.id.ll_countDown_parent, "field 'll_countDown_parent'");
        target.ll_countDown_parent = view;
        view = finder.findRequiredView(source, R.id.discounts_divider, "field 'discounts_divider'");
        target.discounts_divider = view;
    }

    @Override public void unbind(T target) {
        // Each of the five fields assigned in bind is reset to null here.
        target.ll_discounts_parent = null;
        target.tv_discounts_price = null;
        target.tv_old_price = null;
        target.ll_countDown_parent = null;
        target.discounts_divider = null;
    }
}
