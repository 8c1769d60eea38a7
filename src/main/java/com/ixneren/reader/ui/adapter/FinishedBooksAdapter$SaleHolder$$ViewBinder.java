/*
 * Connects SaleHolder's four slot layouts and its root layout to its view fields, and clears them
 * again on unbind. Every id is required, and each found view is cast to the field's type.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Generic over SaleHolder and its subtypes.
 */
public class FinishedBooksAdapter$SaleHolder$$ViewBinder<T extends FinishedBooksAdapter.SaleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // These slot ids differ from KBViewHolder's, while ll_root is looked up under the same id
        // in both layouts.
        target.llBook1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_finished_book_1, "field 'llBook1'"), R.id.ll_finished_book_1, "field 'llBook1'");
        target.llBook2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_finished_book_2, "field 'llBook2'"), R.id.ll_finished_book_2, "field 'llBook2'");
        target.llBook3 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_finished_book_3, "field 'llBook3'"), R.id.ll_finished_book_3, "field 'llBook3'");
        target.llBook4 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_finished_book_4, "field 'llBook4'"), R.id.ll_finished_book_4, "field 'llBook4'");
        target.llRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'");
    }

    @Override
    public void unbind(T target) {
        // unbind nulls exactly the five fields that bind set.
        target.llBook1 = null;
        target.llBook2 = null;
        target.llBook3 = null;
        target.llBook4 = null;
        target.llRoot = null;
    }
}
