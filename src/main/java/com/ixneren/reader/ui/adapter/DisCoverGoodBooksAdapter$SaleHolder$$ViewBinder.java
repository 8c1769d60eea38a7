package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of SaleHolder by id; findRequiredView fails if the layout lacks one.
 */
public class DisCoverGoodBooksAdapter$SaleHolder$$ViewBinder<T extends DisCoverGoodBooksAdapter.SaleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cl_finished_book_1, "field 'clBook1'");
        target.clBook1 = finder.castView(view, R.id.cl_finished_book_1, "field 'clBook1'");
        view = finder.findRequiredView(source, R.id.cl_finished_book_2, "field 'clBook2'");
        target.clBook2 = finder.castView(view, R.id.cl_finished_book_2, "field 'clBook2'");
        view = finder.findRequiredView(source, R.id.cl_finished_book_3, "field 'clBook3'");
        target.clBook3 = finder.castView(view, R.id.cl_finished_book_3, "field 'clBook3'");
        view = finder.findRequiredView(source, R.id.cl_finished_book_4, "field 'clBook4'");
        target.clBook4 = finder.castView(view, R.id.cl_finished_book_4, "field 'clBook4'");
    }

    @Override
    public void unbind(T target) {
        target.clBook1 = null;
        target.clBook2 = null;
        target.clBook3 = null;
        target.clBook4 = null;
    }
}
