package com.ixneren.reader.base;

import android.view.View;
import com.ixneren.reader.view.SelectionLayout;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * bind looks up each view by ID and stores it in the target's field. unbind sets those same fields
 * back to null.
 */
public class BaseCommuniteActivity$$ViewBinder<T extends BaseCommuniteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.slOverall, "field 'slOverall'");
        target.slOverall = (SelectionLayout) finder.castView(view, R.id.slOverall, "field 'slOverall'");
    }

    @Override
    public void unbind(T target) {
        target.slOverall = null;
    }
}
