package com.ixneren.reader.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * bind looks up each view by ID and stores it in the target's field. unbind sets those same fields
 * back to null.
 */
public class WellChosenFragment$$ViewBinder<T extends WellChosenFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvTip, "field 'tipView'");
        target.tipView = (TextView) finder.castView(view, R.id.tvTip, "field 'tipView'");
        view = (View) finder.findRequiredView(source, R.id.default_container, "field 'default_container'");
        target.default_container = (FrameLayout) finder.castView(view, R.id.default_container, "field 'default_container'");
    }

    @Override
    public void unbind(T target) {
        target.tipView = null;
        target.default_container = null;
    }
}
