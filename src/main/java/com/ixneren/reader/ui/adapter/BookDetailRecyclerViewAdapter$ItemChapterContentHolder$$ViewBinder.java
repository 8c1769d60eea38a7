package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of ItemChapterContentHolder by id; findRequiredView fails if the layout lacks one.
 */
public class BookDetailRecyclerViewAdapter$ItemChapterContentHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemChapterContentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_show_all, "field 'mTvShowAll'");
        target.mTvShowAll = finder.castView(view, R.id.tv_show_all, "field 'mTvShowAll'");
        view = finder.findRequiredView(source, R.id.tv_chapter_content, "field 'mTvChapterContent'");
        target.mTvChapterContent = finder.castView(view, R.id.tv_chapter_content, "field 'mTvChapterContent'");
        view = finder.findRequiredView(source, R.id.tv_chapter_title, "field 'mTvChapterTitle'");
        target.mTvChapterTitle = finder.castView(view, R.id.tv_chapter_title, "field 'mTvChapterTitle'");
        view = finder.findRequiredView(source, R.id.chapter_content_mask, "field 'mChapterMask'");
        target.mChapterMask = finder.castView(view, R.id.chapter_content_mask, "field 'mChapterMask'");
    }

    @Override
    public void unbind(T target) {
        target.mTvShowAll = null;
        target.mTvChapterContent = null;
        target.mTvChapterTitle = null;
        target.mChapterMask = null;
    }
}
