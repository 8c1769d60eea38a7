/*
 * Connects KBViewHolder's view fields to the views of its row layout and disconnects them again.
 * bind looks up each id in source through the ButterKnife finder, casts the found view to the
 * field's type and assigns it; unbind sets every field back to null. Each lookup is required, so
 * binding a layout that lacks one of these ids fails at bind time.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Generic over KBViewHolder and its subtypes, so one binder serves any subclass of the holder.
 */
public class FinishedBooksAdapter$KBViewHolder$$ViewBinder<T extends FinishedBooksAdapter.KBViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The description string names the target field and is used in the failure message when
        // the id is missing or the view has the wrong type.
        target.llBook1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_book_1, "field 'llBook1'"), R.id.ll_book_1, "field 'llBook1'");
        target.llBook2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_book_2, "field 'llBook2'"), R.id.ll_book_2, "field 'llBook2'");
        target.llBook3 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_book_3, "field 'llBook3'"), R.id.ll_book_3, "field 'llBook3'");
        target.llBook4 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_book_4, "field 'llBook4'"), R.id.ll_book_4, "field 'llBook4'");
        target.ll_root = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'll_root'"), R.id.ll_root, "field 'll_root'");
        // The field is a plain View, so the found view is assigned without a castView step.
        target.v_bottom_line = (View) finder.findRequiredView(source, R.id.v_bottom_line, "field 'v_bottom_line'");
        target.mTvMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'"), R.id.tv_more, "field 'mTvMore'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field that bind set drops the holder's references to the row's views.
        target.llBook1 = null;
        target.llBook2 = null;
        target.llBook3 = null;
        target.llBook4 = null;
        target.ll_root = null;
        target.v_bottom_line = null;
        target.mTvMore = null;
    }
}
