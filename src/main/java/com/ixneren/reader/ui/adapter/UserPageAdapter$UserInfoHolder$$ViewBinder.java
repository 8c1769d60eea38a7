/*
 * Binds the seven views of the user profile holder. bind resolves each id in the holder's item
 * view with findRequiredView, casts it to the field's declared type and assigns it. unbind resets
 * every one of those fields to null, so the holder keeps no references to views.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class UserPageAdapter$UserInfoHolder$$ViewBinder<T extends UserPageAdapter.UserInfoHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIvAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvAvatar'"), R.id.iv_user_avatar, "field 'mIvAvatar'");
        target.mTvAttentionCount = finder.castView(finder.findRequiredView(source, R.id.tv_attention_number, "field 'mTvAttentionCount'"), R.id.tv_attention_number, "field 'mTvAttentionCount'");
        target.mTvFansNum = finder.castView(finder.findRequiredView(source, R.id.tv_follower_count, "field 'mTvFansNum'"), R.id.tv_follower_count, "field 'mTvFansNum'");
        target.mTvAttentionState = finder.castView(finder.findRequiredView(source, R.id.tv_attention_state, "field 'mTvAttentionState'"), R.id.tv_attention_state, "field 'mTvAttentionState'");
        target.mTvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'"), R.id.tv_user_name, "field 'mTvUserName'");
        target.mTvUserInfo = finder.castView(finder.findRequiredView(source, R.id.tv_user_intro, "field 'mTvUserInfo'"), R.id.tv_user_intro, "field 'mTvUserInfo'");
        // The Group is cast like the plain views; bind fails at this point if the layout lacks the
        // ids_invisible id.
        target.mVGroup = finder.castView(finder.findRequiredView(source, R.id.ids_invisible, "field 'mVGroup'"), R.id.ids_invisible, "field 'mVGroup'");
    }

    @Override
    public void unbind(T target) {
        // Clears fields in the same set that bind assigned; any new field added to bind needs a
        // matching null here.
        target.mIvAvatar = null;
        target.mTvAttentionCount = null;
        target.mTvFansNum = null;
        target.mTvAttentionState = null;
        target.mTvUserName = null;
        target.mTvUserInfo = null;
        target.mVGroup = null;
    }
}
