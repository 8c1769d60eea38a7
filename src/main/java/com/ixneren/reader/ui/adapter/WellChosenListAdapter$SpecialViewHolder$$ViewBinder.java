package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of SpecialViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class WellChosenListAdapter$SpecialViewHolder$$ViewBinder<T extends WellChosenListAdapter.SpecialViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cl_book1, "field 'cl_book1'");
        target.cl_book1 = finder.castView(view, R.id.cl_book1, "field 'cl_book1'");
        view = finder.findRequiredView(source, R.id.cl_book2, "field 'cl_book2'");
        target.cl_book2 = finder.castView(view, R.id.cl_book2, "field 'cl_book2'");
        view = finder.findRequiredView(source, R.id.tv_title1, "field 'tv_title1'");
        target.tv_title1 = finder.castView(view, R.id.tv_title1, "field 'tv_title1'");
        view = finder.findRequiredView(source, R.id.tv_content1, "field 'tv_content1'");
        target.tv_content1 = finder.castView(view, R.id.tv_content1, "field 'tv_content1'");
        view = finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'");
        target.tv_title2 = finder.castView(view, R.id.tv_title2, "field 'tv_title2'");
        view = finder.findRequiredView(source, R.id.tv_content2, "field 'tv_content2'");
        target.tv_content2 = finder.castView(view, R.id.tv_content2, "field 'tv_content2'");
        view = finder.findRequiredView(source, R.id.iv_cover1, "field 'iv_cover1'");
        target.iv_cover1 = finder.castView(view, R.id.iv_cover1, "field 'iv_cover1'");
        view = finder.findRequiredView(source, R.id.iv_cover2, "field 'iv_cover2'");
        target.iv_cover2 = finder.castView(view, R.id.iv_cover2, "field 'iv_cover2'");
    }

    @Override
    public void unbind(T target) {
        target.cl_book1 = null;
        target.cl_book2 = null;
        target.tv_title1 = null;
        target.tv_content1 = null;
        target.tv_title2 = null;
        target.tv_content2 = null;
        target.iv_cover1 = null;
        target.iv_cover2 = null;
    }
}
