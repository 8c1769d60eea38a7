/*
 * Binds a label holder's view pager, container ll, username text and avatar to views by id, and
 * clears all four in unbind.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class WellChosenListAdapter$LabelViewHolder$$ViewBinder<T extends WellChosenListAdapter.LabelViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The field mViewPage is filled from the id viewpager. Every lookup is required, so a
        // layout without one of these ids fails in bind.
        target.mViewPage = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPage'"), R.id.viewpager, "field 'mViewPage'");
        target.ll = finder.castView(finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
        target.tv_username = finder.castView(finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'"), R.id.tv_username, "field 'tv_username'");
        target.iv_user_avatar = finder.castView(finder.findRequiredView(source, R.id.iv_user_avatar, "field 'iv_user_avatar'"), R.id.iv_user_avatar, "field 'iv_user_avatar'");
    }

    @Override
    public void unbind(T target) {
        target.mViewPage = null;
        target.ll = null;
        target.tv_username = null;
        target.iv_user_avatar = null;
    }
}
