package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of ItemDreamInfoHolder by id; findRequiredView fails if the layout lacks one.
 */
public class BookDetailRecyclerViewAdapter$ItemDreamInfoHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemDreamInfoHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'");
        target.mIvCover = finder.castView(view, R.id.iv_cover, "field 'mIvCover'");
        view = finder.findRequiredView(source, R.id.subject_horizontal_scroll_view, "field 'mSubjectHorizontalScrollView'");
        target.mSubjectHorizontalScrollView = finder.castView(view, R.id.subject_horizontal_scroll_view, "field 'mSubjectHorizontalScrollView'");
        view = finder.findRequiredView(source, R.id.subject_horizontal_scroll_contentview, "field 'mSubjectHorizontalScrollContentview'");
        target.mSubjectHorizontalScrollContentview = finder.castView(view, R.id.subject_horizontal_scroll_contentview, "field 'mSubjectHorizontalScrollContentview'");
        view = finder.findRequiredView(source, R.id.tv_title_more, "field 'mTvTitleMore'");
        target.mTvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'mTvTitleMore'");
    }

    @Override
    public void unbind(T target) {
        target.mIvCover = null;
        target.mSubjectHorizontalScrollView = null;
        target.mSubjectHorizontalScrollContentview = null;
        target.mTvTitleMore = null;
    }
}
