package com.ixneren.reader.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.check.LoginCheck;
import common.infra.base.check.LoginCondition;
import common.infra.base.check.NetworkCheck;
import app.util.ChannelChecker;
import app.util.ChannelFeatureHelper;
import app.util.DateUtils2;
import app.util.DialogUtils;
import app.util.PreferenceHelper;
import app.util.RechargeLauncher;
import app.util.RequestHelper;
import app.reader.biz.util.StatusBarHelper;
import app.util.StringUtils;
import app.reader.biz.util.ToolbarHelper;
import app.util.UrlConstants;
import app.core.common.util.UserManager;
import app.util.ViewClickHelper;
import app.report.StatisticsTracker;
import app.reader.common.util.DateFormatUtils;
import common.internal.app.util.DisplayUtil;
import app.util.StatusBarUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.UserCenterBannerData;
import com.ixneren.reader.model.base.AccountInfo;
import com.ixneren.reader.model.base.UserInfo;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.RefreshCommonConfigEvent;
import com.ixneren.reader.support.RefreshUserCenterEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.UpdateHobbyStateEvent;
import com.ixneren.reader.support.UpdateMyMessageEvent;
import com.ixneren.reader.ui.activity.AttentionActivity;
import com.ixneren.reader.ui.activity.EditUserInfoActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.MessageCenterActivityNew;
import com.ixneren.reader.ui.activity.MyAccountActivity;
import com.ixneren.reader.ui.activity.MyCouponListActivity;
import com.ixneren.reader.ui.activity.MyPaymentActivity;
import com.ixneren.reader.ui.activity.MyPostsActivity;
import com.ixneren.reader.ui.activity.OpenVipNewActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.SettingActivity;
import com.ixneren.reader.ui.activity.SignDetailNewUserActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.activity.TeenageModeActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.contract.UserCenterContract;
import com.ixneren.reader.ui.dialog.TeenagerModeDialog;
import com.ixneren.reader.ui.presenter.UserCenterPresenter;
import com.ixneren.reader.utils.Constant;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yuyh.easyadapter.glide.GlideCircleTransform;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Personal-center tab. Most entries first check isTeenagerMode and, when it is set, open
 * TeenageModeActivity instead of their own page.
 */
public class UserCenterFragment extends BaseFragment implements UserCenterContract.View
{

	@Bind(R.id.tv_writer)
	public TextView mClCreationCenter;

	@Bind(R.id.cl_baner)
	public ViewGroup mBanner;
	@Bind(R.id.iv_banner)
	public ImageView mIvBanner;
	@Inject
	public UserCenterPresenter mPresenter;

	@Bind(R.id.uhv_user_info)
	public TextView mUHVUserInfo;
	@Bind(R.id.tv_user_info)
	public TextView tv_user_info;
	@Bind(R.id.iv_user_avatar)
	public ImageView iv_user_avatar;
	@Bind(R.id.profile_account_avatar_layout)
	public View profile_account_avatar_layout;
	@Bind(R.id.tv_recharge)
	public TextView mCharge;
	@Bind(R.id.profile_account)
	public View mAccount;
	@Bind(R.id.tv_openVip)
	public ImageView mRechargeVip;
	@Bind(R.id.tv_teenager_mode)
	public TextView mTvTeenagerMode;
	@Bind(R.id.cl_recharge)
	public View mViewOpenVip;
	@Bind(R.id.profile_setting)
	public View profile_setting;
	@Bind(R.id.tv_my_message)
	public View profile_myMsg;
	@Bind(R.id.tv_my_game)
	public View profileGameEntry;
	@Bind(R.id.tv_custom_service)
	public View profile_fankui;
	@Bind(R.id.tv_my_post)
	public View profile_post;
	@Bind(R.id.tv_attention)
	public View profile_attention;
	@Bind(R.id.toolbar)
	public Toolbar toolbar;
	@Bind(R.id.tv_balanceNum)
	public TextView tv_balanceNum;
	@Bind(R.id.tv_unread_count)
	public TextView mUnreadCount;
	@Bind(R.id.tv_feedback)
	public View mVEvaluation;
	@Bind(R.id.tv_help)
	public View rl_help;
	@Bind(R.id.ll_djq)
	public View ll_djq;
	@Bind(R.id.tv_djq_count)
	public TextView tv_djq_count;
	@Bind(R.id.tv_tjp_count)
	public TextView mTvtjpCount;
	@Bind(R.id.tv_gift_center)
	public TextView mTvGiftCenter;
	@Bind(R.id.iv_vip)
	public ImageView mIvVipIcon;
	@Bind(R.id.tv_leftvip_tip)
	public TextView tv_leftvip_tip;
	@Bind(R.id.iv_usercenter_bg)
	public ImageView mIvUsercenterBg;
	@Bind(R.id.iv_vip_logo)
	public ImageView mIvVipLogo;
	/**
	 * Copy of MainActivity.getTeenagerMode() taken in configViews and read by the click handlers
	 * at click time. showMineBanner, onResume and checkTabIndex read MainActivity directly
	 * instead.
	 */
	public boolean isTeenagerMode;

	public static UserCenterFragment newInstance()
	{
		return new UserCenterFragment();
	}

	@Override
	public int getLayoutResId()
	{
		return R.layout.profile_account;
	}

	@Override
	public void attachView()
	{
		mPresenter.attachView(this);
	}

	@Override
	public void setupActivityComponent(AppComponent appComponent)
	{
		appComponent.inject(this);
	}

	@Override
	public void configViews()
	{
		isTeenagerMode = MainActivity.getTeenagerMode();
		mCommonToolbar.inflateMenu(R.menu.well_chosen);
		mCommonToolbar.setOnMenuItemClickListener(item ->
		{
			if (item.getItemId() == R.id.action_search)
			{
				SearchActivity.startActivity(mContext, "");
			}
			SensorsDataAutoTrackHelper.trackMenuItem(UserCenterFragment.this, item);
			return false;
		});
		// Pushes the toolbar below the status bar. The cast requires the toolbar's parent to be a
		// RelativeLayout, or it throws ClassCastException.
		int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
		((RelativeLayout.LayoutParams) mCommonToolbar.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
		mCommonToolbar.setTitle("");
		refreshBg(StringUtils.getCommonConfigData());
		configCPSViews();
		//个人信息
		ViewClickHelper.bindClick(profile_account_avatar_layout, view ->
		{
			// Acts only when the user id is 0 or below, which this class treats as logged out.
			if (UserManager.getInstance().getUserId() <= 0)
			{
				//未登录
				RequestHelper.requestWithRetry(mContext, () ->
				{

				}, 3);
			}
		});
		//我的账户
		ViewClickHelper.bindClick(mAccount, view ->
		{
			if (isTeenagerMode)
			{
				TeenageModeActivity.start(mContext);
			}
			else
			{
				StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("wode", "wodezhanghu"));
				Runnable action = () -> startActivity(new Intent(mContext, MyAccountActivity.class));
				RequestHelper.requestWithRetry(mContext, action, 2);
			}
		});
		//充值中心
		ViewClickHelper.bindClick(mCharge, view ->
		{
			if (isTeenagerMode)
			{
				TeenageModeActivity.start(mContext);
			}
			else
			{
				StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("wode", "chongzhi"));
				// The shared cache is cleared first, so Source is the only entry present when
				// RechargeLauncher runs.
				StatisticsTracker.EVENT_CACHE.clear();
				StatisticsTracker.EVENT_CACHE.put("Source", "PersonalCenter");
				RechargeLauncher.launch(mContext);
			}
		});

		// The teenager-mode entry itself never redirects.
		ViewClickHelper.bindClick(mTvTeenagerMode, view ->
				TeenageModeActivity.start(mContext));
		//我的vip
		ViewClickHelper.bindClick(mViewOpenVip, view ->
		{
			if (isTeenagerMode)
			{
				TeenageModeActivity.start(mContext);
			}
			else
			{
				Runnable doNext = () -> OpenVipNewActivity.start(mContext, 2);
				RequestHelper.requestWithInterceptors(mContext, doNext, new LoginCheck(mContext, 3), new NetworkCheck(mContext, true), new LoginCondition(mContext));
			}
		});
		//礼包中心
		ViewClickHelper.bindClick(mTvGiftCenter, view ->
				RequestHelper.requestWithInterceptors(getContext(), () ->
						{
							// Here the teenager check sits inside the request action. LoginCheck
							// and NetworkCheck therefore run first, even in teenager mode.
							if (isTeenagerMode)
							{
								TeenageModeActivity.start(mContext);
							}
							else
							{
								// A flag of exactly 1 opens the new-user sign page. Any other
								// value opens the regular one with BookshelfFragmentNew's class
								// name.
								if (MainActivity.getNewUserFlag() == 1)
								{
									SignDetailNewUserActivity.statActivity(getContext());
								}
								else
								{
									SignDetailsActivity.startSignActivity(getContext(), BookshelfFragmentNew.class.getName());
								}
							}

						},
						new LoginCheck(getContext(), 3),
						new NetworkCheck(getContext(), true)));

		ViewClickHelper.bindClick(profile_myMsg, view ->
		{
			if (isTeenagerMode)
			{
				TeenageModeActivity.start(mContext);
			}
			else
			{
				StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("wode", "wodezhanghu"));
				Runnable requestAction = () ->
				{
					// The open time is saved and the badge hidden before the message center
					// starts. The badge stays hidden until an UpdateMyMessageEvent arrives while
					// Constant.sUnreadMsgMark is above 0.
					PreferenceHelper.getInstance().putLong("LAST_MSG_TIME", System.currentTimeMillis());
					mUnreadCount.setVisibility(View.INVISIBLE);
					MessageCenterActivityNew.startActivity(mContext);
				};
				RequestHelper.request(mContext, requestAction);
			}
		});
		// Settings, feedback and help open without the teenager-mode redirect.
		ViewClickHelper.bindClick(profile_setting, view ->
		{
			StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("wode", "shezhi"));
			SettingActivity.startActivity(mContext);
		});

		ViewClickHelper.bindClick(profileGameEntry, view ->
		{
			if (isTeenagerMode)
			{
				TeenageModeActivity.start(mContext);
			}
			else
			{
				RequestHelper.request(mContext, () ->
						WebViewActivity.startActivity(mContext, "http://game.reader.example/jump/odqju170"));
			}
		});

		ViewClickHelper.bindClick(mClCreationCenter, view ->
		{
			if (isTeenagerMode)
			{
				TeenageModeActivity.start(mContext);
			}
			else
			{
				Runnable requestAction = () ->
				{
					String url = "https://author.reader.example/h5/";
					// Keeps the fixed author URL unless the common config holds a non-empty
					// createBookUrl. Every level of that chain may be null.
					if (MainActivity.sCommonConfigData != null
							&& MainActivity.sCommonConfigData.data != null
							&& MainActivity.sCommonConfigData.data.createBookUrl != null
							&& !TextUtils.isEmpty(MainActivity.sCommonConfigData.data.createBookUrl.url)
							)
					{
						url = MainActivity.sCommonConfigData.data.createBookUrl.url;
					}
					WebViewActivity.startActivity(mContext, url);
				};
				RequestHelper.request(mContext, requestAction);
			}
		});

		ViewClickHelper.bindClick(profile_fankui, view ->
				WebViewActivity.startActivity(mContext, UrlConstants.FEEDBACK_URL));

		ToolbarHelper.setupToolbar(toolbar);

		ViewClickHelper.bindClick(iv_user_avatar, view ->
		{
			if (isTeenagerMode)
			{
				TeenageModeActivity.start(mContext);
			}
			else
			{
				RequestHelper.request(mContext, () ->
						EditUserInfoActivity.startActivity(mContext));
			}
		});
		ViewClickHelper.bindClick(ll_djq, v ->
		{
			if (isTeenagerMode)
			{
				TeenageModeActivity.start(mContext);
			}
			else
			{
				MyCouponListActivity.startActivity(mContext);
			}
		});
		ViewClickHelper.bindClick(mUHVUserInfo, v ->
		{
			if (isTeenagerMode)
			{
				TeenageModeActivity.start(mContext);
			}
			else
			{
				RequestHelper.request(mContext, () ->
						RequestHelper.request(mContext, () -> EditUserInfoActivity.startActivity(mContext)));
			}
		});
		ViewClickHelper.bindClick(mIvVipIcon, v ->
		{
			if (isTeenagerMode)
			{
				TeenageModeActivity.start(mContext);
			}
			else
			{
				MyPaymentActivity.startMyPaymentActivity(mContext);
			}
		});

		configMyGameEntry();

		// Both entries are hidden right after their handlers are bound, so the handlers only
		// matter if the views become visible later.
		profile_post.setVisibility(View.GONE);
		profile_attention.setVisibility(View.GONE);

		ViewClickHelper.bindClick(profile_post, view ->
		{
			if (isTeenagerMode)
			{
				TeenageModeActivity.start(mContext);
			}
			else
			{
				MyPostsActivity.startActivity(mContext, 0);
			}
		});

		ViewClickHelper.bindClick(profile_attention, view ->
		{
			if (isTeenagerMode)
			{
				TeenageModeActivity.start(mContext);
			}
			else
			{
				AttentionActivity.startActivity(mContext, 0);
			}
		});
	}

	/**
	 * Fixed page id and name used for page tracking. A new map is built on each call.
	 */
	@Override
	public ArrayMap<String, String> getPageInfo()
	{
		ArrayMap<String, String> arrayMap = new ArrayMap<>();
		arrayMap.put("page_id", "7");
		arrayMap.put("page_name", "我的页面");
		return arrayMap;
	}

	/**
	 * Called from configViews, showUserInfo and the logged-out branch of refreshUserInfo, so the
	 * message entry follows login state. It is hidden on a CPS channel while logged out, and on a
	 * hidden channel at all times.
	 */
	private void configCPSViews()
	{
		if (
				(ChannelChecker.isCpsChannel() && !UserManager.getInstance().isLogin())
						|| ChannelChecker.isHiddenChannel())
		{
			profile_myMsg.setVisibility(View.GONE);
		}
		else
		{
			profile_myMsg.setVisibility(View.VISIBLE);
		}
		ViewClickHelper.bindClick(mVEvaluation, view ->
		{
			if (isTeenagerMode)
			{
				TeenageModeActivity.start(mContext);
			}
			else
			{
				try
				{
					Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (Exception e)
				{
					Logger.e(e, "");
					DialogUtils.showConfirmDialog(mContext,
							"给我评价",
							"您当前未安装应用市场，无法使用该功能",
							"确定",
							(dialog, which) ->
							{
								dialog.dismiss();
								SensorsDataAutoTrackHelper.trackDialog(dialog, which);
							}, null, null);
				}
			}
		});

		ViewClickHelper.bindClick(rl_help, view ->
				WebViewActivity.startActivity(mContext, UrlConstants.HELP_URL));
	}


	//我的游戏入口
	private void configMyGameEntry()
	{

	}

	private void refreshBg(CommonConfigData commonConfigData)
	{
	}

	/**
	 * Registration must come first: EventBus delivers the latest sticky events to the sticky
	 * subscribers during register. The null cast selects the RefreshUserIconEvent overload, which
	 * then draws from MainActivity.sAcountInfoResult.
	 */
	@Override
	public void initDatas()
	{
		EventBus.getDefault().register(this);
		refreshUserInfo((RefreshUserIconEvent) null);
	}


	/**
	 * data must be non-null. Only the first list entry is used, and only outside teenager mode
	 * with a non-empty cover. A null or empty list hides the banner.
	 */
	@Override
	public void showMineBanner(UserCenterBannerData data)
	{
		if (!MainActivity.getTeenagerMode())
		{
			List<UserCenterBannerData.DataBean> dataList = data.data;
			if (dataList != null && dataList.size() > 0)//banner有数据
			{
				UserCenterBannerData.DataBean dataBean = data.data.get(0);
				if (!TextUtils.isEmpty(dataBean.cover))
				{
					Glide.with(mContext)
							.load(dataBean.cover)
							.placeholder(R.drawable.default_cover_h)
							.into(mIvBanner);
					mBanner.setVisibility(View.VISIBLE);
					ViewClickHelper.bindClick(mBanner, v -> TypeParse.parseTarget(mContext, dataBean.target));
					return;
				}
			}
		}
		setBannerGone();
	}

	private void setBannerGone()
	{
		mBanner.setVisibility(View.GONE);
	}

	@Override
	public void showUserInfo(final AcountInfoResult acountInfoResult)
	{
		if (acountInfoResult != null)
		{
			// The timestamp query makes every call a new URL, so Glide fetches the avatar again
			// instead of serving its cache.
			Glide.with(mContext).load(acountInfoResult.data.avatarUrl + "?cc=" + System.currentTimeMillis())
					.transform(new GlideCircleTransform(mContext)).into(new SimpleTarget<GlideDrawable>()
			{
				@Override
				public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation)
				{
					// The load can finish after unbind has set the field to null.
					if (iv_user_avatar != null)
					{
						iv_user_avatar.setImageDrawable(resource);
					}

				}
			});
			mUHVUserInfo.setText(acountInfoResult.data.nickname);
			mIvVipIcon.setVisibility(View.VISIBLE);
			mIvVipIcon.setImageResource(getVipIconResId(mContext, acountInfoResult.data.vipLevel));
			tv_user_info.setText(R.string.user_center_info3);
			// Requires data, data.accountInfo and data.cardInfo to be non-null.
			tv_balanceNum.setText(String.format("%s", acountInfoResult.data.accountInfo.balance));
			tv_djq_count.setText(String.format("%s", acountInfoResult.data.accountInfo.totalBalance));
			mTvtjpCount.setText(String.format("%s", acountInfoResult.data.cardInfo.recommendTicketCount));

			UserInfo userInfo = acountInfoResult.data;
			AccountInfo accountInfo = userInfo.accountInfo;
			// If any one count is above 99999 (six digits or more), all three drop to 16 so they
			// keep one size. Otherwise all use 18. The value is already in pixels, hence
			// COMPLEX_UNIT_PX.
			if ((accountInfo.balance > 99999) || (accountInfo.totalBalance > 99999) || userInfo.cardInfo.recommendTicketCount > 99999)
			{
				tv_balanceNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.toPixels(mContext, 16.0f));
				tv_djq_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.toPixels(mContext, 16.0f));
				mTvtjpCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.toPixels(mContext, 16.0f));
			}
			else
			{
				tv_balanceNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.toPixels(mContext, 18.0f));
				tv_djq_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.toPixels(mContext, 18.0f));
				mTvtjpCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.toPixels(mContext, 18.0f));
			}

			// Disabled while account data is shown. refreshUserInfo enables it again when there is
			// none.
			profile_account_avatar_layout.setEnabled(false);
			//会员状态
			AccountInfo accountInfo2 = acountInfoResult.data.accountInfo;
			// A memberType above 0 counts as member and shows the end date from
			// commonMonthEndTimeStemp.
			if (accountInfo2.memberType > 0)
			{
				tv_leftvip_tip.setText(String.format("到期日期: %s", DateFormatUtils.formatDate(accountInfo2.commonMonthEndTimeStemp)));
				mRechargeVip.setImageResource(R.drawable.btn_renew_vip);
				mIvVipLogo.setImageResource(R.drawable.ic_vip_logo_with_text);
			}
			else
			{
				mIvVipLogo.setImageResource(R.drawable.ic_vip_logo);
				tv_leftvip_tip.setText("成为会员免费看好书");
				mRechargeVip.setVisibility(View.VISIBLE);
				mRechargeVip.setImageResource(R.drawable.btn_openvip);
			}
		}
		configCPSViews();
	}

	/**
	 * 更新未读消息
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void updateUnreadMsgStatus(UpdateMyMessageEvent event)
	{
		if (event != null)
		{
			if (Constant.sUnreadMsgMark > 0)
			{
				mUnreadCount.setVisibility(View.VISIBLE);
				// The count is capped at 99; for example, 150 shows "99".
				mUnreadCount.setText(Constant.sUnreadMsgCount > 99 ?
						99 + "" : Constant.sUnreadMsgCount + "");
				// Clearing the mark means the next event without a new mark hides the badge.
				Constant.sUnreadMsgMark = 0;
			}
			else
			{
				mUnreadCount.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateHobbyState(UpdateHobbyStateEvent event)
	{
		// event.mDataBean must be non-null.
		setHobbyState(event.mDataBean.is_hoby);
	}

	@OnClick(R.id.iv_goto_user_page)
	public void goToUserPage()
	{
		if (isTeenagerMode)
		{
			TeenageModeActivity.start(mContext);
		}
		else
		{
			RequestHelper.request(mContext, () ->
					UserPageActivity.startActivity(mContext, UserManager.getInstance().getUid()));
		}
	}

	public void setHobbyState(int is_hobby)
	{

	}

	@Override
	public void complete()
	{

	}

	@Override
	public void showError(Exception e)
	{

	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Everything below runs only while MainActivity has this fragment's tab selected.
		if (checkTabIndex()) return;
		updateUnreadMsgStatus(null);
		if (ChannelFeatureHelper.isImmersiveEnabled())
		{
			// 沉浸式布局设置状态栏黑色字体
			StatusBarHelper.setDarkStatusBar(getActivity(), true);
		}
		else
		{
			getActivity().getWindow().getDecorView()
					.setSystemUiVisibility((View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
		}

		// The reminder shows at most once per calendar day per user id. The time is stored before
		// the dialog opens, so a repeat resume the same day skips it. A different user id gets its
		// own reminder.
		if (!MainActivity.getTeenagerMode())
		{
			long lastShowTime = PreferenceHelper.getInstance().getLong("last_teenager_mode_reminder_time" + UserManager.getInstance().getUserId(), 0L);
			if (!DateUtils2.isToday(lastShowTime))
			{
				PreferenceHelper.getInstance().putLong("last_teenager_mode_reminder_time" + UserManager.getInstance().getUserId(), System.currentTimeMillis());
				new TeenagerModeDialog(getSupportActivity())
						.show();
			}
		}
		else
		{
			setBannerGone();
		}
		tracePageShow();
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onRefreshUserCenterEvent(RefreshUserCenterEvent event)
	{
		mPresenter.getMineBanner();
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onRefreshCommonConfigEvent(RefreshCommonConfigEvent event)
	{
		refreshBg(MainActivity.sCommonConfigData);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshUserInfo(RefreshUserIconEvent event)
	{
		if (MainActivity.sAcountInfoResult != null)
		{
			showUserInfo(MainActivity.sAcountInfoResult);
		}
		else
		{
			Glide.with(mContext)
					.load(R.drawable.profile_default_avatar)
					.transform(new GlideCircleTransform(mContext))
					.into(iv_user_avatar);
			mUHVUserInfo.setText(R.string.user_center_info1);
			tv_user_info.setText(R.string.user_center_info2);
			profile_account_avatar_layout.setEnabled(true);
			tv_balanceNum.setText("0");
			tv_djq_count.setText("0");
			mTvtjpCount.setText("0");
			mIvVipIcon.setVisibility(View.GONE);
			mIvVipLogo.setImageResource(R.drawable.ic_vip_logo);
			tv_leftvip_tip.setText("成为会员免费看好书");
			mRechargeVip.setImageResource(R.drawable.btn_openvip);
			configCPSViews();
		}

	}

	/**
	 * Clamps the level to 0..7, then looks the drawable up by name. For example, 9 gives
	 * icon_temp_vip_7 and -1 gives icon_temp_vip_0. getIdentifier returns 0 when no such drawable
	 * exists.
	 */
	public static int getVipIconResId(Context context, int vipLevel)
	{
		if (vipLevel < 0)
		{
			vipLevel = 0;
		}
		else if (vipLevel > 7)
		{
			vipLevel = 7;
		}

		return context.getResources().getIdentifier("icon_temp_vip_" + vipLevel
				, "drawable", context.getPackageName());
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (mPresenter != null)
			mPresenter.detachView();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Returns true when this fragment's tab is not the current one. The expected index is 2 in
	 * teenager mode, 4 when the dynamic menu has an activity tab, and 3 otherwise. The host must
	 * be a MainActivity, or the cast throws.
	 */
	private boolean checkTabIndex()
	{
		MainActivity activity = (MainActivity) getActivity();
		int isShowTabSelectCount = ReaderApplication.dynamicMenuConfig != null
				&& ReaderApplication.dynamicMenuConfig.hasActivityTab() ? 1 : 0;
		int index = MainActivity.getTeenagerMode() ? 2 : isShowTabSelectCount != 0 ? 4 : 3;
		if (activity.getCurrentTab() != index)
		{
			return true;
		}
		return false;
	}
}
