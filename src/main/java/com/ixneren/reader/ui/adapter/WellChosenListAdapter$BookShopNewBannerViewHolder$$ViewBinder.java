package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of BookShopNewBannerViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class WellChosenListAdapter$BookShopNewBannerViewHolder$$ViewBinder<T extends WellChosenListAdapter.BookShopNewBannerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_banner_bg, "field 'rl_banner_bg'");
        target.rl_banner_bg = finder.castView(view, R.id.rl_banner_bg, "field 'rl_banner_bg'");
        view = finder.findRequiredView(source, R.id.cus_banner, "field 'mCustomBanner'");
        target.mCustomBanner = finder.castView(view, R.id.cus_banner, "field 'mCustomBanner'");
    }

    @Override
    public void unbind(T target) {
        target.rl_banner_bg = null;
        target.mCustomBanner = null;
    }
}
