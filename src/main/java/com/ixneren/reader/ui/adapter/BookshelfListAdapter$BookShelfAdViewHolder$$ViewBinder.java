package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of BookShelfAdViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class BookshelfListAdapter$BookShelfAdViewHolder$$ViewBinder<T extends BookshelfListAdapter.BookShelfAdViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_ad_title, "field 'tv_ad_title'");
        target.tv_ad_title = finder.castView(view, R.id.tv_ad_title, "field 'tv_ad_title'");
        view = finder.findRequiredView(source, R.id.tv_ad_subtitle, "field 'tv_ad_subtitle'");
        target.tv_ad_subtitle = finder.castView(view, R.id.tv_ad_subtitle, "field 'tv_ad_subtitle'");
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
        target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
        view = finder.findRequiredView(source, R.id.iv_ad_from, "field 'iv_ad_from'");
        target.iv_ad_from = finder.castView(view, R.id.iv_ad_from, "field 'iv_ad_from'");
        view = finder.findRequiredView(source, R.id.ad_container, "field 'container'");
        target.container = finder.castView(view, R.id.ad_container, "field 'container'");
    }

    @Override
    public void unbind(T target) {
        target.tv_ad_title = null;
        target.tv_ad_subtitle = null;
        target.iv_cover = null;
        target.iv_ad_from = null;
        target.container = null;
    }
}
