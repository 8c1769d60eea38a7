package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of BannerViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class FinishedBooksAdapter$BannerViewHolder$$ViewBinder<T extends FinishedBooksAdapter.BannerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cus_banner, "field 'mCustomBanner'");
        target.mCustomBanner = finder.castView(view, R.id.cus_banner, "field 'mCustomBanner'");
    }

    @Override
    public void unbind(T target) {
        target.mCustomBanner = null;
    }
}
