/*
 * Binds the views of a works-row holder: bind looks up each required view by id, casts it to its
 * field type and stores it on the holder; unbind clears both fields again.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class UserPageAdapter$UserBookHolder$$ViewBinder<T extends UserPageAdapter.UserBookHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing view makes ButterKnife's findRequiredView fail at bind time instead of leaving
        // the field null.
        target.mRvBooks = finder.castView(finder.findRequiredView(source, R.id.rv_user_page_works, "field 'mRvBooks'"), R.id.rv_user_page_works, "field 'mRvBooks'");
        target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mRvBooks = null;
        target.mTvTitle = null;
    }
}
