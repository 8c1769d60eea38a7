package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookClassificationContainerFragment$$ViewBinder<T extends BookClassificationContainerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_bookclassification_menu_left, "field 'mRvLeft'");
        target.mRvLeft = finder.castView(view, R.id.fl_bookclassification_menu_left, "field 'mRvLeft'");
        view = finder.findRequiredView(source, R.id.fl_container, "field 'mVRight'");
        target.mVRight = finder.castView(view, R.id.fl_container, "field 'mVRight'");
    }

    @Override
    public void unbind(T target) {
        target.mRvLeft = null;
        target.mVRight = null;
    }
}
