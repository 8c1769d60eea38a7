package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of HeadViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class WellChosenListAdapter$HeadViewHolder$$ViewBinder<T extends WellChosenListAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_book, "field 'bookList'");
        target.bookList = finder.castView(view, R.id.ll_book, "field 'bookList'");
        view = finder.findRequiredView(source, R.id.ll_type, "field 'bookType'");
        target.bookType = finder.castView(view, R.id.ll_type, "field 'bookType'");
        view = finder.findRequiredView(source, R.id.ll_rank, "field 'rankBook'");
        target.rankBook = finder.castView(view, R.id.ll_rank, "field 'rankBook'");
        view = finder.findRequiredView(source, R.id.ll_free, "field 'freeBook'");
        target.freeBook = finder.castView(view, R.id.ll_free, "field 'freeBook'");
        view = finder.findRequiredView(source, R.id.ll_payment_month, "field 'monthPayment'");
        target.monthPayment = finder.castView(view, R.id.ll_payment_month, "field 'monthPayment'");
    }

    @Override
    public void unbind(T target) {
        target.bookList = null;
        target.bookType = null;
        target.rankBook = null;
        target.freeBook = null;
        target.monthPayment = null;
    }
}
