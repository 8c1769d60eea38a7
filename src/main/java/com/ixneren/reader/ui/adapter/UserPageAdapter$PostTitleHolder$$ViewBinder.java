package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of PostTitleHolder by id; findRequiredView fails if the layout lacks one.
 */
public class UserPageAdapter$PostTitleHolder$$ViewBinder<T extends UserPageAdapter.PostTitleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_user_page_post_title, "field 'mTvUserPagePostTitle'");
        target.mTvUserPagePostTitle = finder.castView(view, R.id.tv_user_page_post_title, "field 'mTvUserPagePostTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mTvUserPagePostTitle = null;
    }
}
