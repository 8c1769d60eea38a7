/*
 * The app's main tabbed screen: a bottom radio group picks which tab fragment is shown in a
 * content frame. The fragment list and a parallel tag list are built from two switches: teenager
 * mode and whether the dynamic menu config offers an activity tab. The currentTab index ties radio
 * ids, fragments, menus and statistics together. The activity is the view for
 * MainActivityPresenter: onCreate injects and attaches it, an idle handler fires the startup
 * requests, and callbacks such as showUserInfo and doCommonConfig store their results in static
 * fields and preferences that the static helpers and other methods read. Many @Subscribe handlers
 * route app-wide events into tab switches, refreshes, reports and background jobs.
 */
package com.ixneren.reader.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.MessageQueue;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AnticipateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.base.ui.anim.RotateAnimFactory;
import app.ui.dialog.CommonDialog;
import com.app.base.ui.main.state.AppState;
import app.util.ActivityInitHelper;
import app.util.ActivityStack;
import app.util.BookRewardRouter;
import app.util.ChannelChecker;
import app.util.ChannelFeatureHelper;
import app.util.ChannelUtil;
import app.util.DialogUtils;
import app.util2.FileUtils2;
import app.util.LargeAmountRewardHelper;
import app.util.LogUtils;
import app.util.PrefKeys;
import app.util.PreferenceHelper;
import app.util.RechargeLauncher;
import app.util.RequestHelper;
import app.util.RxUtils;
import app.util.SnackbarUtil;
import app.util.StatusBarUtil;
import app.util.ThemeModeHelper;
import app.util.UiUtils;
import app.util.UrlConstants;
import app.core.common.util.UserManager;
import app.util.ViewClickHelper;
import com.app.base.utils.ad.AdConfigHelper;
import app.config.LifecycleTracker;
import app.report.EventCollector;
import app.report.StatisticsTracker;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.rxlife.LifeEvent;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.common.CommonAdConfigData;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.ADJumpInfo;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.FreeBooksData;
import com.ixneren.reader.model.LargeAmountRewardNoticeData;
import com.ixneren.reader.model.NewUserStatusResult;
import com.ixneren.reader.model.PushBean;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.SpecifyBooksResult;
import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.UserTeenagerData;
import com.ixneren.reader.model.WebShareMode;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.receive.HomeKeyReceiver;
import com.ixneren.reader.service.DownloadApkService;
import com.ixneren.reader.service.UpdateService;
import com.ixneren.reader.support.AppByBackToForegroundEvent;
import com.ixneren.reader.support.AppDownloadFinishedEvent;
import com.ixneren.reader.support.CanInitThirdSdkEvent;
import com.ixneren.reader.support.ChangeBookshelfMode;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.ChapterDownloadFinishEvent;
import com.ixneren.reader.support.CloseLargeAmountRewardTipsEvent;
import com.ixneren.reader.support.CollectDataEvent;
import com.ixneren.reader.support.FinishedNewUserTaskEvent;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.MobileBindedCheckEvent;
import com.ixneren.reader.support.NetStatusChangeEvent;
import com.ixneren.reader.support.NotifyDataChangedEvent;
import com.ixneren.reader.support.OCPAStatisticsEvent;
import com.ixneren.reader.support.OnNetStateChangeEvent;
import com.ixneren.reader.support.PraiseEvent;
import com.ixneren.reader.support.PraiseParagraphCommentEvent;
import com.ixneren.reader.support.PushArrivedEvent;
import com.ixneren.reader.support.PushOpenedEvent;
import com.ixneren.reader.support.ReaderReloadEvent;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.support.RefreshCommonConfigEvent;
import com.ixneren.reader.support.RefreshUserCenterEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.RegisterEvent;
import com.ixneren.reader.support.ShowLargeAmountRewardNoticeEvent;
import com.ixneren.reader.support.TeenagerModeChangedEvent;
import com.ixneren.reader.support.UpdateEvent;
import com.ixneren.reader.support.UpdateMyMessageEvent;
import com.ixneren.reader.support.VoteEvent;
import com.ixneren.reader.support.XmppLoginEvent;
import com.ixneren.reader.support.XmppLoginLOutEvent;
import com.ixneren.reader.ui.contract.MainActivityContract;
import com.ixneren.reader.ui.dialog.NewUserGiftDialog;
import com.ixneren.reader.ui.dialog.SplashUserAgreementDialog;
import com.ixneren.reader.ui.fragment.BookShopFragment;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;
import com.ixneren.reader.ui.fragment.DiscoverMainFragment;
import com.ixneren.reader.ui.fragment.TopicListFragment;
import com.ixneren.reader.ui.fragment.UserCenterFragment;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule;
import com.ixneren.reader.ui.fragment.module.BookshelfWebViewModule;
import com.ixneren.reader.ui.presenter.MainActivityPresenter;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.utils.job.NoticeLargeAmountRewardJob;
import com.ixneren.reader.utils.job.StatisticsJob;
import com.ixneren.reader.utils.job.VedioADGiveRewardJob;
import com.ixneren.reader.view.FillContentUtil;
import com.ixneren.reader.view.MyRadioGroup;
import com.ixneren.reader.view.video.AliYunVideoPlayerView;
import com.freedom.pay.UnitPay;
import com.google.gson.Gson;
import com.itangyuan.config.ADConfig;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.orhanobut.logger.Logger;
import com.belsara.gluepudding.ad.ADHomeTabDialogMessage;
import com.belsara.gluepudding.ad.ADProxy;
import com.belsara.gluepudding.ad.event.ADCloseEvent;
import com.belsara.gluepudding.ad.event.VideoTaskFinishEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.dao.AbstractDao;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

/**
 * Implements the contract's view so the presenter can call back into it; the lifecycle subject
 * from the Rx base class is what canRelaunch inspects.
 */
public class MainActivity extends RxAppCompatActivity implements MainActivityContract.View {
    public static final String NEW_VERSION_SEND_FREE = "new_version_send_free";
    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 101;      //通讯录权限请求
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;
    /**
     * Request code for the overlay-permission settings screen opened by
     * requestAlertWindowPermission; it holds the same value, 1, as SDK_PAY_FLAG.
     */
    public static final int REQUEST_CODE = 1; // 权限申请返回码
    /**
     * Filled by the app component in onCreate, just before attachView; stays null in an instance
     * that checkDuplicateOpen finishes, which is why onDestroy checks it.
     */
    @Inject
    public MainActivityPresenter mPresenter;
    /**
     * Child order matters: the default branch of the checked-change listener and changeTab turn a
     * child index straight into a fragment index.
     */
    @Bind(R.id.radioGroup_main)
    public MyRadioGroup radioGroup;
    @Bind(R.id.tv_user_info)
    public TextView tv_user_info;
    @Bind(R.id.rl_container)
    public View rl_container;
    @Bind(R.id.drawer_layout)
    public DrawerLayout drawer_layout;
    @Bind(R.id.iv_new_user_gift)
    public ImageView mIvNewUserGift;
    @Bind(R.id.fl_bottom)
    public FrameLayout mFlBottom;
    @Bind(R.id.iv_unread_state)
    public ImageView mIvUnreadMessageState;
    @Bind(R.id.rb_discover)
    public RadioButton mRbDiscover;
    @Bind(R.id.rb_activity)
    public View rb_activity;
    @Bind(R.id.iv_activity)
    public ImageView iv_activity;
    @Bind(R.id.svgaIv)
    public SVGAImageView svgaIv;
    @Bind(R.id.vs_large_amount_reward)
    public ViewStub mVSLargeAmountReward;
    /**
     * Container for the inline reward notice, handed in through setVGLargeAmountReward;
     * onCloseLargeAmountRewardTipsEvent needs it to be set before it runs.
     */
    public ViewGroup mVGLargeAmountReward;
    public ADProxy adProxy;
    /**
     * Written by showUserInfo and read by the static new-user helpers; stays null until the first
     * user-info response arrives.
     */
    public static volatile AcountInfoResult sAcountInfoResult;   // 静态变量保存登陆后用户信息
    /**
     * Written by doCommonConfig; getEntryIndex, hideTaskPortal, configTaskPortal and showUserInfo
     * all read its data.
     */
    public static volatile CommonConfigData sCommonConfigData;   // 静态变量保存通用配置
    /**
     * Reloaded from preferences under the analytics anonymous id plus "group", both in onCreate
     * and after a push is handled.
     */
    public static volatile String USER_GROUP = "";  //用户所在分组
    /**
     * Set on the first qualifying ACTION_MOVE in dispatchTouchEvent, so the gift entry is hidden
     * once per drag; cleared when the gesture ends.
     */
    public boolean isMoveing = false; // 是否当前在移动
    /**
     * Set when the no-login gift dialog opens; showUserInfo reads it once and resets it, and
     * onDestroy clears it because it is static.
     */
    public static boolean showNewUserDialog;
    public ArrayList<Fragment> fragments;
    public List<String> tags;
    /**
     * Set by onTeenagerModeChange when the activity is neither resumed nor paused, so that
     * onResume performs the recreate later.
     */
    public boolean mNeedRecreate = false;
    public int mThemeId = -1;
    /**
     * Becomes true only through UpdateEvent, so the automatic startup check in showUpdateInfo
     * never shows the up-to-date message.
     */
    public boolean isCheckVersion = false;
    /**
     * Records the mode in effect before onGetTeenagerMode flips sIsTeenagerMode.
     */
    public static boolean sIsTeenagerModeBeforeChanged;   // 模式修改前的状态 true = 青少年模式
    /**
     * 青少年模式
     */
    public static boolean sIsTeenagerMode;

    public static boolean getTeenagerMode() {
        return sIsTeenagerMode;
    }

    /**
     * Set from result.data.isDeviceUser == 1 in showUserInfo.
     */
    public static boolean sIsDeviceUser;  // 是否设备用户

    /**
     * doCommonConfig calls checkMainDialogShow only when more than 300_000 ms, five minutes, have
     * passed since this time; the default of 0 always passes.
     */
    public static long lastShowMaintDialogTime;

    /**
     * A recreate deferred by onTeenagerModeChange is posted here instead of being run inline, so
     * it happens after onResume returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mNeedRecreate) {
            // The flag is cleared before posting, so a second onResume before the message runs
            // does not queue another recreate.
            mNeedRecreate = false;
            mHandler.post(this::recreate);
        }
        EventCollector.trackPageView(this);
    }

    /**
     * dispatchTouchEvent hides the gift entry only while the drag's y coordinate is below this
     * value.
     */
    public int mTouchRangeY; //指示按钮范围
    /**
     * Rebuilt on each window-focus gain; while null, configTaskPortal does not schedule the
     * wobble.
     */
    public RotateAnimFactory rotateAnim;

    /**
     * Registered in initHomeReciver and unregistered in onDestroy only when non-null.
     */
    public HomeKeyReceiver mHomeKeyEventReceiver;
    /**
     * Saved in onSaveInstanceState and read back in onCreate; configViews uses it once to open the
     * last fragment after a mode switch, then clears it.
     */
    public boolean teenageRecreate = false; // 是否切换了青少年模式，如果恢复，保持在“我的”栏目

    /**
     * Builds the tab fragments and wires the radio group; onCreate must already have set
     * mHasActivityTab and tags and bound the views, since the initial position is clamped against
     * tags.size().
     */
    public void configViews(Bundle savedInstanceState) {
        // The activity tab needs both conditions; in teenager mode it is hidden even when the
        // dynamic config offers one.
        boolean showActivityTab = !getTeenagerMode() && mHasActivityTab;
        rb_activity.setVisibility(showActivityTab?View.VISIBLE:View.GONE);
        iv_activity.setVisibility(showActivityTab?View.VISIBLE:View.GONE);
        // The icon and its SVGA overlay both check the radio group's child at index 2; the group
        // listener does the actual tab switch.
        ViewClickHelper.bindClick(iv_activity,v->{
            ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
        });
        ViewClickHelper.bindClick(svgaIv,v->{
            ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
        });
        if (showActivityTab) showActivityAnim();
        PreferenceHelper.getInstance().put("LOOK_VEDIO_TYPE", 0);
        // "user_guide" set to true is the first condition isNeedShowGiftDialog checks.
        PreferenceHelper.getInstance().put("user_guide", true);
        showNewUserDialog = false;
        // 使用MessageQueue.IdleHandler，在消息队列空闲时再发起初始化请求
        MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                initViewClick();
                return false; // 如果需要多次调用，则返回true
            }
        };
        // The idle handler returns false, so it is removed after one call: initViewClick and its
        // network requests wait until the main queue first goes idle after startup, not during
        // onCreate.
        Looper.myQueue().addIdleHandler(idleHandler);
        mFlBottom.measure(0, 0);
        mFlBottom.getMeasuredHeight();
        ActivityInitHelper.init(this);
        FragmentManager fm = getSupportFragmentManager();
        // The order must match the tags built in onCreate: with an activity tab, shelf, shop,
        // activity web page, topics, user center (5); without it, 4 entries; in teenager mode,
        // shelf, shop, user center (3).
        fragments = new ArrayList<>();
        fragments.add(new BookshelfFragmentNew());
        fragments.add(new BookShopFragment());
        if(!getTeenagerMode()) {
            if (showActivityTab) {
                BookshelfWebViewModule fragment = new BookshelfWebViewModule();
                // The activity tab is a web module that loads the URL from the dynamic menu
                // config.
                fragment.setUrl(ReaderApplication.dynamicMenuConfig.data.url);
                fragments.add(fragment);
            } else {
                // Removing the unused radio buttons keeps the group's child indices in line with
                // the fragment list for the default branch below.
                radioGroup.removeView(rb_activity);
            }

            fragments.add(TopicListFragment.newInstance());
            // The discover button is relabelled and reused for the topic list fragment.
            mRbDiscover.setText("专题");
            mRbDiscover.setVisibility(View.VISIBLE);
        }else{
            mRbDiscover.setVisibility(View.GONE);
            radioGroup.removeView(mRbDiscover);
            radioGroup.removeView(rb_activity);
        }
        fragments.add(new UserCenterFragment());  // 个人中心

        FragmentTransaction transaction = fm.beginTransaction();
        // After a teenager-mode switch the rebuilt screen opens the last fragment, the user
        // center: for example 3 fragments in teenager mode gives currentTab 2.
        if (teenageRecreate) {
            teenageRecreate = false;
            currentTab = fragments.size()-1;
        }
        // Clamps a restored or default tab into range: a saved currentTab of 4 with only 3 tags
        // becomes 2, and a negative value becomes 0; the fresh default of 1 opens the bookshop.
        int position = Math.max(Math.min( currentTab, tags.size()-1 ), 0);
        // Only the starting fragment is added now, under its tag so a later restore in onCreate
        // can find and remove it; the others are added the first time they are selected.
        transaction.add(R.id.content_frame, fragments.get(position), tags.get(position));
        transaction.commit();
        // The tag marks the gift icon as still showing its placeholder drawable; showTaskPortal
        // loads the game cover only while this tag is present.
        mIvNewUserGift.setTag(R.drawable.new_user_gift1);
        // Falls back to the bookshop button when the group has no child at that index; a cl_me
        // child is a container, so its rb_me button is checked instead.
        int checkedId = radioGroup.getChildAt(position) == null ? R.id.rb_bookshop : radioGroup.getChildAt(position).getId();
        if (checkedId == R.id.cl_me) {
            checkedId = R.id.rb_me;
        }
        // Checked before the listener is installed, so this initial selection does not run the
        // tab-switch code.
        radioGroup.check(checkedId);
        radioGroup.setOnCheckedChangeListener( (radioGroup, checkId) -> {
            // 处理TabFragment显示隐藏
            if (fragments == null) {
                return;
            }
            // Captured before currentTab changes, so it refers to the fragment being left.
            Fragment previousFragment = getCurrentFragment();
            switch(checkId) {
                case R.id.rb_bookshelf:
                    currentTab = 0; // 书架
                    break;
                case R.id.rb_bookshop:
                    currentTab = 1; // 书城
                    break;
                case R.id.rb_discover:
                    // Discover is fragment 3 when an activity tab sits at index 2, and fragment 2
                    // when there is none.
                    if (!mHasActivityTab) {
                        currentTab = 2;
                    } else {
                        currentTab = 3;
                    }
                    break;
                case R.id.rb_activity:  //活动
                    currentTab = 2;
                    break;
                case R.id.rb_me:
                    // Same mapping as getMeTabIndex: the user center is the last fragment, at
                    // index 2, 4 or 3 depending on the mode.
                    if (getTeenagerMode()) {
                        currentTab = 2;
                    } else {
                        if (mHasActivityTab) {
                            currentTab = 4;
                        } else {
                            currentTab = 3;
                        }
                    }
                    mIvUnreadMessageState.setVisibility(View.GONE);
                    break;
                default:
                    // Any other id falls back to its position in the group, which relies on
                    // removed buttons keeping the indices aligned.
                    currentTab = radioGroup.indexOfChild(radioGroup.findViewById(checkId));
                    break;
            }
            Fragment fragment = fragments.get(currentTab);
            FragmentTransaction fragmentTransaction = obtainFragmentTransaction();
            // Show and hide transactions do not pause or resume fragments, so the outgoing and
            // incoming fragments get these callbacks directly.
            previousFragment.onPause();
            if (fragment.isAdded()) {
                fragment.onResume();
            } else {
                // A fragment selected for the first time is added in this transaction, which is
                // committed last, after showTab has committed its own transactions.
                fragmentTransaction.add(R.id.content_frame, fragment);
            }
            // Picks the statistics label: rb_me maps to 4 ("wode"), rb_discover to 3 ("faxian"),
            // and other ids to their child index clamped to 0..4, so the bookshop button at child
            // 1 reports "shucheng".
            int statIndex = checkId == R.id.rb_me ? 4 : checkId == R.id.rb_discover ? 3 : Math.max(0, Math.min(radioGroup.indexOfChild(radioGroup.findViewById(checkId)), mainStatiscs.length - 1));
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("zhuye",  mainStatiscs[statIndex]));
            // showTab shows the new fragment and hides the rest, then configTaskPortal shows or
            // hides the gift entry for the new tab.
            showTab(currentTab);
            configTaskPortal(currentTab);
            fragmentTransaction.commitAllowingStateLoss();
        });
        PreferenceHelper.getInstance().put("FIRST_BOOT", false);
    }

    /**
     * ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs are dismissed, including when
     * Home is pressed; the receiver stays registered until onDestroy.
     */
    private void initHomeReciver() {
        mHomeKeyEventReceiver = new HomeKeyReceiver();
        registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

    }

    @Override
    public void doCommonAdConfig(CommonAdConfigData result) {
        AdConfigHelper.save(mContext,result);
    }

    /**
     * Presenter callback reached after showUserInfo requests the common config; it caches the
     * config and triggers the work that depends on it.
     */
    @Override
    public void doCommonConfig(CommonConfigData result) {
        if (result != null) {
            // Caching the config first lets the RefreshCommonConfigEvent subscribers read
            // sCommonConfigData when they handle the event.
            sCommonConfigData = result;
            if (result.data != null && result.data.onlineService != null) {
                // The support URL is replaced only when the config carries one; otherwise the
                // previous value stays.
                UrlConstants.onlineServiceUrl = result.data.onlineService.android;  //客服
            }
            EventBus.getDefault().post(new RefreshCommonConfigEvent()); // 发送消息： 通用配置更新完成
            AdConfigHelper.save(mContext,result);
            //下载新用户福利的图片
            downloadImg(result);
            // The throttle gives at most one home-dialog check per five minutes from config
            // refreshes; showTab still checks on every tab change.
            if (System.currentTimeMillis() - lastShowMaintDialogTime > 300_000) {
                checkMainDialogShow();
            }

            if (result.data != null && result.data.agreement != null) {
                // The agreement is keyed by version: "isAgree" plus the version number. If that
                // flag is unset and the user has local data, the dialog opens and the method
                // returns before the tab refresh below.
                if (!PreferenceHelper.getInstance()
                        .getBoolean("isAgree" + result.data.agreement.version, false)
                        && ReaderApplication.getInstance().hasLocalData()
                ) {
                    new SplashUserAgreementDialog().openDialog(this);
                    return;
                }
            }
        }
        //配置通用数据后通知更新书城新的标签
        Fragment homeFragment = fragments.get(1); // 书城
        // Index 1 holds the BookShopFragment in every mode, so this refresh runs whenever the
        // method gets this far, including when the result was null.
        if (homeFragment instanceof BookShopFragment) {
            ((BookShopFragment) homeFragment).addTab();
        }
        // Nothing happens unless index 2 holds a DiscoverMainFragment.
        Fragment activityFragment = fragments.get(2);
        if (activityFragment instanceof DiscoverMainFragment) {
            ((DiscoverMainFragment) activityFragment).addTab();
        }


    }

    /**
     * 签到PopupWindow用的标志
     */
    public boolean optionMenuOn;
    /**
     * Captured in onPrepareOptionsMenu so checkOptionMenu can toggle the sign-in item later.
     */
    public Menu aMenu;

    /**
     * Does nothing until a menu has been prepared or when the current menu has no action_sign
     * item; optionMenuOn sets both the visibility and the enabled state.
     */
    public void checkOptionMenu() {
        if (aMenu != null && aMenu.findItem(R.id.action_sign) != null) {
            //启用menu显示
            if (optionMenuOn) {
                aMenu.findItem(R.id.action_sign).setVisible(true);
                aMenu.findItem(R.id.action_sign).setEnabled(true);
            } else {
                aMenu.findItem(R.id.action_sign).setVisible(false);
                aMenu.findItem(R.id.action_sign).setEnabled(false);
            }
        }
    }

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected; callers of
     * getDownloadBinder must handle null.
     */
    public DownloadApkService.DownloadBinder mDownloadBinder;
    /**
     * Set right after binding in onCreate so that onDestroy unbinds only an instance that actually
     * bound.
     */
    public boolean mDownloadServiceBound;

    public ServiceConnection getmConnection() {
        return mConnection;
    }

    public DownloadApkService.DownloadBinder getDownloadBinder() {
        return mDownloadBinder;
    }

    /**
     * 与 DownloadApkService 的连接，保存其返回的 downloadBinder
     */
    public ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mDownloadBinder = (DownloadApkService.DownloadBinder) service;
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mDownloadBinder = null;
        }
    };

    /**
     * Hands a local APK to the system package installer using a file URI; FLAG_ACTIVITY_NEW_TASK
     * starts the installer in its own task.
     */
    private void installUpdate(String path) {
        Intent intent = new Intent();
        //执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //给一个apk路径
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        startActivity(intent);
    }


    /**
     * Acts as a toggle: pressing back while the dialog is showing dismisses it; otherwise a new
     * dialog is built and shown.
     */
    private void showExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        } else {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
            builder.setTitle("提示");
            // The default text is rebuilt when none is stored or no user is logged in (user id 0
            // or less); otherwise the stored exitText is reused.
            if (TextUtils.isEmpty(exitText) || (UserManager.getInstance().getUserId() <= 0)) {
                exitText = new SpannableString("客官要退出嘛?\n大神邀请你免费看好书哦~~");
                // setRichText colours the free-reading phrase red; in teenager mode the line after
                // it replaces the whole text with a plain question.
                exitText = FillContentUtil.setRichText(mContext, exitText, "免费看好书", FillContentUtil.RichType.FG_COLOR, R.color.red );
                if (getTeenagerMode()) {
                    exitText = new SpannableString("客官要退出嘛？");
                }
            }
            builder.setMessage(exitText);
            builder.setShowTitle(false);
            if (!getTeenagerMode()) {
                // The free-channel button is left out in teenager mode, so that dialog offers only
                // the exit button.
                builder.setCancelButton("去免费频道", (dialog, hitButton) -> {
                    TypeParse.parseTarget(mContext, "kpath://free/todayfree?site=2");
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, hitButton);
                });
            }
            // Exiting lets the pay SDK clean up through onExit before finish().
            builder.setConfirmButton("退出", (dialog, hitButton) -> {
                dialog.dismiss();
                UnitPay.getInstance().onExit(this);
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, hitButton);
            });
            exitDialog = builder.create();

            // Cancelable, so tapping outside or pressing back dismisses the dialog without
            // exiting.
            exitDialog.setCancelable(true);
            exitDialog.show();
        }
    }

    /**
     * Kept between calls, so the next back press can find the dialog still showing and dismiss it.
     */
    public CommonDialog exitDialog;
    public SpannableString exitText;

    @Override
    public void setExitDiaogText(SignBookShelfDataBean entity) {
        if (entity != null) {
            if (entity.data != null && entity.data.text == null) {
            }
        }
    }

    /**
     * 显示选择的Fragment
     *
     * @param selectTab 选中的索引
     */
    private void showTab(int selectTab) {
        // Uses one transaction per fragment, each committed allowing state loss, so the switch
        // still goes through if state was already saved.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = obtainFragmentTransaction();
            if (selectTab == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commitAllowingStateLoss();
        }
        // Records the last tab in app-wide state, then checks the home dialog on every tab change.
        AppState.lastTab = currentTab;
        checkMainDialogShow();
        // Opening the user center refreshes the unread count and user info and posts a sticky
        // refresh event, so the fragment receives it even if it subscribes later.
        if (selectTab == getMeTabIndex()) {
            //个人中心接口
            mPresenter.getUnreadMsg();
            // 更新我的界面
            EventBus.getDefault().postSticky(new RefreshUserCenterEvent());
            refreshUserInfo(new RefreshUserInfoEvent());
        }
        // With an activity tab present, the SVGA animation plays only while tab 2 is showing and
        // is stopped on every other tab.
        if (mHasActivityTab && !getTeenagerMode()) {
            if (selectTab == 2) {   // 活动tab
                showActivityAnim();
            } else {
                if (svgaIv.isAnimating()) {
                    svgaIv.stopAnimation();
                }
            }
        }
    }

    /**
     * Returns a new transaction on each call; the caller must commit it.
     */
    private FragmentTransaction obtainFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    /**
     * Plays the activity tab's SVGA animation. A drawable that was already loaded is simply
     * restarted; otherwise it is parsed from the config URL, and an empty URL ends the method with
     * a log line.
     */
    private void showActivityAnim() {
        if (TextUtils.isEmpty(ReaderApplication.dynamicMenuConfig.data.gif)) {
            LogUtils.log((Object) "动效链接为空，不显示动效");
            return;
        }

        if (svgaIv.getVisibility() != View.VISIBLE) {
            svgaIv.setVisibility(View.VISIBLE);
        }
        if ( svgaIv.getDrawable() != null) {
            svgaIv.startAnimation();
        } else {
            // Parsing is asynchronous, and the result arrives in onComplete; onError ignores
            // failures, so the static icon stays in place.
            SVGAParser parser = new SVGAParser(mContext);
            try {
                parser.parse(new URL(ReaderApplication.dynamicMenuConfig.data.gif), new SVGAParser.ParseCallback() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        // Guards against the views being unbound before the download finished.
                        if (svgaIv == null) return;
                        // The static activity icon is hidden only once the animated drawable is
                        // ready to replace it.
                        iv_activity.setVisibility(View.GONE);
                        svgaIv.setImageDrawable(drawable);
                        svgaIv.startAnimation();
                        svgaIv.setCallback(new SVGACallback() {
                            @Override
                            public void onPause() {

                            }

                            @Override
                            public void onFinished() {

                            }

                            @Override
                            public void onRepeat() {

                            }

                            @Override
                            public void onStep(int frame, double percentage) {

                            }
                        });
                        // If the user left the activity tab while parsing, the animation is
                        // stopped at once, leaving the drawable ready for the next restart.
                        if (radioGroup.getCheckedRadioButtonId() != R.id.rb_activity) {
                            svgaIv.stopAnimation();
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取个人中心索引
     */
    private int getMeTabIndex() {
        // The user center is always the last fragment: 3 fragments in teenager mode give 2, 5 with
        // an activity tab give 4, otherwise 3.
        if (getTeenagerMode()) {
            return 2;
        } else {
            if (mHasActivityTab) {
                return 4;
            } else {
                return 3;
            }
        }
    }

    /**
     * Saves the current tab under "MainTab" unless it is the user center.
     */
    private void saveTabIndex() {
        int meTabIndex = getMeTabIndex();
        if (currentTab != meTabIndex) {
            PreferenceHelper.getInstance().put("MainTab", currentTab);
        }
    }

    public static boolean isRealNewUser() {
        return isNewUser();
    }

    /**
     * New user means newUserFlag == 1; with no account info yet it reports false.
     */
    public static boolean isNewUser() {
        if (sAcountInfoResult != null) {
            return sAcountInfoResult.data.newUserFlag == 1;
        }
        return false;
    }

    /**
     * Returns the benefits type from the account info, or 0 when that info has not loaded.
     */
    public static int getNewUserFlag() {
        if (sAcountInfoResult != null && sAcountInfoResult.data != null) {
            return sAcountInfoResult.data.benefitsType;
        }
        return 0;
    }

    /**
     * Returns 1 for a new user and 2 otherwise, including when no account info has loaded.
     */
    public static int getUserType() {
        if (sAcountInfoResult != null && sAcountInfoResult.data.newUserFlag == 1) {
            return 1;
        }
        return 2;
    }

    /**
     * 检查主页弹框
     */
    private void checkMainDialogShow() {
        // Never shown in teenager mode; the MainDialogActivity is started on every call, with a
        // 1-based position.
        if (!getTeenagerMode()) {
            // Without an activity tab the position is tab + 1 (tab 3 gives 4). With one, tab 2
            // becomes 5, tabs 3 and 4 drop back to 3 and 4, and tabs 0 and 1 stay at 1 and 2, so
            // the numbers match the layout without an activity tab.
            int position = getCurrentTab() + 1;
            if (currentTab > 1 && mHasActivityTab) {
                if (currentTab == 2) {
                    position = 5;
                } else {
                    position--;
                }
            }
            MainDialogActivity.startActivity(this, position);
        }
    }

    private void checkGender() {
        // A stored gender of 0 means none was chosen, so the chooser opens in show mode.
        if (PreferenceHelper.getInstance().getInt(Constant.USER_GENDER, 0) == 0) {
            ChooseGenderActivity.setShowMode(true);
            ChooseGenderActivity.startActivity(mContext);
        }
    }

    public static int isSpecialChannel(Context context) {
        return 0;
    }

    /**
     * Pay types 7, 6 and 5 each have their own icon; 4 and any unknown type fall back to the same
     * default icon.
     */
    public static int getSpecialChannelDrawableId(int payType) {
        switch (payType) {
            case 7:
                return R.drawable.pay_oppo;
            case 6:
                return R.drawable.pay_vivo;
            case 5:
                return R.drawable.pay_meizu;
            case 4:
            default:
                return R.drawable.pay_huawei;
        }
    }

    /**
     * Same type-to-label mapping as the drawable lookup, with the same default for 4 and unknown
     * types.
     */
    public static String getgetSpecialChannelButton(int payType) {
        switch (payType) {
            case 7:
                return "OPPO支付";
            case 6:
                return "VIVO支付";
            case 5:
                return "魅族支付";
            case 4:
            default:
                return "华为支付";
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    public int getCurrentTab() {
        return currentTab;
    }
    /**
     * Requires fragments to be non-null; onTheme sets it to null just before recreate.
     */
    public Fragment getCurrentFragment() {
        return this.fragments.get(currentTab);
    }

    public boolean isHasActivityTab() {
        return mHasActivityTab;
    }

    /**
     * Indexed by statIndex in the tab listener; its five entries are in the five-tab order.
     */
    public String[] mainStatiscs = {"shujia", "shucheng", "huodong", "faxian", "wode"};
    /**
     * The default of 1 opens the bookshop on a fresh start; onCreate overwrites it from saved
     * state.
     */
    public int currentTab = 1;   // 当前显示的fragment索引

    /**
     * Detaches the shared player from any container and releases it; clearing the static field
     * makes getPlayerView build a new one next time.
     */
    public static void destroyVideoPlayer() {
        if (sPlayerView != null) {
            sPlayerView.attachToContainer((ViewGroup) null, false);
            sPlayerView.release();
            sPlayerView = null;
        }
    }

    /**
     * 启动页广告
     */
    private void handleSplashLocalAd() {
        // Splash ads are ignored in teenager mode.
        if (getTeenagerMode()) {
            return;
        }
        // The "bean" extra is set by startActivity(Context, SplashBean).
        CommonConfigData.DataBean.SplashBean bean = (CommonConfigData.DataBean.SplashBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            // A non-empty target takes priority and is routed through TypeParse; only without one
            // does urlType choose the page.
            if (!TextUtils.isEmpty(bean.target)) {
                TypeParse.parseTarget(this, bean.target);
            } else {
                // urlType 1 opens book details, 2 a web page that may be shareable, 6 a plain web
                // page; any other value does nothing.
                switch (bean.urlType) {
                    case 1://1=书籍详情页
                        BookDetailActivity.startActivity(this, bean.bookId, "", 1);
                        break;
                    case 2://2=分享链接地址页
                        // A share value of "1" builds a share model from the bean so the web page
                        // can be shared; otherwise the URL opens plainly.
                        if (bean.share.equals("1")) {
                            WebShareMode webShareMode = new WebShareMode();
                            webShareMode.share = bean.share;
                            webShareMode.shareUrl = bean.shareUrl;
                            webShareMode.sharetitle = bean.shareTitle;
                            webShareMode.sharecontent = bean.shareContent;
                            webShareMode.shareicon = bean.shareImg;
                            WebViewActivity.startShareActivity(mContext, bean.url, webShareMode);
                        } else {
                            WebViewActivity.startActivity(mContext, bean.url);
                        }
                        break;
                    case 6://6=网页
                        WebViewActivity.startActivity(mContext, bean.url);
                        break;
                }
            }
        }


    }


    /**
     * Shared player instance created with the application context, so it does not hold a reference
     * to any activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static AliYunVideoPlayerView sPlayerView;

    public static AliYunVideoPlayerView getPlayerView() {
        if (sPlayerView == null) {
            sPlayerView = new AliYunVideoPlayerView(ReaderApplication.getInstance());
        }
        return sPlayerView;
    }

    /**
     * Only currentTab and teenageRecreate are written; onCreate reads both back when
     * savedInstanceState is non-null.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("currentTab", currentTab);
        outState.putBoolean("teenageRecreate", teenageRecreate);
    }

    /**
     * 处理 scheme 链接和推送的跳转
     */
    public void doPushSomething(Intent it) {
        // Handles two sources in one intent: a data URI with the app's scheme, routed by host, and
        // a serialized "push" bean.
        Uri uri = it.getData();
        String scheme = it.getScheme();
        if ("readerforzbwx".equals(scheme)) {
            PreferenceHelper.getInstance().getString("DEEP_LINK");
            // Stores the full link as DEEP_LINK before routing; statisticsActive keys its daily
            // report on it, and showUserInfo checks that it is non-empty.
            PreferenceHelper.getInstance().put("DEEP_LINK", uri.toString());
            String host = uri.getHost();
            // Each host picks a destination from its query parameters; an unknown host does
            // nothing beyond storing the link.
            if ("duihuanma".equals(host) || "daijingquan".equals(host)) {
                String url = uri.getQueryParameter("url");
                WebViewActivity.startActivity(mContext, url);
            } else if ("gotobookdetail".equals(host)) {
                String id = uri.getQueryParameter("id");
                BookDetailActivity.startActivity(this, id, "", 1);
            } else if ("gotologin".equals(host)) {
                // Starts the login flow with up to 3 retries and an empty callback.
                RequestHelper.requestWithRetry(mContext, ()->{}, 3);
            } else if ("gotoread".equals(host)) {
                String bid = uri.getQueryParameter("bid");
                String cid = uri.getQueryParameter("cid");
                try {
                    // bid is required; cid is optional and defaults to chapter 0. Non-numeric ids
                    // throw NumberFormatException, which is only logged.
                    if (!TextUtils.isEmpty(cid)) {
                        ReaderMainActivity.startActivity(mContext, Long.parseLong(bid), Long.parseLong(cid), 0);
                    } else {
                        ReaderMainActivity.startActivity(mContext, Long.parseLong(bid), 0L, 0);
                    }
                } catch (NumberFormatException e) {
                    Logger.e(e, "");
                }
            } else if ("gotorecharge".equals(host)) {
                RechargeActivity.startActivity(mContext);
            } else if ("gotoreward".equals(host)) {
                String bookId = uri.getQueryParameter("bid");
                BookRewardRouter.openReward(mContext, "" + bookId);
            }else if ("deeplink".equals(host)) {
                String direct = uri.getQueryParameter("direct");
                TypeParse.parseTarget(mContext, direct);
            }
            it.getDataString();
            uri.getPath();
            uri.getEncodedPath();
        }
        // 推送在这里触发
        PushBean bean = (PushBean) it.getSerializableExtra("push");
        // Pushes do nothing unless they carry k17_data with a non-empty target.
        if (bean != null) {
            if (bean.k17_data != null) {
                String target = bean.k17_data.target;
                if (!TextUtils.isEmpty(target)) {
                    if (BookRouter.matchBookDetail(target)) {
                        try {
                            // Book-detail targets get a query string tagging the source as Push,
                            // with the whole bean as URL-encoded JSON appended; other targets are
                            // routed unchanged.
                            target += "?source=Push&pushContent=" + URLEncoder.encode(new Gson().toJson(bean), "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    TypeParse.parseTarget(mContext, target);
                }
                // The user group is reloaded because handling a push may change it for the same
                // anonymous id.
                USER_GROUP = PreferenceHelper.getInstance().getString(StatisticsTracker.getInstance().getAnonymousId() + "group", "");
            }
        }
    }

    /**
     * 初始化,防止一次初始化过多，导致卡顿
     */
    private void initViewClick() {
        // An empty click handler makes the container consume taps so they do not reach the views
        // behind it.
        ViewClickHelper.bindClick(rl_container, v -> {
            // 拦截rl_container的点击事件
        });
        //检查更新
        mPresenter.getUpdateInfo();
        //获取消息状态
        mPresenter.getUnreadMsg();
        // These requests run once, from the idle handler set up in configViews, and their results
        // come back through the presenter callbacks.
        mPresenter.getUserGroup();
        mPresenter.getSpecifyBooks();
        mPresenter.postPushBind();
        mPresenter.getADJumpInfo();
        mPresenter.getLargeAmountReward();
        mPresenter.getTeenagerMode();
        //百度渠道检查更新
        if (ChannelUtil.getChannel(ReaderApplication.getInstance()).equals("zb_bdsjzs")) {
            initBaiduUpdate();
        }
        if (ChannelUtil.getChannel(ReaderApplication.getInstance()).equals("zb_hw")) {
            initHuaweiUpdate();
        }
    }

    /**
     * The pay SDK is initialized with pay type 7 only for one channel and only when the pay
     * feature is enabled.
     */
    private void initPayInfo() {
        String channel = ChannelUtil.getChannel(this);
        if (channel != null && channel.equals("17Koppoyysd") && ChannelFeatureHelper.isPayEnabled()) {
            UnitPay.init(this, new int[]{7});
        }
    }

    /**
     * Loads an update helper by class name through reflection, so the class need not be on the
     * classpath; a missing class or method is logged and startup carries on.
     */
    private void initHuaweiUpdate() {
        try {
            Class<?> clazz = Class.forName("com.freedom.pay.huawei.HuaweiPay");
            Object object = clazz.newInstance();
            Method method = clazz.getMethod("initHuaweiUpdate", Activity.class);
            method.invoke(object, this);
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    /**
     * Same reflection pattern as initHuaweiUpdate, with a different helper class and a Context
     * argument.
     */
    private void initBaiduUpdate() {
        try {
            Class<?> clazz = Class.forName("com.beldebex.baidu_update_lib.BaiduUpdateUtil");
            Object object = clazz.newInstance();
            Method method = clazz.getMethod("checkUpdate", Context.class);
            method.invoke(object, mContext);
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Returns the application's database.
     */
    public SQLiteDatabase getDb() {
        return ReaderApplication.getInstance().getDb();
    }

    /**
     * 获取新用户任务入口索引
     *
     * @return 当前任务入口索引
     */
    private int getEntryIndex() {
        // Returns 2, which callers read as the game entry, only for a user with local data on the
        // shelf tab with ads enabled and a configured gameEntry; every other case returns 0.
        if (ReaderApplication.getInstance().hasLocalData()) {
            if (currentTab == 0 && ADConfig.getShowAD(mContext) && sCommonConfigData != null
                    && sCommonConfigData.data != null && sCommonConfigData.data.gameEntry != null) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * 配置新用户任务入口
     *
     * @param tabIndex 当前tab索引
     */
    private void configTaskPortal(int tabIndex) {
        // Skipped in teenager mode and once onGetNewUserStatus has turned the entry off.
        if (getTeenagerMode()) {
            return;
        }
        if (!isShowNewUserGiftButton) {
            return;
        }
        // Hidden cases clear the wobble animation first, so a pending repeat cannot make the icon
        // visible again.
        if (hideTaskPortal(tabIndex)) {
            mIvNewUserGift.clearAnimation();
            mIvNewUserGift.setVisibility(View.GONE);
        } else {
            // getEntryIndex returns only 0 or 2, so in practice 0 hides the icon and 2 loads the
            // game cover.
            int index = getEntryIndex();
            if (index > 0) {
                if (index == 1) {
                    mIvNewUserGift.setImageResource(R.drawable.new_user_gift1);
                } else if (index == 2) {
                    // Clearing the tag tells showTaskPortal that the cover is already loading and
                    // should not be requested again.
                    mIvNewUserGift.setTag(null);
                    Glide.with(mContext)
                            .load(sCommonConfigData.data.gameEntry.cover)
                            .placeholder(R.drawable.ic_game_entry)
                            .into(mIvNewUserGift);
                }
            } else {
                mIvNewUserGift.setVisibility(View.GONE);
            }
            // The 600 ms delay lets the layout settle. onNext checks the conditions again because
            // the tab or the flag may change during the wait, and registering the disposable with
            // the presenter ties it to the presenter's subscriptions.
            if (rotateAnim != null && mIvNewUserGift.getAnimation() == null) {
                Disposable subscribe = RxUtils.subscribe(Observable.timer(600, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()), new SampleProgressObserver<Long>() {
                    @Override
                    public void onNext(Long l) {
                        if (currentTab != 3 && isShowNewUserGiftButton && mIvNewUserGift.getAnimation() == null) {
                            mIvNewUserGift.startAnimation(rotateAnim);
                        }
                    }
                });
                mPresenter.addSubscrebe(subscribe);
            }
        }
    }
    /*
     * 是否显示新用户福利入口
     */
    public static boolean isShowNewUserGiftButton = true;

    //隐藏底部任务入口的条件
    private boolean hideTaskPortal(int tabIndex) {
        // With local data the entry shows only on the shelf tab, for an unblocked channel, when
        // the config's gameEntry has isOpen "1". For example tab 0 with isOpen "0" gives true, so
        // it is hidden.
        if (ReaderApplication.getInstance().hasLocalData()) {
            return ChannelChecker.isBlockedChannel()
                    || tabIndex != 0
                    || sCommonConfigData == null
                    || sCommonConfigData.data.gameEntry == null
                    || !"1".equals(sCommonConfigData.data.gameEntry.isOpen);
        }
        // Without local data it hides on limited channels or beyond tab 1: tab 1 gives false and
        // shows, tab 2 gives true and hides.
        return ChannelChecker.isLimitedChannel() || tabIndex > 1;
    }

    /**
     * True only when the channel name contains the token and the matching feature flag is enabled.
     */
    public static boolean isHuaWeiChannel(Context context) {
        String channel = ChannelUtil.getChannel(context);
        if (channel != null && channel.contains("zb_hw") && ChannelFeatureHelper.isHuaweiEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public void showError(Exception e) {
    }

    /**
     * 打开应用程序
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppDownloadFinish(AppDownloadFinishedEvent event) {
        // Relies on mUpdateInfoResult having been set by showUpdateInfo; the event carries the
        // path of the downloaded file.
        startActivity(RechargeLauncher.createInstallIntent(mContext, mUpdateInfoResult, event.mPath));
    }

    /**
     * Reloads the static finished-task flag from preferences before reconfiguring the entry for
     * the current tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishedNewUserTaskEvent(FinishedNewUserTaskEvent event) {
        mFinishedTask = PreferenceHelper.getInstance().getBoolean("finished_new_user_task");
        configTaskPortal(currentTab);
    }

    /**
     * Downloads the no-login gift cover and button images, then always goes on to
     * isNeedShowGiftDialog, even when nothing needed downloading.
     */
    private void downloadImg(CommonConfigData data) {
        Disposable subscribe = RxUtils.subscribe(Observable.fromCallable(() -> {
            if (isDownloadImg()) {
                // get() blocks until Glide has the file on disk; Integer.MIN_VALUE is Glide's
                // original-size value, so the image is fetched without resizing.
                File cover = Glide.with(mContext).load(data.data.newUserPresent.noLogin.cover)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                // The cached file paths go into preferences for the gift dialog to read.
                PreferenceHelper.getInstance().put("NEW_USER_GIFT_IMG_NO_LOGIN", cover.getAbsolutePath());
                File button = Glide.with(mContext).load(data.data.newUserPresent.noLogin.buttonImg)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                PreferenceHelper.getInstance().put("NEW_USER_GIFT_IMG_NO_LOGIN_LOGINIMG", button.getAbsolutePath());
            }
            return 0;
        }), new SampleProgressObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                // Runs after the callable completes, so the dialog checks happen once the images
                // are in place.
                isNeedShowGiftDialog();
            }
        });
        mPresenter.addSubscrebe(subscribe);
    }

    // 未登录且今天未显示过新用户福利弹框时需要下载图片
    private boolean isDownloadImg() {
        // Logged-in users with local data never need the images.
        boolean hasLocalData = ReaderApplication.getInstance().hasLocalData();
        boolean result = false;
        if (!hasLocalData) {
            long noLoginTime = PreferenceHelper.getInstance().getLong("ShowGiftDialogNoLogin", 0L);
            long loginTime = PreferenceHelper.getInstance().getLong("ShowGiftDialogLogin", 0L);
            boolean isToday = DateUtils.isToday(noLoginTime);
            // True when the no-login dialog was never shown or not shown today, and the login
            // variant was never shown: last shown yesterday gives true, earlier today gives false.
            if ((noLoginTime == 0L || !isToday) && loginTime == 0L) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Opens the no-login new-user gift dialog at most once per install, and only if every check
     * below passes.
     */
    public void isNeedShowGiftDialog() {
        if (!PreferenceHelper.getInstance().getBoolean("user_guide")) {
            return;
        }
        if (AppState.isDialogShowing) {
            return;
        }
        // && binds tighter than ||, so it returns for a limited channel without login, or for any
        // blocked channel.
        if (ChannelChecker.isLimitedChannel() && !UserManager.getInstance().isLoggedIn() || ChannelChecker.isBlockedChannel()) {
            return;
        }
        // The preference flag is set before opening, so later calls never open it again; while a
        // LoginActivity is on the stack it is held back.
        if (!PreferenceHelper.getInstance().getBoolean("NewUserNoLoginDialogShow", false) && isDownloadImg()
                && ActivityStack.getInstance().getActivityByClass(LoginActivity.class) == null) {
            PreferenceHelper.getInstance().put("NewUserNoLoginDialogShow", true);
            NewUserGiftDialog.getInstance().openDialog(this, 0);
            // Arms the one-shot follow-up in showUserInfo after the user logs in.
            showNewUserDialog = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        // mContext must be set before checkDuplicateOpen, which may route intents that use it.
        mContext = this;
        // A duplicate instance has already called super.onCreate and finished inside the check, so
        // nothing else here must run.
        if (checkDuplicateOpen(savedInstanceState)) return;
        // The mode is loaded before the theme and before the tags and fragments that depend on it.
        sIsTeenagerMode = PreferenceHelper.getInstance().getBoolean("TEENAGERMODE", false);
        if (getTeenagerMode()) {
            ThemeModeHelper.applyNightMode(mContext);
        } else {
            ThemeModeHelper.applyDayMode(mContext);
        }
        // FULLSCREEN is set and then cleared from the attributes, leaving the status bar visible
        // while LAYOUT_FULLSCREEN lets content draw behind it.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtil.setStatusBar(this, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attributes);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Posted before super.onCreate and the rest of setup run.
        EventBus.getDefault().post(new CanInitThirdSdkEvent());
        // The day or night theme is applied before super.onCreate and before any view is inflated.
        super.onCreate(savedInstanceState);
        // Injection comes before attachView and before handleSplashLocalAd, because later steps
        // call into the presenter.
        ReaderApplication.getInstance().getAppComponent().inject(this);
        mPresenter.attachView(this);
        handleSplashLocalAd();
        // The tag order must mirror the fragment list built in configViews.
        tags = new ArrayList<>();
        tags.add("BookShelfFragment");   //用于记录 fragment的位置关系
        tags.add("WellChosenFragment");
        // Decided once here; configViews, the tab listener, getMeTabIndex and checkMainDialogShow
        // all branch on it.
        mHasActivityTab = ReaderApplication.dynamicMenuConfig != null && ReaderApplication.dynamicMenuConfig.hasActivityTab();
        if(!getTeenagerMode()) {
            if (mHasActivityTab) {
                tags.add("ActivityFragment");
            }
            tags.add("DiscoverMainFragment");
        }
        tags.add("UserCenterFragment");  // 个人中心
        // On a restore, the fragments recreated by the system are removed by tag so configViews
        // can add fresh ones without duplicates.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            for (int i = 0; i < tags.size(); i++) {
                Fragment fragment = fm.findFragmentByTag(tags.get(i)); //  fragment的标签
                if (fragment != null) {  //移除fragment
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
            }
            // A missing key reads as 0, which opens the shelf tab.
            currentTab = savedInstanceState.getInt("currentTab");
            teenageRecreate = savedInstanceState.getBoolean("teenageRecreate");
        }
        // Views are bound before configViews, which dereferences them at once.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        configViews(savedInstanceState);
        // 检查第三方登陆（微信、QQ、微博）是否要重新登陆
        checkSnsTokenExpires();
        // The drawer is locked closed, so it cannot be swiped open.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initTaskAboutLog();
        initHomeReciver();
        // The flag is set right after binding so onDestroy knows to unbind.
        DownloadApkService.bindDownloadService(this, new Intent(this, DownloadApkService.class), mConnection);
        mDownloadServiceBound = true;
        if (!getTeenagerMode()) {
            // Taps on the gift entry open the game URL only when it is acting as the game entry
            // (index 2).
            ViewClickHelper.bindClick(mIvNewUserGift, v -> {
                if (getEntryIndex() == 2) {
                    WebViewActivity.startActivity(mContext, sCommonConfigData.data.gameEntry.gameUrl);
                }
            });
        }
        if (!getTeenagerMode()) {
            // 推送事件
            String push_arrived = PreferenceHelper.getInstance().getString("PUSH_ARRIVED");
            String push_opend = PreferenceHelper.getInstance().getString("PUSH_OPENED");
            mPresenter.postPushArrived(push_arrived);
            mPresenter.postPushOpened(push_opend);
            // A login hand-off through startActivity(Context, boolean) triggers the post-login
            // requests; the null event is fine because that handler never reads it.
            if (getIntent().getBooleanExtra("isLogin", false)) {
                onGetLoginEndEvent(null);
            }
        }
        // Starts the chain: refreshUserInfo requests the user, showUserInfo follows, and that
        // requests the common config.
        refreshUserInfo(new RefreshUserInfoEvent());
        initPayInfo();
        // Intents that arrive with a scheme link or push are routed on first launch; later ones
        // come through onNewIntent.
        doPushSomething(getIntent());

        LifecycleTracker.get(this).start();
        USER_GROUP = PreferenceHelper.getInstance().getString(StatisticsTracker.getInstance().getAnonymousId() + "group", "");
        // Reapplies show and hide for a non-shelf tab, including the default tab 1 on a fresh
        // start, so the user-center and activity-tab side effects run as well.
        if (currentTab != 0) {
            MainActivity.this.showTab(currentTab);
        }
    }

    /**
     * An intent delivered to the existing instance is routed the same way as one at creation.
     */
    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        doPushSomething(intent);
    }


    /**
     * Logs the user into the analytics SDK by id and passes an XMPP login event to the local
     * handler, which is empty.
     */
    private void checkLoginXmpp() {
        if (UserManager.getInstance().getUserId() > 0) {
            SensorsDataAPI.sharedInstance(this).login("" + UserManager.getInstance().getUserId());
            event(new XmppLoginEvent());
        }
    }

    /**
     * Checks whether the stored third-party login is still authorized.
     */
    private void checkSnsTokenExpires() {
        int oldType = PreferenceHelper.getInstance().getInt("LOGIN_SNS_TYPE");
        boolean isAuth = true;
        switch (oldType) {
            // Types 1, 2 and 3 are the three social platforms; any other stored value leaves
            // isAuth true, so no check is made.
            case 1:
                isAuth = UMShareAPI.get(mContext).isAuthorize((Activity) mContext, SHARE_MEDIA.QQ);
                break;
            case 2:
                isAuth = UMShareAPI.get(mContext).isAuthorize((Activity) mContext, SHARE_MEDIA.WEIXIN);
                break;
            case 3:
                isAuth = UMShareAPI.get(mContext).isAuthorize((Activity) mContext, SHARE_MEDIA.SINA);
                break;
        }
        // An expired authorization logs the user out, shows a message and starts the login flow.
        if (!isAuth) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, "您的登录授权已过期,请您重新登录!");
            ReaderApplication.getInstance().logout();
            RequestHelper.requestWithRetry(mContext, () -> {}, 3);
            // Resetting the type to 0 makes later launches skip the check until the next social
            // login.
            PreferenceHelper.getInstance().put("LOGIN_SNS_TYPE", 0);
        }
    }

    /**
     * 事件分发函数，拖动时隐藏新用户任务入口，抬起后再显示
     *
     * @param ev 触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No gift entry exists in teenager mode or when it is turned off, so touches pass straight
        // through.
        if (getTeenagerMode()) return super.dispatchTouchEvent(ev);
        //如果当前按钮消失，直接分发
        if(!isShowNewUserGiftButton){
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (isShowNewUserGiftButton) {
                    // The first move above mTouchRangeY hides the entry; isMoveing stops this from
                    // repeating for the rest of the drag.
                    if (ev.getY() < mTouchRangeY && !isMoveing) {
                        isMoveing = true;
                        mIvNewUserGift.clearAnimation();
                        mIvNewUserGift.setVisibility(View.GONE);
                    }
                }
                break;
            default:  // 抬起、取消等其余事件
                // Up, cancel and every other action land here: the entry stays hidden where the
                // current tab hides it; otherwise, after a drag, the presenter decides whether to
                // show it again.
                if (hideTaskPortal(currentTab)) {
                    mIvNewUserGift.setVisibility(View.GONE);
                } else {
                    if (isMoveing) {
                        isMoveing = false;
                        // Only a gesture that actually hid the entry asks to show it again.
                        mPresenter.prepareShowTaskPortal(currentTab);  //这里是首页右下角的图标控制
                    }
                }
                break;

        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDialogAD(ADHomeTabDialogMessage message) {
    }

    /**
     * Daemon timer created in initTaskAboutLog; onDestroy cancels it.
     */
    public Timer timer;

    /**
     * Every teardown step is guarded, because a duplicate instance finished in checkDuplicateOpen
     * reaches here without having injected, registered or bound anything.
     */
    @Override
    public void onDestroy() {
        LifecycleTracker.get(this).stop();
        if (mIvNewUserGift != null) {
            mIvNewUserGift.clearAnimation();
        }
        //解绑
        if (null != mPresenter) {
            // Detached early, so presenter callbacks that arrive during teardown do not reach this
            // view.
            mPresenter.detachView();
        }
        if (rotateAnim != null) {
            rotateAnim.cancel();
            rotateAnim.reset();
            rotateAnim = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mHomeKeyEventReceiver != null) {
            unregisterReceiver(mHomeKeyEventReceiver);
        }
        // Unbinds only when onCreate reached the bind call.
        if (mDownloadServiceBound) {
            unbindService(mConnection);
        }
        showNewUserDialog = false;
        // The application's reading counters are saved to preferences when the main screen closes.
        PreferenceHelper.getInstance().putObject("totalReadChapters", ReaderApplication.getInstance().totalReadChapters);
        PreferenceHelper.getInstance().put("totalReadChapterNumbers", ReaderApplication.getInstance().totalReadChapterCount);
        // The shared static player is released here as well.
        destroyVideoPlayer();
        super.onDestroy();
    }

    @Override
    public void complete() {

    }

    /**
     * The shelf tab gets the main menu, the bookshop gets no items, and every other tab gets the
     * well-chosen menu; it returns true in every case.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (currentTab == 0) {
            getMenuInflater().inflate(R.menu.main, menu);
        } else if (currentTab != 1) {
            getMenuInflater().inflate(R.menu.well_chosen, menu);
        }
        return true;
    }

    /**
     * Keeps the prepared menu so checkOptionMenu can show or hide the sign-in item.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu aMenu) {
        this.aMenu = aMenu;
        checkOptionMenu();
        return super.onPrepareOptionsMenu(aMenu);
    }

    /**
     * The chosen item is tracked after the base class handles it; its return value is passed
     * through.
     */
    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_manage:
                ManageBookshelfActivity.startActivity(mContext);
                break;
            case R.id.action_push_book:
                ImportLocalBook.startActivity(mContext);
                break;
            case R.id.action_search:
                SearchActivity.startActivity(mContext, "");
                break;
            case R.id.action_send_error:
                mPresenter.sendErrorLog();
                break;
            case R.id.action_shelf_mode:
                // 切换网格/列表书架
                if (item.getTitle().equals("网格书架")) {
                    // The title stores the mode: the grid label posts mode 1 and switches the
                    // title to the list label, and any other title posts mode 0 and sets the grid
                    // label.
                    EventBus.getDefault().post(new ChangeBookshelfMode(1));
                    item.setTitle("列表书架");
                    break;
                }
                EventBus.getDefault().post(new ChangeBookshelfMode(0));
                item.setTitle("网格书架");
                break;
            case R.id.action_wifi_book:
                WifiBookActivity.start(mContext);
                break;
            case R.id.home:
                SnackbarUtil.showSnackbarForActivityClass(TAG, "home");
                break;
            default:
                break;
        }
        boolean result = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return result;
    }

    /**
     * Saves the given book ids as a comma list with a trailing comma, so ids 12 and 34 give
     * "12,34,"; a null list saves nothing.
     */
    @Override
    public void showSpecifyBooks(SpecifyBooksResult result) {
        if (result != null && result.data != null && result.data.lists != null) {
            StringBuilder sb = new StringBuilder();
            for (SpecifyBooksResult.SpecifyBooksData data : result.data.lists) {
                sb.append(data.bookId).append(",");
            }
            PreferenceHelper.getInstance().put("special_books", sb.toString());
        }
    }

    @Override
    public void showFreeBuyBooks(FreeBooksData freeBooksData) {
        GetFreeBooksActivity.start(mContext, freeBooksData);
    }

    /**
     * Caches the update info as JSON under "UPDATEINFO" and, if the server's version code is
     * higher, installs or downloads the new APK.
     */
    @Override
    public void showUpdateInfo(UpdateInfoResult result) {
        if (result != null) {
            mUpdateInfoResult = result;
            Gson gson = new Gson();
            String s = gson.toJson(mUpdateInfoResult, UpdateInfoResult.class);
            PreferenceHelper.getInstance().put("UPDATEINFO", s);
            // Compares version codes, not version names.
            if (UiUtils.getVersionCode(mContext) < mUpdateInfoResult.code) {// 如果更新版本大于现在版本 整包更新
                // 从下载地址中取 apk 文件名
                int name_start = result.target_url.lastIndexOf("/");
                // The file name is the text after the last '/'. A URL ending in
                // "/files/app_v3.apk" gives "app_v3", saved as "app_v3.apk"; if the last '.' lies
                // before that '/', the whole remainder is used.
                int name_end = result.target_url.lastIndexOf(".");
                String apkName = result.target_url.substring(name_start + 1, name_end > name_start ? name_end : result.target_url.length());
                String apkPath = FileUtils2.getDownloadPath(apkName) + ".apk";
                File apk = new File(apkPath);
                // A file already in the download folder is reused only when its MD5 matches the
                // server's; otherwise UpdateService downloads it again.
                String md5 = UiUtils.getFileMd5(apk);
                if (md5.equals(mUpdateInfoResult.md5)) {
                    startActivity(RechargeLauncher.createInstallIntent(mContext, mUpdateInfoResult, apk.getAbsolutePath()));
                } else {
                    //apk不存在或校验不一致,自动下载
                    Intent updateAppIntent = new Intent(mContext, UpdateService.class);
                    updateAppIntent.putExtra("DOWN_URL", mUpdateInfoResult.target_url);
                    startService(updateAppIntent);
                }
            } else {
                // Only a manual check reports that the app is current.
                if (isCheckVersion) {
                    SnackbarUtil.showSnackbarForActivityClass(TAG, "已是最新版本");
                }
            }
        }
    }

    /**
     * Marks the check as manual before asking the presenter again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(UpdateEvent event) {
        if (event != null) {
            isCheckVersion = true;
            mPresenter.getUpdateInfo();
        }
    }

    /**
     * Clears the other activities so the main screen is on top, then checks a radio button, which
     * fires the group listener that does the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(ChangeTabEvent event) {
        ActivityStack.getInstance().finishOtherActivities(MainActivity.class);
        // event.index counts from 1: indices 1 and 2, or any index without an activity tab, map to
        // child index - 1 (1 gives child 0, the shelf); from 3 on with an activity tab the child
        // index equals the event index, skipping the activity button.
        if (event.index < 3 || !mHasActivityTab) {
            ((RadioButton) radioGroup.getChildAt(event.index - 1)).setChecked(true);
        } else {
            ((RadioButton) radioGroup.getChildAt(event.index)).setChecked(true);
        }
    }

    /**
     * Set by showUpdateInfo; onAppDownloadFinish reads it to build the install intent.
     */
    public UpdateInfoResult mUpdateInfoResult;

    /************************************************* request logic about user ******************************************************************/

    @Override
    public void showUserInfo(AcountInfoResult result, boolean refreshIcon) {
        // A null result skips the cache, but the task portal, free-books and config requests below
        // still run.
        if (result != null) {
            sAcountInfoResult = result;
            // A stored deep link triggers the daily activity report as soon as the user is known.
            if (!TextUtils.isEmpty(PreferenceHelper.getInstance().getString("DEEP_LINK"))) {
                statisticsActive();
            }
            // 刷新用户信息
            if (refreshIcon) {
                EventBus.getDefault().post(new RefreshUserIconEvent());
            }
            // One-shot follow-up to the no-login gift dialog: it opens the lottery page when the
            // config grants a positive count, and needs sCommonConfigData to be loaded already.
            if (showNewUserDialog) {
                showNewUserDialog = false;
                CommonConfigData.DataBean.NewUserPresentBean.LoginBean loginBean = sCommonConfigData.data.newUserPresent.login;
                if (!TextUtils.isEmpty(loginBean.cjqNum) && Integer.parseInt(loginBean.cjqNum) > 0) {
                    WebViewActivity.startActivity(mContext, loginBean.cjUrl);
                }
            }
            sIsDeviceUser = result.data.isDeviceUser == 1;
        }
        // Runs on every call, whatever the result.
        configTaskPortal(currentTab);

        // New users get the free-books request until "can_free_buy_books" is set to false.
        if (isNewUser() && PreferenceHelper.getInstance().getBoolean("can_free_buy_books", true)) {
            mPresenter.getFreeBuyBooks();
        }

        // Every user-info response is followed by a fresh common config, which calls
        // doCommonConfig.
        mPresenter.getCommonConfig();
    }

    @Override
    public void loginSuccess(UserLoginModel model) {
        // Only status code 0 counts as success; the posted events drive refreshUserInfo and
        // onGetLoginEndEvent.
        if (model != null && model.status.code == 0) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, "登录成功");
            UserManager.getInstance().saveLoginModel(model, this);
            EventBus.getDefault().post(new RefreshUserInfoEvent());
            EventBus.getDefault().post(new LoginEndEvent());
        }
    }

    /**
     * Presenter callback after prepareShowTaskPortal; it swaps in the game cover only while the
     * icon still carries the placeholder tag.
     */
    @Override
    public void showTaskPortal() {
        if (!hideTaskPortal(currentTab)) {
            if (getEntryIndex() == 2) {
                // Clearing the tag makes repeated calls skip the reload.
                if (mIvNewUserGift.getTag() != null && mIvNewUserGift.getTag().equals(R.drawable.new_user_gift1)) {
                    mIvNewUserGift.setTag(null);
                    Glide.with(mContext)
                            .load(sCommonConfigData.data.gameEntry.cover)
                            .placeholder(R.drawable.ic_game_entry)
                            .into(mIvNewUserGift);
                }
            }
        }
    }

    /**
     * Also called directly from onCreate with a null event, which this body never reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLoginEndEvent(LoginEndEvent event) {
        // Zeroes the presenter's stored message time before the unread request for the new login.
        mPresenter.lastMsgUpdatetime = 0L;
        mPresenter.postPushBind();
        mPresenter.getUnreadMsg();
        mPresenter.getTeenagerMode();
    }

    /**
     * Refetches user info for status 0 or 1 only when the account info is still missing but the
     * user has local data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNetStatusChangeEevent(NetStatusChangeEvent event) {
        int networkType = event.status;
        if (networkType == 0 || networkType == 1) {
            if (sAcountInfoResult == null && ReaderApplication.getInstance().hasLocalData()) {
                refreshUserInfo(new RefreshUserInfoEvent());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPushArrivedEvent(PushArrivedEvent event) {
        mPresenter.postPushArrived(event.msg_id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPushOpenedEvent(PushOpenedEvent event) {
        mPresenter.postPushOpened(event.msg_id);
    }

    /**
     * Server status 0 means normal mode and anything else teenager mode; the preference is updated
     * at once, and the dialog's button recreates the screen so the tabs are rebuilt.
     */
    @Override
    public void onGetTeenagerMode(UserTeenagerData data) {
        boolean modeStatus = data.data.statusX != 0;
        if (sIsTeenagerMode != modeStatus) {
            sIsTeenagerModeBeforeChanged = getTeenagerMode();
            sIsTeenagerMode = modeStatus;
            PreferenceHelper.getInstance().put("TEENAGERMODE", sIsTeenagerMode);
            // No cancel button is passed, so the dialog offers only the refresh action.
            DialogUtils.showConfirmDialog(this, "提示", "您当前的浏览模式出现异常，\n请点击【尝试刷新】按钮重新请求。",
                    "", null, "尝试刷新", (dialog, which) -> {
                        dialog.dismiss();
                        recreate();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    });
        }
    }

    @Override
    public void onSetedPreference(BaseBean baseBean) {
        mPresenter.getFreeBuyBooks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkStateChange(OnNetStateChangeEvent event) {
        SnackbarUtil.showSnackbarForActivityClass(TAG, event.state);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chapterDownloadFinish(ChapterDownloadFinishEvent event) {
        if (event != null && !TextUtils.isEmpty(event.mBookName)) {
            SnackbarUtil.showSnackbarOnCurrentActivity("《" + event.mBookName + "》下载完成");
        }
    }

    private void initHuaweiAccountConfig() {
    }

    /**
     * A jump URL wins: it is marked in "is_jumped", its deeplink is stored for statistics, and it
     * is opened. Otherwise the one-time boot entry is tried; the daily report runs either way.
     */
    @Override
    public void showADJumpInfo(ADJumpInfo result) {
        // Reads result.data directly, so the presenter must never pass a null result.
        ADJumpInfo.DataBean data = result.data;
        if (data != null) {
            if (!TextUtils.isEmpty(data.jumpUrl)) {
                PreferenceHelper.getInstance().put("is_jumped", true);
                if (!TextUtils.isEmpty(result.data.deeplink)) {
                    PreferenceHelper.getInstance().put("DEEP_LINK", "" + result.data.deeplink);
                }
                TypeParse.parseTarget(mContext, result.data.jumpUrl);
            } else {
                handleBootConfig();
            }
        } else {
            handleBootConfig();
        }
        statisticsActive();
    }

    /**
     * 处理启动配置中的入口跳转，只跳转一次
     */
    private void handleBootConfig() {
        // Runs only if a boot config was saved earlier.
        String bootConfigStr = PreferenceHelper.getInstance().getString("BOOT_CONFIG");
        if (TextUtils.isEmpty(bootConfigStr)) return;
        Gson gson = new Gson();
        BootConfigData config = gson.fromJson(bootConfigStr, BootConfigData.class);
        // The entry flag is set back to "0" and saved before navigating, so the jump happens once
        // even if routing fails.
        if (config.data != null && "1".equals(config.data.isEntryConfig) && config.data.entryConfigKpath != null) {
            config.data.isEntryConfig = "0";
            PreferenceHelper.getInstance().put("BOOT_CONFIG", gson.toJson(config));
            TypeParse.parseTarget(mContext, config.data.entryConfigKpath);
        }
    }

    /**
     * Reports activity once per day for each deep link.
     */
    private void statisticsActive() {
        String LINK = PreferenceHelper.getInstance().getString("DEEP_LINK", "");
        // The key joins "ACTIVE_TIME#" with the link: a time from yesterday stores now and posts
        // OCPAStatisticsEvent(0), and a second call the same day does nothing.
        long timestamp = PreferenceHelper.getInstance().getLong("ACTIVE_TIME#" + LINK, 0l);
        boolean isToday = DateUtils.isToday(timestamp);
        if (!isToday) {
            PreferenceHelper.getInstance().put("ACTIVE_TIME#" + LINK, System.currentTimeMillis());  //每天上报一次活跃
            EventBus.getDefault().post(new OCPAStatisticsEvent(0));
        }
    }

    /**
     * Only runs for a logged-in id above 0; the event's flag is passed through to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserInfoEvent event) {
        if (UserManager.getInstance().getUserId() > 0) {
            mPresenter.getUserInfo(UserManager.getInstance().getUserId(), event.needDoOtherSoming);
        }
    }

    /**
     * Shows the red dot from the global unread count, except where channel rules hide it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnreadMsgStatus(UpdateMyMessageEvent event) {
        // Same precedence as in isNeedShowGiftDialog: a limited channel without login, or any
        // blocked channel, hides the dot.
        if (ChannelChecker.isLimitedChannel()&&!UserManager.getInstance().isLoggedIn()||ChannelChecker.isBlockedChannel()) {
            // 隐藏私信未读消息小红点
            mIvUnreadMessageState.setVisibility(View.GONE);
            return;
        }
        if (Constant.UNREAD_MESSAGE_COUNT > 0) {
            // 显示私信未读消息小红点
            mIvUnreadMessageState.setVisibility(View.VISIBLE);
        } else {
            // 隐藏私信未读消息小红点
            mIvUnreadMessageState.setVisibility(View.GONE);
        }
    }


    /**
     * Pins fontScale to 1.0 on every lookup, so the system font-size setting does not resize this
     * activity's text; the configuration is rewritten only when it differs.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if(configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        }
        return resources;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RegisterEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(XmppLoginLOutEvent xll) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(XmppLoginEvent rll) {
    }

    /**
     * Stores the state per user id. State 0 turns the gift entry off for the session; any other
     * state turns it on but leaves it hidden where the current tab hides it.
     */
    @Override
    public void onGetNewUserStatus(NewUserStatusResult result){
        PreferenceHelper.getInstance().put(PrefKeys.NEW_USER_STATE_PREFIX+UserManager.getInstance().getUserId(), result.data.state);
        if (result.data.state == 0) {
            mIvNewUserGift.clearAnimation();
            mIvNewUserGift.setVisibility(View.GONE);
            isShowNewUserGiftButton = false;
            return;
        }
        isShowNewUserGiftButton = true;
        if (hideTaskPortal(currentTab)) {
            mIvNewUserGift.clearAnimation();
            mIvNewUserGift.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the shelf fragment at index 0 after the server confirms the pinned book.
     */
    @Override
    public void onFinishCreateZhidingBook(BaseBean bean) {
        Fragment fd = fragments.get(0);
        if (fd instanceof BookshelfFragmentNew) {
            ((BookshelfFragmentNew) fd).refreshUserBookshelf(false);
        }
    }

    /**
     * Deletes the local row for the book, if there is one, then refreshes the shelf; bookId must
     * parse as a long.
     */
    @Override
    public void onFinishDeleteZhidingBook(String bookId) {
        BookShelfDao mbookshelf = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
        BookShelf bookShelfitem = mbookshelf.queryBuilder().where(BookShelfDao.Properties.Bookid.eq(Long.valueOf(bookId))).unique();
        boolean isDeleteLocalBook = false;
        if (bookShelfitem != null) {
            ReaderApplication.getInstance().getDaoSession().getBookShelfDao().deleteByKey(bookShelfitem.getId());
            isDeleteLocalBook = true;
        }

        Fragment fd = fragments.get(0);
        if (fd instanceof BookshelfFragmentNew) {
            BookshelfFragmentNew bookshelfFragment = ((BookshelfFragmentNew) fd);
            // Only the first BookshelfListModule in the shelf fragment's manager is marked, and
            // only when a local row was actually deleted.
            List<Fragment> list = fd.getFragmentManager().getFragments();
            for ( Fragment fragment : list) {
                if (fragment instanceof BookshelfListModule) {
                    if (isDeleteLocalBook) {
                        ((BookshelfListModule)fragment).setForceRefresh(true);
                    }
                    break;
                }
            }
            bookshelfFragment.refreshUserBookshelf(false);
        }
    }

    /**
     * Optionally removes the book's cache folder; a deletion error is logged and the database row
     * is still removed.
     */
    @Override
    public void onFinishdeleteBookshelf(BaseBean bean, boolean deleteFile, String bookId) {
        SnackbarUtil.showSnackbarForActivityClass(TAG, "删除成功");
        if (deleteFile) {
            try {
                FileUtils2.deleteFile(new File(Constant.BOOK_CACHE_PATH + bookId + File.separator));
            } catch (IOException e) {
                Logger.e(e, "");
            }
        }
        AbstractDao bookShelfDao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
        BookShelf bookShelfitem = (BookShelf) bookShelfDao.queryBuilder()
                .where(BookShelfDao.Properties.Bookid.eq(Long.parseLong(bookId))).unique();
        if (bookShelfitem != null) {
            bookShelfDao.delete(bookShelfitem);
        }
        // Posting the refresh lets shelf views reload after the row is gone.
        EventBus.getDefault().post(new RefreshBookshelfEvent("fresh"));
    }

    /**
     * Starts the login-required flow with an empty callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileBindedCheck(MobileBindedCheckEvent event) {
        RequestHelper.requestWithLogin(mContext, () -> {
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteEvent(VoteEvent event) {
        mPresenter.postVote(event);
    }

    @Override
    public void onVoteSuccess(VoteEvent record) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseEvent(PraiseEvent event) {
        mPresenter.postPraiseComment(event);
    }

    /**
     * Status 0 means undo and anything else means set: with status 0 a count of 5 becomes 4 and
     * the flag turns false. Comments with a valid book list change the collect count, others the
     * praise count.
     */
    @Override
    public void onPraiseSuccess(PraiseEvent event) {
        if (event.comment.hasValidBookList()) {
            event.comment.userCollected = event.status != 0;
            event.comment.collectCount += event.status == 0 ? -1 : 1;
        } else {
            event.comment.userPrised = event.status != 0;
            event.comment.praiseCount += event.status == 0 ? -1 : 1;
        }
        // The hash code lets only the list that sent the event refresh.
        EventBus.getDefault().post(new NotifyDataChangedEvent(event.mHashCode));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseParagraphCommentEvent(PraiseParagraphCommentEvent event) {
        mPresenter.postPraiseParagraphComment(event);
    }

    /**
     * Same toggle as onPraiseSuccess, always applied to the praise fields.
     */
    @Override
    public void onPraiseParagraphSuccess(PraiseParagraphCommentEvent event) {
        event.comment.userPrised = event.status != 0;
        event.comment.praiseCount += event.status == 0 ? -1 : 1;
        EventBus.getDefault().post(new NotifyDataChangedEvent(event.mHashCode));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTraceEvent(CollectDataEvent event) {
        // 上报收集的数据
        mPresenter.sendCollectData();

    }

    /**
     * Requires mVGLargeAmountReward to have been set through the setter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLargeAmountRewardTipsEvent(CloseLargeAmountRewardTipsEvent event) {
        mVGLargeAmountReward.setVisibility(View.GONE);
    }

    /**
     * Type 2 opens the full-screen animation unless a WebViewActivity is on top; a type 2 notice
     * with a web page on top is dropped by the type check below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLargeAmountRewardNoticeEvent(ShowLargeAmountRewardNoticeEvent event) {
        //网页在前台时不播放全局打赏动画
        if (!(ActivityStack.getInstance().getTopActivity() instanceof WebViewActivity) && event.mData.msgType == 2) {
            OverallRewardAnimDialogActivity.start(mContext, event.mData);
            return;
        }

        //只处理基础类型
        if (event.mData.msgType != 1) {
            return;
        }

        // Type 1 notices show inline only while this activity is on top.
        if (!UiUtils.isTopActivity(mContext, TAG)) {
            return;
        }

        // The view stub inflates the notice; its container comes back through
        // setVGLargeAmountReward.
        LargeAmountRewardHelper.showReward(event.mData, mContext, mVSLargeAmountReward, mContext);
    }

    public void setVGLargeAmountReward(ViewGroup container) {
        mVGLargeAmountReward = container;
    }

    public ViewGroup getVGLargeAmountReward() {
        return mVGLargeAmountReward;
    }

    /**
     * Each notice becomes its own background job; a null or empty list adds none.
     */
    @Override
    public void showLargeAmountReward(LargeAmountRewardNoticeData mData) {

        if (mData.data != null) {
            int j = mData.data.size();
            if (j > 0) {
                for (int i = 0; i < j; i++) {
                    ReaderApplication.getInstance().getSingleJobManager().addJobInBackground(new NoticeLargeAmountRewardJob(mData.data.get(i)));
                }
            }
        }
    }


    /**
     * Marks the rebuild to open the user center; a password-only change sets the flag but does not
     * recreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeenagerModeChange(TeenagerModeChangedEvent event) {
        teenageRecreate = true;
        if (!event.isChangePwd) {
            // Recreates at once when resumed or paused; otherwise onResume does it.
            if (canRelaunch()) {   // 处于 RESUME 或 PAUSE 时直接重建
                recreate();
            } else {
                mNeedRecreate = true;
            }
        }
    }

    /**
     * Reads the latest lifecycle event from the base class's subject.
     */
    private boolean canRelaunch() {
        return (lifeSubject.getValue() == LifeEvent.RESUME || lifeSubject.getValue() == LifeEvent.PAUSE);
    }

    /**
     * Saves the theme, removes the fragments found by the first four tags and recreates.
     */
    private void onTheme(int mThemeId) {
        this.mThemeId = mThemeId;
        PreferenceHelper.getInstance().put("theme", mThemeId);
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < 4; i++) {
            Fragment fragment = fm.findFragmentByTag(tags.get(i));
            if (fragment != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        }
        // A null list makes the tab listener return early until the activity is rebuilt.
        fragments = null;
        recreate();
    }

    /**
     * Work done each time the app comes back to the foreground; any exception, for example from a
     * null fragment list, is caught and logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAppFromBackToForeground(AppByBackToForegroundEvent event) {
        try {
            EventBus.getDefault().post(new ReaderReloadEvent());
            statisticsActive();
            long timestamp = PreferenceHelper.getInstance().getLong("LoginSuccess", 0l);

            boolean isToday = DateUtils.isToday(timestamp);
            // The sign-in refresh and the LoginSuccess event run once a day, keyed by the stored
            // time.
            if (timestamp == 0 || !isToday) {
                Fragment fd = fragments.get(0);
                if (fd instanceof BookshelfFragmentNew) {
                    ((BookshelfFragmentNew) fd).refreshSignInfo();
                }
                StatisticsTracker.getInstance().trackEventWithValue("LoginSuccess", 1);
                PreferenceHelper.getInstance().put("LoginSuccess", System.currentTimeMillis());
            }
            // 书城刷新
            Fragment fdx = fragments.get(1);
            if (fdx instanceof BookShopFragment) {
                BookShopFragment mbf = (BookShopFragment) fdx;
                mbf.onRefresh();
            }
            // Foreground returns also refetch the config and the user group.
            mPresenter.getCommonConfig();
            mPresenter.getUserGroup();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("test dev", e);
        }
    }

    /**
     * Marks the three-books step as done for this user id and refreshes the shelf, only when the
     * status is 0 and a user is logged in.
     */
    @Override
    public void onAddThreeBooks(BaseBean baseBean) {
        if (baseBean.status.code == 0 && UserManager.getInstance().getUserId() > 0) {
            PreferenceHelper.getInstance().put("has_add_three_book_to_shelf" + UserManager.getInstance().getUserId(), true);
            // 通知书架刷新
            EventBus.getDefault().post(new RefreshBookshelfEvent(""));
        }
    }

    /**
     * Opens the overlay-permission settings page for this package.
     */
    private void requestAlertWindowPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * If a MainActivity is already on the stack, this instance forwards its intent and finishes;
     * super.onCreate is called first because an activity must call it before returning from
     * onCreate.
     */
    private boolean checkDuplicateOpen(Bundle savedInstanceState) {
        Activity activity = ActivityStack.getInstance().getActivityByClass(MainActivity.class);
        if (activity != null) {
            // 避免重复打开主页
            super.onCreate(savedInstanceState);
            if (getIntent() != null) {
                doPushSomething(getIntent());
                // Splash ads are forwarded only when a bean is present.
                if (getIntent().getSerializableExtra("bean") != null) {
                    handleSplashLocalAd();
                }
            }
            finish();
            return true;
        }
        return false;
    }

    /**
     * Opens the main screen with no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);

    }

    /**
     * The "bean" extra is read by handleSplashLocalAd.
     */
    public static void startActivity(Context context, CommonConfigData.DataBean.SplashBean bean) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("bean",bean);
        context.startActivity(intent);

    }

    /**
     * The "push" extra is read by doPushSomething.
     */
    public static void startActivity(Context context, PushBean bean) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("push", bean);
        context.startActivity(intent);

    }

    public static void startActivity(Context context, boolean bLogin) {
        Intent it = new Intent(context, MainActivity.class);
        // Starting from the application context, not an activity, needs FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof ReaderApplication) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        it.putExtra("isLogin", bLogin);
        context.startActivity(it);

    }

    /**
     * Sticky, so an event posted before this subscriber registers is still delivered; each event
     * becomes a statistics job.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onStatisticsEvent(OCPAStatisticsEvent event) {
        ReaderApplication.getInstance().getSingleJobManager()
                .addJobInBackground(new StatisticsJob(event.eventType));
    }

    /**
     * Queues a reward job for the closed video ad's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVedioClose(ADCloseEvent event) {
        ReaderApplication.getInstance().getJobManager().addJobInBackground(new VedioADGiveRewardJob(event.type));
    }

    /**
     * Types 1 and 2 report statistics events 4 and 5; a type 0 task with status 1 plays the
     * full-screen animation unless the video came from a web page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoTaskFinishEvent(VideoTaskFinishEvent event) {
        if (event.type == 1) {
            EventBus.getDefault().post(new OCPAStatisticsEvent(4));
        } else if (event.type == 2) {
            EventBus.getDefault().post(new OCPAStatisticsEvent(5));
        }
        boolean webVideo = PreferenceHelper.getInstance().getBoolean("web_vedio", false);
        if (event.type == 0 && event.status == 1 && !webVideo) {
            OverallAnimDialogActivity.start(mContext, 1);
        }
    }

    /**
     * A fresh rotation is built on every focus gain, and configTaskPortal may start it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            rotateAnim = RotateAnimFactory.create();
            rotateAnim.setDuration(100L);
            // Repeat count 2 plays it three times, about 300 ms at 100 ms each, with the
            // anticipate overshoot each time.
            rotateAnim.setRepeatCount(2);
            rotateAnim.setInterpolator(new AnticipateInterpolator());
            configTaskPortal(currentTab);
        }
    }

    /**
     * Set in onCreate before configViews and never changed afterward.
     */
    public boolean mHasActivityTab = false;
    /**
     * Set first thing in onCreate; used as the context throughout.
     */
    public Context mContext;
    /**
     * Read from preferences when the class loads, so PreferenceHelper must already work by then;
     * onFinishedNewUserTaskEvent reloads it.
     */
    public static boolean mFinishedTask = PreferenceHelper.getInstance().getBoolean("finished_new_user_task");

    /**
     * Created only once because of the null check; the daemon timer does not keep the process
     * alive.
     */
    private void initTaskAboutLog() {
        if (timer == null) {
            timer = new Timer(true);
            TimerTask task = new TimerTask() {
                public void run() {
                    mPresenter.sendLog();
                    mPresenter.sendCollectData();
                }
            };
            // First run after 20 000 ms, then every 1 800 000 ms (30 minutes). The task runs on
            // the timer's thread, not the main thread.
            timer.schedule(task, 20000L, 1800000L);
        }
    }
}
