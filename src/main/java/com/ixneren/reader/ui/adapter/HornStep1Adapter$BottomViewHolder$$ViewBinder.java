package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;

/**
 * Binds the views of BottomViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class HornStep1Adapter$BottomViewHolder$$ViewBinder<T extends HornStep1Adapter.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_horn_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_horn_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.tv_horn_describe, "field 'mTvHornDescribe'");
        target.mTvHornDescribe = finder.castView(view, R.id.tv_horn_describe, "field 'mTvHornDescribe'");
        view = finder.findRequiredView(source, R.id.purchase_btn, "method 'nextStep'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextStep();
            }
        });
        view = finder.findRequiredView(source, R.id.refresh_btn, "method 'change'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.change();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvContent = null;
        target.mTvHornDescribe = null;
    }
}
