package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of TwoImgViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class BookStoreMonthPaymentListAdapter$TwoImgViewHolder$$ViewBinder<T extends BookStoreMonthPaymentListAdapter.TwoImgViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_cover1, "field 'mIvCover1'");
        target.mIvCover1 = finder.castView(view, R.id.iv_cover1, "field 'mIvCover1'");
        view = finder.findRequiredView(source, R.id.iv_cover2, "field 'mIvCover2'");
        target.mIvCover2 = finder.castView(view, R.id.iv_cover2, "field 'mIvCover2'");
    }

    @Override
    public void unbind(T target) {
        target.mIvCover1 = null;
        target.mIvCover2 = null;
    }
}
