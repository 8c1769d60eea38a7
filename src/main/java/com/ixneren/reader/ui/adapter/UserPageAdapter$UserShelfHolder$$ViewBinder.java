/*
 * Binds a bookshelf-row holder to its title text and horizontal list. It uses the same two view
 * ids as the works-row binder because both holders inflate the same layout.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class UserPageAdapter$UserShelfHolder$$ViewBinder<T extends UserPageAdapter.UserShelfHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRvBooks = finder.castView(finder.findRequiredView(source, R.id.rv_user_page_works, "field 'mRvBooks'"), R.id.rv_user_page_works, "field 'mRvBooks'");
        target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields lets unbind drop the holder's view references.
        target.mRvBooks = null;
        target.mTvTitle = null;
    }
}
