package com.ixneren.reader.ui.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import app.danmaku.model.DanmakuModel;
import app.login.LoginCheck;
import app.login.LoginGuard;
import app.storage.prefs.reader.ReaderSettings;
import app.util.RequestHelper;
import app.util.ActivityStack;
import app.util.PreferenceHelper;
import app.util.DialogUtils;
import app.util.SnackbarUtil;
import app.report.StatisticsTracker;
import app.voice.SpeechPlayer;
import app.util.UserManager;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.vertical.YView;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.BookShareQr;
import com.ixneren.reader.model.DialogConfigData;
import com.ixneren.reader.model.base.DialogConfig;
import com.ixneren.reader.support.CancelVoiceTaskEvent;
import com.ixneren.reader.support.ClickDanmakuEevent;
import com.ixneren.reader.support.ExitAutoScrollModeEvent;
import com.ixneren.reader.support.LoadingProgressEvent;
import com.ixneren.reader.support.NeedLoginEvent;
import com.ixneren.reader.support.NetStatusChangeEvent;
import com.ixneren.reader.support.ReadViewRepaintEvent;
import com.ixneren.reader.ui.contract.BookReadContract;
import com.ixneren.reader.ui.presenter.BookReadPresenter;
import com.ixneren.reader.view.reader.BottomSettingBar;
import com.ixneren.reader.view.reader.VoiceControllerView;
import com.ixneren.reader.view.reader.internal.LockView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.UMShareAPI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import test.greenDAO.bean.OpenHistory;
import test.greenDAO.dao.OpenHistoryDao;

/**
 * Reading screen: menus, voice and auto-scroll modes, login and dialog
 * handling, and the event callbacks that update the reading view.
 */
public class ReaderMainActivity extends BaseActivity implements BookReadContract.View, ReaderView.RectClickCallback,
        ViewTreeObserver.OnGlobalLayoutListener {
    public String POS;
    public TextView mTvAddShelf;
    public String mFilePath;
    public String mItemType;
    public String mSourceName;
    public boolean extraViewsInited;
    public boolean isAutoScrollOn;
    public boolean isReadModeOn;
    public boolean isExitAutoMode;
    public PopupWindow mWriteParagraphCommentWindow;
    public FrameLayout popLayerContainer;
    @Bind(R.id.layout_reader_top_menu_container)
    public FrameLayout topMenuBarContainer;
    @Bind(R.id.layout_reader_bottom_menu_container)
    public FrameLayout bottomMenuBarContainer;
    @Bind(R.id.reader_voice_reader_container)
    public FrameLayout reader_voice_reader_container;
    public VoiceControllerView mVoiceControllerView;
    @Bind(R.id.reader_pop_layer_container)
    public FrameLayout reader_autoscroll_menu_container;
    @Bind(R.id.iv_qrcode)
    public ImageView mIvQrcode;
    public long bookId;
    public long chapterId;
    public BookDirectoryList mBookDirectoryList;
    public long mChapterIdIn;
    public long lastMenuChangeTime;
    public int mProgress;
    public boolean hasVolumeData;
    public BottomSettingBar mBottomSettingBar;
    public ReaderView readerView;
    public ReaderSettings sharedPrefUtil;
    public String mSourceId;
    public String qrCodeUrl;
    public boolean isMenuOnShow;
    public Map<String, Integer> imgCache;
    public int userId;

    public Chapter mCurrentChapter;


    @Inject
    public BookReadPresenter mPresent;


    @Override
    public void initDatas() {
        mPresent.attachView(this);
        userId = UserManager.getInstance().getUserId();
        bookId = getIntent().getLongExtra("bookId", 0);
        mFilePath = getIntent().getStringExtra("EXTRA_FILEPATH");
        chapterId = getIntent().getLongExtra("ChapterId", 0);
        hasVolumeData = getIntent().getBooleanExtra("Volume", false);
        if (hasVolumeData) {
            mBookDirectoryList = ReaderApplication.bookDirectoryList;
        }

        // This keeps the chapter id exactly as the intent passed it, before the open-history
        // lookup below may replace chapterId.
        mChapterIdIn = chapterId;
        mProgress = getIntent().getIntExtra("progress", 0);
        extraViewsInited = false;
        Map<String, Object> prams = new HashMap<>();
        prams.put("groupId", "0");
        prams.put("bookId", bookId);
        prams.put("threadId", "0");
        mPresent.getUserCommentStatus(prams);

        mSourceId = StatisticsTracker.PROPERTY_CACHE.get("SourceBookID");
        mSourceName = StatisticsTracker.PROPERTY_CACHE.get("SourceBookName");

        mItemType = StatisticsTracker.LAST_SCREEN_NAME;

        // Resume from the saved open history only when the intent gave no chapter and bookId is
        // not -1. A history row with chapter id 0 or less leaves chapterId at 0 and keeps the
        // progress from the intent.
        if (bookId != -1L && chapterId == 0) {
            List<OpenHistory> openHistories = ReaderApplication.getInstance().getDaoSession().getOpenHistoryDao().queryBuilder().where(OpenHistoryDao.Properties.Bid.eq(bookId)).build().list();
            if (openHistories.size() > 0) {
                OpenHistory openHistory = openHistories.get(0);
                Long prevcid = openHistory.getChapterid();
                if (prevcid > 0) {
                    chapterId = prevcid;
                    mProgress = openHistory.getProgress();
                }
            }
        }
    }

    public boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }


    public boolean isAutoScrollMenuShow() {
        return reader_autoscroll_menu_container.getVisibility() == View.VISIBLE;
    }

    public boolean isExitAutoMode() {
        return isExitAutoMode;
    }

    @Override
    public boolean isMenuShowing() {
        return isMenuOnShow;
    }

    public boolean isReadModeOn() {
        return isReadModeOn;
    }

    @Override
    public void menuRectClick() {
        if (bottomMenuBarContainer == null) {
            return;
        }
        if (popLayerContainer == null) {
            return;
        }
        // Taps less than 500 ms after the last accepted one are dropped. lastMenuChangeTime only
        // moves when a tap is accepted, so rapid taps cannot keep extending the window.
        if (System.currentTimeMillis() - lastMenuChangeTime < 500) {
            return;
        }
        lastMenuChangeTime = System.currentTimeMillis();
        // Auto-scroll takes priority over voice reading, and voice reading over the normal menus.
        // Only one of these three toggles runs per tap.
        if (isAutoScrollOn) {
            if (reader_autoscroll_menu_container.getVisibility() == View.VISIBLE) {
                hideAutoScrollMenuBar();
            } else {
                showAutoScrollMenuBar();
            }
        } else if (isReadModeOn) {
            // Showing the voice panel pauses speech. Hiding it resumes speech and runs
            // checkIsStartTaskReader.
            if (reader_voice_reader_container.getVisibility() == View.VISIBLE) {
                reader_voice_reader_container.setVisibility(View.GONE);
                SpeechPlayer.getInstance(mContext).resume();
                checkIsStartTaskReader();
            } else {
                reader_voice_reader_container.setVisibility(View.VISIBLE);
                SpeechPlayer.getInstance(mContext).pause();
            }
        } else {
            if (isMenuOnShow) {
                closeReadMenuBars();
            } else {
                showReadMenuBars();
            }
        }
    }

    @Override
    public void nextPageRectClick() {
        closeReadMenuBars();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAcceptRefreshView(ReadViewRepaintEvent event) {
        if (event.model != null) {
            // Each non-null model key triggers only one repaint, because imgCache remembers it. A
            // null model repaints every time.
            if (!imgCache.containsKey(event.model)) {
                imgCache.put(event.model, 1);
                readerView.post(new RePaintRunable());
            }
        } else {
            readerView.post(new RePaintRunable());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are passed to UMShareAPI so its share callbacks receive the outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is handled in this order: close open menu bars, then dismiss the paragraph comment
        // window, then leave. A logged-in user whose book is not on the shelf gets the collection
        // dialog instead of leaving.
        if (topMenuBarContainer != null && topMenuBarContainer.getVisibility() == View.VISIBLE || bottomMenuBarContainer != null && bottomMenuBarContainer.getVisibility() == View.VISIBLE) {
            closeReadMenuBars();
        } else if (mWriteParagraphCommentWindow != null && mWriteParagraphCommentWindow.isShowing()) {
            mWriteParagraphCommentWindow.dismiss();
            getCurrentReaderView().resetChapterSelection();
        } else {
            if (UserManager.getInstance().getUserId() == 0) {
                super.onBackPressed();
            } else {
                if (theBookIsShelf() > 0) {
                    super.onBackPressed();
                } else {
                    showCollectionDialog();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickDanmakuItemEvent(ClickDanmakuEevent event) {
        if (event != null) {
            // Speech is stopped before any navigation away from the reader.
            SpeechPlayer.getInstance(mContext).stopAndExit();

            DanmakuModel danMuModel = event.danMuModel;
            int jumpType = -1;
            // Type "1" maps to 0, "2" to 2 and "3" to 3. Any other type keeps -1 and falls through
            // to the default branch, which opens book detail.
            switch (danMuModel.type) {
                case "1":
                    jumpType = 0;
                    break;
                case "2":
                    jumpType = 2;
                    break;
                case "3":
                    jumpType = 3;
                    break;
            }
            switch (jumpType) {
                case 2://用户
                    UserPageActivity.startActivity(mContext, Integer.parseInt(danMuModel.userId));
                    break;
                case 3://内置h5
                    if (!TextUtils.isEmpty(danMuModel.url)) {
                        WebViewActivity.startActivity(this, danMuModel.url);
                    }
                    break;
                case 0://书籍
                default:
                    StatisticsTracker.USER_CACHE.clear();
                    StatisticsTracker.USER_CACHE.put("BookID", String.valueOf(bookId));
                    StatisticsTracker.USER_CACHE.put("BookName", mBookDirectoryList.data.bookName);
                    StatisticsTracker.USER_CACHE.put("Source", "Reader_DanMu");
                    StatisticsTracker.USER_CACHE.put("SourceBookID", mSourceId);
                    StatisticsTracker.USER_CACHE.put("SourceBookName", mSourceName);
                    BookDetailActivity.startActivity(ReaderMainActivity.this, danMuModel.bookId, "", 0);
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyReader();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitAutoScrollModeEvent(ExitAutoScrollModeEvent event) {
        // Only a YView is told to stop scrolling and has the auto_scroll preference cleared. The
        // menu is hidden and the exit flag is set for any view type.
        if (readerView instanceof YView) {
            isAutoScrollOn = false;
            sharedPrefUtil.setBoolean("auto_scroll", false);
            ((YView) readerView).stopScroll();
        }
        hideAutoScrollMenuBar();
        // This reapplies the saved animation choice, defaulting to R.id.rb_fz, unless the saved
        // choice is R.id.rb_sx.
        int lastIndex = sharedPrefUtil.getInt("AUTO_SCROLL_LAST_CHECK_RADIO_ID", R.id.rb_fz);
        if (lastIndex != R.id.rb_sx) {
            mBottomSettingBar.setAnim(lastIndex);
        }
        isExitAutoMode = true;
    }


    @Override
    public void onFinishOnAddBookmark(BaseBean bean, Object... obj) {
        // With no extra argument, the success snackbar shows here. If obj[0] is true, the snackbar
        // shows on the second activity in the stack and this one finishes. obj[0] must be a
        // Boolean for the cast.
        if (obj.length == 0) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, "书架添加成功");
        }
        if (null != mTvAddShelf) {
            mTvAddShelf.setVisibility(View.GONE);
        }
        insertBookShelfToDB();
        if (obj.length > 0 && (boolean) obj[0]) {
            hideDialog();
            SnackbarUtil.showSnackbarForActivityClass(
                    ActivityStack.getInstance().getSecondActivity().getClass().getName(),
                    "书架添加成功");
            this.finish();
        }
    }


    @Override
    public void onGetBookShareQr(final BookShareQr bookShareQr) {
        if (bookShareQr.data != null && bookShareQr.data.size() > 0) {
            // Only the first URL in the list is used.
            qrCodeUrl = bookShareQr.data.get(0);
            Glide.with(mContext).load(qrCodeUrl).into(mIvQrcode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCancelVoiceTaskEvent(CancelVoiceTaskEvent event) {
        SpeechPlayer.getInstance(mContext).stopAndExit();
    }

    @Override
    public void onGetDialogConifg(DialogConfigData dialogConfigData) {
        if (dialogConfigData.data != null && dialogConfigData.data.size() > 0) {
            for (DialogConfig config : dialogConfigData.data) {
                if (config.pos.equals(POS)) {
                    // The preference key is "dialog" + POS, and the dialog shows only while the
                    // stored value is 0. After the first matching config shows, the key holds its
                    // priceRuleId, so later configs with the same POS are skipped unless that id
                    // is 0.
                    int dialog = PreferenceHelper.getInstance().getInt("dialog" + POS, 0);
                    if (dialog == 0) {
                        DialogUtils.showConfirmDialog(ReaderMainActivity.this, config.promotionTitle, config.promotionDesc, "残忍拒绝", (dialog1, which) -> {
                            SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
                        }, config.promotionButton, (dialog1, which) -> {
                            TypeParse.parseTarget(mContext, config.promotionTarget);
                        });
                        PreferenceHelper.getInstance().putInt("dialog" + POS, config.priceRuleId);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLoadingProgress(LoadingProgressEvent loadingProgressEvent) {
        // Values above 100 are clamped before display and comparison. For example, 130 shows
        // "100%" and hides the dialog; 99 shows "99%" and keeps it.
        long progress = loadingProgressEvent.mProgress > 100 ? 100L : loadingProgressEvent.mProgress;
        setProgress(progress + "%");
        if (progress == 100) {
            hideDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//主线程事件回调
    public void onGetNetStatusChangeEvent(NetStatusChangeEvent event) {
        // Network changes only matter while speech is playing in read mode. Status 0 switches to
        // offline, 1 to online, and any other status is ignored.
        if (SpeechPlayer.getInstance(mContext).isSpeaking() && isReadModeOn) {
            switch (event.status) {
                case 0:
                    if (mVoiceControllerView != null) {
                        mVoiceControllerView.setReadOnlineOrOffline(false);
                    }
                    SnackbarUtil.showSnackbarOnCurrentActivity("自动切换为离线模式");
                    break;
                case 1:
                    if (mVoiceControllerView != null) {
                        mVoiceControllerView.setReadOnlineOrOffline(true);
                    }
                    SnackbarUtil.showSnackbarOnCurrentActivity("自动切换为在线模式");
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToLogin(NeedLoginEvent event) {
        // The block runs through RequestHelper with a LoginCheck and a LoginGuard. With no current
        // chapter, the lock view's buy text picks the action.
        RequestHelper.requestWithInterceptors(mContext, () -> {
            if (mCurrentChapter == null) {
                if (((LockView)readerView.getLockView()).getBuyText().contains("订阅本章")) {
                    start();
                } else if (((LockView)readerView.getLockView()).getBuyText().contains("购买全本")) {

                }
            } else {
                if (mCurrentChapter.isVip()) {
                    int balanceState = MainActivity.sAcountInfoResult.data.accountInfo.balance + MainActivity.sAcountInfoResult.data.accountInfo.totalBalance - mCurrentChapter.getPrice() < 0 ? 0 : 1;
                    mCurrentChapter.getCode();
                    // The chapter reference is cleared after handling a VIP chapter, so the next
                    // event takes the lock-view branch.
                    mCurrentChapter = null;
                }
            }
        }, new LoginCheck(mContext, 3), new LoginGuard(mContext));
    }

    /**
     * The repaint is posted to readerView rather than run inline, so it happens on that view's
     * message queue after the current event.
     */
    public class RePaintRunable implements Runnable {

        @Override
        public void run() {
            getCurrentReaderView().repaint("刷新");
        }
    }

    @Override
    public void hideMenu() {
        closeReadMenuBars();
    }
}
