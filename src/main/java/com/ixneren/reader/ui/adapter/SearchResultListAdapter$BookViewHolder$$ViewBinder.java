package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of BookViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class SearchResultListAdapter$BookViewHolder$$ViewBinder<T extends SearchResultListAdapter.BookViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_bookname0, "field 'mTvBookName'");
        target.mTvBookName = finder.castView(view, R.id.tv_bookname0, "field 'mTvBookName'");
        view = finder.findRequiredView(source, R.id.tv_author0, "field 'mTvAuthor'");
        target.mTvAuthor = finder.castView(view, R.id.tv_author0, "field 'mTvAuthor'");
        view = finder.findRequiredView(source, R.id.tv_author_des, "field 'mTvAuthorDes'");
        target.mTvAuthorDes = finder.castView(view, R.id.tv_author_des, "field 'mTvAuthorDes'");
        view = finder.findRequiredView(source, R.id.tv_author_name, "field 'mTvAuthorName'");
        target.mTvAuthorName = finder.castView(view, R.id.tv_author_name, "field 'mTvAuthorName'");
    }

    @Override
    public void unbind(T target) {
        target.mTvBookName = null;
        target.mTvAuthor = null;
        target.mTvAuthorDes = null;
        target.mTvAuthorName = null;
    }
}
