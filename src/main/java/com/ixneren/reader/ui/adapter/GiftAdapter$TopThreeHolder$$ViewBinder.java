package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of TopThreeHolder by id; findRequiredView fails if the layout lacks one.
 */
public class GiftAdapter$TopThreeHolder$$ViewBinder<T extends GiftAdapter.TopThreeHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_on_rank1, "field 'mTvOnRank1'");
        target.mTvOnRank1 = finder.castView(view, R.id.tv_on_rank1, "field 'mTvOnRank1'");
        view = finder.findRequiredView(source, R.id.tv_on_rank2, "field 'mTvOnRank2'");
        target.mTvOnRank2 = finder.castView(view, R.id.tv_on_rank2, "field 'mTvOnRank2'");
        view = finder.findRequiredView(source, R.id.tv_on_rank3, "field 'mTvOnRank3'");
        target.mTvOnRank3 = finder.castView(view, R.id.tv_on_rank3, "field 'mTvOnRank3'");
    }

    @Override
    public void unbind(T target) {
        target.mTvOnRank1 = null;
        target.mTvOnRank2 = null;
        target.mTvOnRank3 = null;
    }
}
