package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of NoticeViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class WellChosenListAdapter$NoticeViewHolder$$ViewBinder<T extends WellChosenListAdapter.NoticeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vertical_banner_rl, "field 'verticalNoticeRL'");
        target.verticalNoticeRL = finder.castView(view, R.id.vertical_banner_rl, "field 'verticalNoticeRL'");
        view = finder.findRequiredView(source, R.id.rv_notice, "field 'mRVNotice'");
        target.mRVNotice = finder.castView(view, R.id.rv_notice, "field 'mRVNotice'");
    }

    @Override
    public void unbind(T target) {
        target.verticalNoticeRL = null;
        target.mRVNotice = null;
    }
}
