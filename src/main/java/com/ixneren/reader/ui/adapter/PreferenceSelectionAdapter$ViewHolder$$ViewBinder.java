package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of ViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class PreferenceSelectionAdapter$ViewHolder$$ViewBinder<T extends PreferenceSelectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cb_book_sort, "field 'mCheckBox'");
        target.mCheckBox = finder.castView(view, R.id.cb_book_sort, "field 'mCheckBox'");
        view = finder.findRequiredView(source, R.id.iv_book_sort_type, "field 'mIvBookTypeBg'");
        target.mIvBookTypeBg = finder.castView(view, R.id.iv_book_sort_type, "field 'mIvBookTypeBg'");
    }

    @Override
    public void unbind(T target) {
        target.mCheckBox = null;
        target.mIvBookTypeBg = null;
    }
}
