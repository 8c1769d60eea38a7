package com.ixneren.reader.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;

public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source)
	{
		// findRequiredView throws when the id is missing from the layout, and castView throws when
		// the view is not the declared type. The quoted string names the field in that error
		// message.
		target.mClCreationCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_writer, "field 'mClCreationCenter'"), R.id.tv_writer, "field 'mClCreationCenter'");
		target.mBanner = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.cl_baner, "field 'mBanner'"), R.id.cl_baner, "field 'mBanner'");
		target.mIvBanner = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner'"), R.id.iv_banner, "field 'mIvBanner'");
		target.mUHVUserInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.uhv_user_info, "field 'mUHVUserInfo'"), R.id.uhv_user_info, "field 'mUHVUserInfo'");
		target.tv_user_info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_info, "field 'tv_user_info'"), R.id.tv_user_info, "field 'tv_user_info'");
		target.iv_user_avatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_user_avatar, "field 'iv_user_avatar'"), R.id.iv_user_avatar, "field 'iv_user_avatar'");
		// Fields declared as plain View need no cast, so only the required-view check applies.
		target.profile_account_avatar_layout = (View) finder.findRequiredView(source, R.id.profile_account_avatar_layout, "field 'profile_account_avatar_layout'");
		target.mCharge = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge, "field 'mCharge'"), R.id.tv_recharge, "field 'mCharge'");
		target.mAccount = (View) finder.findRequiredView(source, R.id.profile_account, "field 'mAccount'");
		target.mRechargeVip = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tv_openVip, "field 'mRechargeVip'"), R.id.tv_openVip, "field 'mRechargeVip'");
		target.mTvTeenagerMode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_teenager_mode, "field 'mTvTeenagerMode'"), R.id.tv_teenager_mode, "field 'mTvTeenagerMode'");
		target.mViewOpenVip = (View) finder.findRequiredView(source, R.id.cl_recharge, "field 'mViewOpenVip'");
		target.profile_setting = (View) finder.findRequiredView(source, R.id.profile_setting, "field 'profile_setting'");
		target.profile_myMsg = (View) finder.findRequiredView(source, R.id.tv_my_message, "field 'profile_myMsg'");
		target.profileGameEntry = (View) finder.findRequiredView(source, R.id.tv_my_game, "field 'profileGameEntry'");
		target.profile_fankui = (View) finder.findRequiredView(source, R.id.tv_custom_service, "field 'profile_fankui'");
		target.profile_post = (View) finder.findRequiredView(source, R.id.tv_my_post, "field 'profile_post'");
		target.profile_attention = (View) finder.findRequiredView(source, R.id.tv_attention, "field 'profile_attention'");
		target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
		target.tv_balanceNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_balanceNum, "field 'tv_balanceNum'"), R.id.tv_balanceNum, "field 'tv_balanceNum'");
		target.mUnreadCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unread_count, "field 'mUnreadCount'"), R.id.tv_unread_count, "field 'mUnreadCount'");
		target.mVEvaluation = (View) finder.findRequiredView(source, R.id.tv_feedback, "field 'mVEvaluation'");
		target.rl_help = (View) finder.findRequiredView(source, R.id.tv_help, "field 'rl_help'");
		target.ll_djq = (View) finder.findRequiredView(source, R.id.ll_djq, "field 'll_djq'");
		target.tv_djq_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_djq_count, "field 'tv_djq_count'"), R.id.tv_djq_count, "field 'tv_djq_count'");
		target.mTvtjpCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tjp_count, "field 'mTvtjpCount'"), R.id.tv_tjp_count, "field 'mTvtjpCount'");
		target.mTvGiftCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gift_center, "field 'mTvGiftCenter'"), R.id.tv_gift_center, "field 'mTvGiftCenter'");
		target.mIvVipIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_vip, "field 'mIvVipIcon'"), R.id.iv_vip, "field 'mIvVipIcon'");
		target.tv_leftvip_tip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_leftvip_tip, "field 'tv_leftvip_tip'"), R.id.tv_leftvip_tip, "field 'tv_leftvip_tip'");
		target.mIvUsercenterBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_usercenter_bg, "field 'mIvUsercenterBg'"), R.id.iv_usercenter_bg, "field 'mIvUsercenterBg'");
		target.mIvVipLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_vip_logo, "field 'mIvVipLogo'"), R.id.iv_vip_logo, "field 'mIvVipLogo'");

		// This id has no field. The view is looked up only to attach the click handler, and it
		// must still exist in the layout.
		View view;
		view = (View) finder.findRequiredView(source, R.id.iv_goto_user_page, "method 'goToUserPage'");
		// DebouncingOnClickListener ignores further clicks until the next frame, so a quick double
		// tap opens the user page once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.goToUserPage();
			}
		});
	}

	/**
	 * Sets every bound field back to null. Code that can run after this, such as the avatar image
	 * callback in showUserInfo, has to check for null before touching a view.
	 */
	@Override
	public void unbind(T target)
	{
		target.mClCreationCenter = null;
		target.mBanner = null;
		target.mIvBanner = null;
		target.mUHVUserInfo = null;
		target.tv_user_info = null;
		target.iv_user_avatar = null;
		target.profile_account_avatar_layout = null;
		target.mCharge = null;
		target.mAccount = null;
		target.mRechargeVip = null;
		target.mTvTeenagerMode = null;
		target.mViewOpenVip = null;
		target.profile_setting = null;
		target.profile_myMsg = null;
		target.profileGameEntry = null;
		target.profile_fankui = null;
		target.profile_post = null;
		target.profile_attention = null;
		target.toolbar = null;
		target.tv_balanceNum = null;
		target.mUnreadCount = null;
		target.mVEvaluation = null;
		target.rl_help = null;
		target.ll_djq = null;
		target.tv_djq_count = null;
		target.mTvtjpCount = null;
		target.mTvGiftCenter = null;
		target.mIvVipIcon = null;
		target.tv_leftvip_tip = null;
		target.mIvUsercenterBg = null;
		target.mIvVipLogo = null;
	}
}
