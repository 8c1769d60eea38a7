package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of FourBookDiscountedViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class WellChosenListAdapter$FourBookDiscountedViewHolder$$ViewBinder<T extends WellChosenListAdapter.FourBookDiscountedViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_new_price1, "field 'tv_new_price1'");
        target.tv_new_price1 = finder.castView(view, R.id.tv_new_price1, "field 'tv_new_price1'");
        view = finder.findRequiredView(source, R.id.tv_new_price2, "field 'tv_new_price2'");
        target.tv_new_price2 = finder.castView(view, R.id.tv_new_price2, "field 'tv_new_price2'");
        view = finder.findRequiredView(source, R.id.tv_new_price3, "field 'tv_new_price3'");
        target.tv_new_price3 = finder.castView(view, R.id.tv_new_price3, "field 'tv_new_price3'");
        view = finder.findRequiredView(source, R.id.tv_new_price4, "field 'tv_new_price4'");
        target.tv_new_price4 = finder.castView(view, R.id.tv_new_price4, "field 'tv_new_price4'");
        view = finder.findRequiredView(source, R.id.tv_original_price1, "field 'tv_original_price1'");
        target.tv_original_price1 = finder.castView(view, R.id.tv_original_price1, "field 'tv_original_price1'");
        view = finder.findRequiredView(source, R.id.tv_original_price2, "field 'tv_original_price2'");
        target.tv_original_price2 = finder.castView(view, R.id.tv_original_price2, "field 'tv_original_price2'");
        view = finder.findRequiredView(source, R.id.tv_original_price3, "field 'tv_original_price3'");
        target.tv_original_price3 = finder.castView(view, R.id.tv_original_price3, "field 'tv_original_price3'");
        view = finder.findRequiredView(source, R.id.tv_original_price4, "field 'tv_original_price4'");
        target.tv_original_price4 = finder.castView(view, R.id.tv_original_price4, "field 'tv_original_price4'");
    }

    @Override
    public void unbind(T target) {
        target.tv_new_price1 = null;
        target.tv_new_price2 = null;
        target.tv_new_price3 = null;
        target.tv_new_price4 = null;
        target.tv_original_price1 = null;
        target.tv_original_price2 = null;
        target.tv_original_price3 = null;
        target.tv_original_price4 = null;
    }
}
