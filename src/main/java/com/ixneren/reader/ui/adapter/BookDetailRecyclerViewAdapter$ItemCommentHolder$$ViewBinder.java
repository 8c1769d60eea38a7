package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of ItemCommentHolder by id; findRequiredView fails if the layout lacks one.
 */
public class BookDetailRecyclerViewAdapter$ItemCommentHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemCommentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.comment_0_more, "field 'tv_comment_more'");
        target.tv_comment_more = finder.castView(view, R.id.comment_0_more, "field 'tv_comment_more'");
        view = finder.findRequiredView(source, R.id.tv_book_comment_title, "field 'mTvCommentCount'");
        target.mTvCommentCount = finder.castView(view, R.id.tv_book_comment_title, "field 'mTvCommentCount'");
        view = finder.findRequiredView(source, R.id.tv_write_comment, "field 'tv_write_comment'");
        target.tv_write_comment = finder.castView(view, R.id.tv_write_comment, "field 'tv_write_comment'");
    }

    @Override
    public void unbind(T target) {
        target.tv_comment_more = null;
        target.mTvCommentCount = null;
        target.tv_write_comment = null;
    }
}
