package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of OneBookViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class WellChosenListAdapter$OneBookViewHolder$$ViewBinder<T extends WellChosenListAdapter.OneBookViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_cover0, "field 'iv_cover0'");
        target.iv_cover0 = finder.castView(view, R.id.iv_cover0, "field 'iv_cover0'");
        view = finder.findRequiredView(source, R.id.tv_author0, "field 'tv_author0'");
        target.tv_author0 = finder.castView(view, R.id.tv_author0, "field 'tv_author0'");
        view = finder.findRequiredView(source, R.id.tv_bookname0, "field 'tv_bookname0'");
        target.tv_bookname0 = finder.castView(view, R.id.tv_bookname0, "field 'tv_bookname0'");
        view = finder.findRequiredView(source, R.id.tv_intro0, "field 'tv_intro0'");
        target.tv_intro0 = finder.castView(view, R.id.tv_intro0, "field 'tv_intro0'");
        view = finder.findRequiredView(source, R.id.tv_tag0, "field 'tv_tag0'");
        target.tv_tag0 = finder.castView(view, R.id.tv_tag0, "field 'tv_tag0'");
    }

    @Override
    public void unbind(T target) {
        target.iv_cover0 = null;
        target.tv_author0 = null;
        target.tv_bookname0 = null;
        target.tv_intro0 = null;
        target.tv_tag0 = null;
    }
}
