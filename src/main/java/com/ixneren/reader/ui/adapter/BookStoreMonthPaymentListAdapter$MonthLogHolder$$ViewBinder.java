package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of MonthLogHolder by id; findRequiredView fails if the layout lacks one.
 */
public class BookStoreMonthPaymentListAdapter$MonthLogHolder$$ViewBinder<T extends BookStoreMonthPaymentListAdapter.MonthLogHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vertical_banner, "field 'verticalNotice'");
        target.verticalNotice = finder.castView(view, R.id.vertical_banner, "field 'verticalNotice'");
    }

    @Override
    public void unbind(T target) {
        target.verticalNotice = null;
    }
}
