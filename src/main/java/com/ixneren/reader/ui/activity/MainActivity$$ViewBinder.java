/*
 * Assigns MainActivity's view fields from the inflated layout and clears them again. bind looks up
 * each id in the source through the finder, which fails when a required view is absent, then casts
 * the view to the field's type and stores it. unbind nulls the same twelve fields so the activity
 * stops holding the views.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Typed to T extends MainActivity, so it can write the activity's public fields directly; it must
 * run after setContentView, or every lookup fails.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name is the label used in the error when the id is missing or the view
        // cannot be cast to the field's type.
        target.radioGroup = finder.castView((View) finder.findRequiredView(source, R.id.radioGroup_main, "field 'radioGroup'"), R.id.radioGroup_main, "field 'radioGroup'");
        target.tv_user_info = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_info, "field 'tv_user_info'"), R.id.tv_user_info, "field 'tv_user_info'");
        // rl_container and rb_activity are declared as plain View, so they skip castView and take
        // the found view as it is.
        target.rl_container = (View) finder.findRequiredView(source, R.id.rl_container, "field 'rl_container'");
        target.drawer_layout = finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'"), R.id.drawer_layout, "field 'drawer_layout'");
        target.mIvNewUserGift = finder.castView((View) finder.findRequiredView(source, R.id.iv_new_user_gift, "field 'mIvNewUserGift'"), R.id.iv_new_user_gift, "field 'mIvNewUserGift'");
        target.mFlBottom = finder.castView((View) finder.findRequiredView(source, R.id.fl_bottom, "field 'mFlBottom'"), R.id.fl_bottom, "field 'mFlBottom'");
        target.mIvUnreadMessageState = finder.castView((View) finder.findRequiredView(source, R.id.iv_unread_state, "field 'mIvUnreadMessageState'"), R.id.iv_unread_state, "field 'mIvUnreadMessageState'");
        target.mRbDiscover = finder.castView((View) finder.findRequiredView(source, R.id.rb_discover, "field 'mRbDiscover'"), R.id.rb_discover, "field 'mRbDiscover'");
        target.rb_activity = (View) finder.findRequiredView(source, R.id.rb_activity, "field 'rb_activity'");
        target.iv_activity = finder.castView((View) finder.findRequiredView(source, R.id.iv_activity, "field 'iv_activity'"), R.id.iv_activity, "field 'iv_activity'");
        target.svgaIv = finder.castView((View) finder.findRequiredView(source, R.id.svgaIv, "field 'svgaIv'"), R.id.svgaIv, "field 'svgaIv'");
        target.mVSLargeAmountReward = finder.castView((View) finder.findRequiredView(source, R.id.vs_large_amount_reward, "field 'mVSLargeAmountReward'"), R.id.vs_large_amount_reward, "field 'mVSLargeAmountReward'");
    }

    @Override
    public void unbind(T target) {
        target.radioGroup = null;
        target.tv_user_info = null;
        target.rl_container = null;
        target.drawer_layout = null;
        target.mIvNewUserGift = null;
        target.mFlBottom = null;
        target.mIvUnreadMessageState = null;
        target.mRbDiscover = null;
        target.rb_activity = null;
        target.iv_activity = null;
        target.svgaIv = null;
        target.mVSLargeAmountReward = null;
    }
}
