package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of ViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class GiftAdapter$ViewHolder$$ViewBinder<T extends GiftAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameView'");
        target.mUserNameView = finder.castView(view, R.id.tv_user_name, "field 'mUserNameView'");
        view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mViewUserAvatar'");
        target.mViewUserAvatar = finder.castView(view, R.id.iv_user_icon, "field 'mViewUserAvatar'");
    }

    @Override
    public void unbind(T target) {
        target.mUserNameView = null;
        target.mViewUserAvatar = null;
    }
}
