package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of ItemAuthorPageHolder by id; findRequiredView fails if the layout lacks one.
 */
public class BookDetailRecyclerViewAdapter$ItemAuthorPageHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemAuthorPageHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_click_to_userpage, "field 'mViewAuthorPage'");
        target.mViewAuthorPage = finder.castView(view, R.id.view_click_to_userpage, "field 'mViewAuthorPage'");
        view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mTvUserAvatar'");
        target.mTvUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'mTvUserAvatar'");
        view = finder.findRequiredView(source, R.id.tv_user_pen_name, "field 'mTvUserPenName'");
        target.mTvUserPenName = finder.castView(view, R.id.tv_user_pen_name, "field 'mTvUserPenName'");
        view = finder.findRequiredView(source, R.id.tv_author_book, "field 'mTvAuthorBook'");
        target.mTvAuthorBook = finder.castView(view, R.id.tv_author_book, "field 'mTvAuthorBook'");
        view = finder.findRequiredView(source, R.id.tv_user_fans_count, "field 'mTvUserFansCount'");
        target.mTvUserFansCount = finder.castView(view, R.id.tv_user_fans_count, "field 'mTvUserFansCount'");
    }

    @Override
    public void unbind(T target) {
        target.mViewAuthorPage = null;
        target.mTvUserAvatar = null;
        target.mTvUserPenName = null;
        target.mTvAuthorBook = null;
        target.mTvUserFansCount = null;
    }
}
