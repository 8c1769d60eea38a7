package com.ixneren.reader.ui.activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import client.core.app.danmaku.DanMuHelper;
import client.core.app.store.reader.config.ReaderSettings;
import app.util.RewardVideoHelper;
import app.util.ViewClickHelper;
import app.util.PreferenceHelper;
import app.util.SnackbarUtil;
import client.core.app.util.MoreMenuHelper;
import client.core.app.util.JsonHelper;
import app.report.StatisticsReporter;
import app.report.StatisticsTracker;
import app.voice.ReaderController;
import app.voice.SpeechPlayer;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.danmaku.DanMuView;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;
import com.ixneren.reader.lib.reader.view.vertical.YView;
import com.ixneren.reader.lib.reader.view.vertical.YViewBiz;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ReadViewRepaintEvent;
import com.ixneren.reader.ui.contract.BookReadContract;
import com.ixneren.reader.ui.presenter.BookReadPresenter;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.utils.ScreenUtils;
import com.ixneren.reader.view.reader.VoiceControllerView;
import com.ixneren.reader.view.reader.internal.LockView;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.net.URLEncoder;
import java.util.Timer;

import javax.inject.Inject;
import org.json.JSONException;
import org.json.JSONObject;

public class ReaderMainActivity extends BaseActivity implements ReaderView.RectClickCallback, BookReadContract.View, ViewTreeObserver.OnGlobalLayoutListener {
    @Inject
    public BookReadPresenter mPresent;
    @Bind(R.id.view_reader_horizontal)
    public PaperView horizontalReadView;
    @Bind(R.id.view_reader_vertical)
    public YViewBiz verticalReadView;
    public DanMuView mDanMuOnly;
    public DanMuView mDanMuContainerRoom;
    public DanMuHelper mDanMuHelper;
    public long bookId;
    public String fontURL;
    public long chapterId;
    public int authorId;
    public BatteryReceiver batteryReceiver;
    @Bind(R.id.fl_tips_1)
    public View fl_tips_1;
    @Bind(R.id.fl_tips_2)
    public View fl_tips_2;
    @Bind(R.id.fl_tips_3)
    public View fl_tips_3;
    public FrameLayout popLayerContainer;
    public ReadMenuOptionValueChangedCallback menuOptionValueChangedListener;
    public BookDirectoryList mBookDirectoryList;
    @Bind(R.id.iv_write_chapter_comment)
    public ImageView mIvWriteChapterComment;
    public SkinLoadListener skinLoadListener;
    public ImageButton mIvMenuMore;
    public Timer danmakuTimer;
    public boolean isCutOutMode;
    public boolean extraViewsInited;

    private void initBroadcast() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver();
        registerReceiver(batteryReceiver, filter);
    }

    private void initDanmu() {
        mDanMuHelper = new DanMuHelper(this);
        mDanMuOnly = findViewById(R.id.danmaku_only);
        mDanMuOnly.prepare();
        mDanMuHelper.add(mDanMuOnly);
        mDanMuContainerRoom = findViewById(R.id.danmaku_container_room);
        mDanMuContainerRoom.prepare();
        mDanMuHelper.add(mDanMuContainerRoom);
        danmakuTimer = new Timer(true);
    }

    /**
     * Runs at most once. The flag is set only after the menus, listeners and option values are
     * ready, so a repeated call returns before any view is inflated a second time.
     */
    private void initExtraViews() {
        if (extraViewsInited) {
            return;
        }
        initFontDownloadPath();
        initAutoReadMenu();
        // initTopMenu must run before initVoiceView, which looks up its buttons inside
        // topReadingMenuBar.
        initTopMenu();
        initBottomMenu();
        initVoiceView();
        initMainMenuListener();
        //初始化弹出层容器(根局部容器)
        popLayerContainer = findViewById(R.id.reader_pop_layer_container);
        // SkinLoadListener.onSuccess calls this callback, so skin loading must not finish before
        // this line runs.
        menuOptionValueChangedListener = new ReadMenuOptionValueChangedCallback();
        loadMenuOptionValue();
        doClicks();
        extraViewsInited = true;

        // The statistics payload carries the book and chapter IDs as one URL-encoded query string.
        ViewClickHelper.setOnClick(mIvWriteChapterComment, v -> {
            writeChapterComment();
            StatisticsReporter.getInstance().reportDefaultClick(8
                    , URLEncoder.encode("worksid=" + bookId + "&chapterid=" + chapterId, "UTF-8"));
        });
        // Closing the first tip leads straight on to the paragraph-comment tip.
        ViewClickHelper.setOnClick(fl_tips_1, v -> {
            fl_tips_1.setVisibility(View.GONE);
            showParaCommentTips();
        });
        ViewClickHelper.setOnClick(fl_tips_3, v -> fl_tips_3.setVisibility(View.GONE));
        ViewClickHelper.setOnClick(fl_tips_2, v -> fl_tips_2.setVisibility(View.GONE));

    }

    private void initFontDownloadPath() {
        // fontURL keeps its previous value when nothing is stored or the stored update info has no
        // font entry.
        String jsonStr = PreferenceHelper.getInstance().getString("UPDATEINFO");
        if (jsonStr != null) {
            Gson gson = new Gson();
            UpdateInfoResult updateInfoResult = gson.fromJson(jsonStr, UpdateInfoResult.class);
            if (updateInfoResult != null && updateInfoResult.font != null) {
                fontURL = updateInfoResult.font;
            }
        }
    }

    private void initHardWare() {
        // The flag is set only from API 21 up; older devices keep their default window flags.
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

    }

    private void initMainMenuListener() {
        skinLoadListener = new SkinLoadListener();
        OnBuyClickListener buyClickListener = new OnBuyClickListener();
        OnBuyManyClickListener buyManyListener = new OnBuyManyClickListener();
        OnADUnlockClickListener rewardReadListener = new OnADUnlockClickListener();
        OnBuyMonthClickListener buyMonthClickListener = new OnBuyMonthClickListener();
        OnLoginClickListener loginOnClick = new OnLoginClickListener();
        OnAutoCheckListener autoCheckListener = new OnAutoCheckListener();

        // The same listener instances go to the horizontal and the vertical lock view, so a locked
        // chapter reacts the same way in both reading modes.
        LockView paperLockView = (LockView) horizontalReadView.getLockView();
        paperLockView.setOnBuyClickListener(buyClickListener);
        paperLockView.setOnBuyManyClickListener(buyManyListener);
        paperLockView.setLoginOnClickListener(loginOnClick);
        paperLockView.setOnAutoCheckClickListener(autoCheckListener);

        LockView lockView = (LockView) verticalReadView.getLockView();
        lockView.setOnBuyClickListener(buyClickListener);
        lockView.setOnBuyManyClickListener(buyManyListener);
        lockView.setLoginOnClickListener(loginOnClick);
        lockView.setOnAutoCheckClickListener(autoCheckListener);

        paperLockView.setOnBuyMonthClickListener(buyMonthClickListener);
        lockView.setOnBuyMonthClickListener(buyMonthClickListener);

        paperLockView.setOnADUnlockClickListener(rewardReadListener);
        lockView.setOnADUnlockClickListener(rewardReadListener);

    }

    private void initTopMenu() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topMenuBarContainer.getLayoutParams();
        // In cut-out mode the bar is placed without the status-bar margin.
        if (!isCutOutMode) {
            lp.topMargin = ScreenUtils.getStatusBarHeight(this);
        }
        topMenuBarContainer.setLayoutParams(lp);
        topReadingMenuBar = LayoutInflater.from(ReaderMainActivity.this).inflate(R.layout.view_read_top_menu_bar, null);
        top_bar_book_name = topReadingMenuBar.findViewById(R.id.top_bar_book_name);
        mIvMenuMore = topReadingMenuBar.findViewById(R.id.iv_menu_more);
        mTvAddShelf = topReadingMenuBar.findViewById(R.id.tv_add_shelf);
        top_bar_action_circle = topReadingMenuBar.findViewById(R.id.top_bar_action_circle);
        View ibReward = topReadingMenuBar.findViewById(R.id.top_bar_action_reward);
        // A bookId of -1 hides every book-specific action: more, add to shelf, circle and reward.
        if (bookId == -1) {
            mIvMenuMore.setVisibility(View.GONE);
            mTvAddShelf.setVisibility(View.GONE);
            top_bar_action_circle.setVisibility(View.GONE);
            ibReward.setVisibility(View.GONE);
        }
        if (MainActivity.sIsTeenagerMode) {
            top_bar_action_circle.setVisibility(View.GONE);
            ibReward.setVisibility(View.GONE);
        }
        // The circle button ends up hidden in every case, so the checks above only change what
        // happens to the reward button.
        top_bar_action_circle.setVisibility(View.GONE);


        if (theBookIsShelf() > 0) {
            if (mTvAddShelf != null) {
                mTvAddShelf.setVisibility(View.GONE);
            }
        }

        ViewClickHelper.setOnClick(mTvAddShelf, v -> {
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                    new ButtonClickEvent(
                            "阅读页",
                            "加入书架"));
            if (mTvAddShelf != null) {
                mTvAddShelf.setVisibility(View.GONE);
            }
            int progress = readerView.getProgress();
            // A progress of -1 is stored as 0 so the bookmark always has a position that is not
            // negative.
            if (progress == -1) {
                progress = 0;
            }
            mPresent.addBookmark(bookId, getCurrentReadChapterId(), "" + authorId, progress);
            showDialog();
            traceAddToBookShelf();
        });

        ViewClickHelper.setOnClick(mIvMenuMore, v -> {
            mTopMenuPopupWindow = MoreMenuHelper.createMoreMenu(mContext, bookId, getCurrentChapter(), view -> {
                if (mTopMenuPopupWindow != null) {
                    mTopMenuPopupWindow.dismiss();
                }
                // The flag is flipped before the redraw, so the page shows or hides the bubbles
                // right away. The tracked "state" is the value after the flip.
                if(ReaderSettings.getInstance().isParaCommentShown()) {
                    ReaderSettings.getInstance().setParaCommentShown(false);
                    SnackbarUtil.showSnackbarOnCurrentActivity("已经隐藏段评气泡");
                }else {
                    ReaderSettings.getInstance().setParaCommentShown(true);
                    SnackbarUtil.showSnackbarOnCurrentActivity("已经显示段评气泡");
                }
                getCurrentReaderView().redraw("");
                JSONObject jsonObject = JsonHelper.wrap(getParaComJson());
                try {
                    jsonObject.put("state", ReaderSettings.getInstance().isParaCommentShown() ? "显示" : "隐藏");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                StatisticsTracker.getInstance().trackEventJson("Paragraph_comment_switch", jsonObject);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }, () -> {
                // The cache is cleared first so that no key from an earlier entry is carried over
                // to the book detail page.
                StatisticsTracker.USER_CACHE.clear();
                StatisticsTracker.USER_CACHE.put("BookID", String.valueOf(bookId));
                StatisticsTracker.USER_CACHE.put("BookName", mBookDirectoryList.data.bookName);
                StatisticsTracker.USER_CACHE.put("Source", "Reader_BookHomeIcon");
                StatisticsTracker.USER_CACHE.put("SourceBookID", mSourceId);
                StatisticsTracker.USER_CACHE.put("SourceBookName", mSourceName);
                BookDetailActivity.startActivity(mContext, bookId + "", "", -1);
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                        new ButtonClickEvent(
                                "阅读页顶部菜单",
                                "书首页"
                        )
                );
            });

            if (mTopMenuPopupWindow.isShowing()) {
                mTopMenuPopupWindow.dismiss();
            } else {
                // The negative offset pulls the popup 5 dp up, so it overlaps the bottom of the
                // more button.
                mTopMenuPopupWindow.showAsDropDown(mIvMenuMore, 0, -(int) ScreenUtils.dpToPx(5.0F));
            }
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                    new ButtonClickEvent(
                            "阅读页顶部菜单",
                            "更多"));
        });

        ViewClickHelper.setOnClick(top_bar_action_circle, v -> {
            ForumActivity.start(mContext, 0L, 1, bookId);
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                    new ButtonClickEvent(
                            "阅读页顶部菜单",
                            "书圈"));
        });

        ViewClickHelper.setOnClick(ibReward, v -> {
            showRewardBookDialog();
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                    new ButtonClickEvent(
                            "阅读页顶部菜单",
                            "打赏"));

        });
        topMenuBarContainer.addView(topReadingMenuBar);
    }

    private void initVoiceManager(final int currentCheckRadioID) {
        // The flags are set before playback starts, so the rest of the reader already sees voice
        // mode as on.
        isReadModeOn = true;
        registerPhoneStateListener();
        sharedPrefUtil.setVoiceReadOn(true);
        // The animation radio is remembered only for horizontal views. A vertical view's value is
        // written by the caller.
        if (!(readerView instanceof YView)) {
            sharedPrefUtil.putInt("AUTO_VOICE_LAST_CHECK_RADIO_ID", currentCheckRadioID);
        }

        // The returned subscription is handed to the presenter, which keeps hold of it. Voice
        // playback moves through the book only via the controller callbacks below.
        e.a.Y.d_2 disposable = SpeechPlayer.getInstance(this).start(new ReaderController() {

            public Paragraph currentReadParagraph;

            @Override
            public void exit() {
                ReaderMainActivity.this.exitVoiceRead();
            }

            @Override
            public Chapter getCurrentChapter() {
                return ReaderMainActivity.this.getCurrentChapter();
            }

            @Override
            @NonNull
            public Paragraph getCurrentParagraph() {
                return currentReadParagraph;
            }

            @Override
            public int getCurrentParagraphIndex() {
                return currentReadParagraphIndex;
            }

            @Override
            public Chapter getNextChapter() {
                return ReaderMainActivity.this.getNextChapter();
            }

            @Override
            public void gotoNextChapter() {
                ReaderMainActivity.this.goToNextChapter();
            }

            @Override
            public void invalidateReaderView() {
                readerView.redraw("");
            }

            @Override
            public void setCurrentParagraph(Paragraph paragraph) {
                currentReadParagraph = paragraph;
            }

            @Override
            public void setCurrentParagraphIndex(int index) {
                currentReadParagraphIndex = index;
            }

            @Override
            public void turnPage(boolean hasNext) {
                readerView.flipPage(hasNext, false);
            }
        });
        mPresent.addSubscrebe(disposable);
    }

    private void initVoiceView() {
        mVoiceControllerView = new VoiceControllerView(this);
        reader_voice_reader_container.addView(mVoiceControllerView);

        mVoiceControllerView.setCallBack(readTime ->
                mReaderTime = readTime);

        top_bar_read_mode = topReadingMenuBar.findViewById(R.id.top_bar_read_mode);
        mIbChapterComment = topReadingMenuBar.findViewById(R.id.top_bar_chapter_speak);

        if (null != MainActivity.sCommonConfigData &&
                null != MainActivity.sCommonConfigData.data) {
            int soundOpen = MainActivity.sCommonConfigData.data.soundOpen;
        }


        ViewClickHelper.setOnClick(top_bar_read_mode, v -> {
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                    new ButtonClickEvent(
                            "阅读页顶部菜单",
                            "语音朗读"));
            // Voice reading is offered only for a non-null, non-VIP chapter. Every other case
            // shows the subscribe snackbar, and the menu bars close either way.
            if (getCurrentChapter() != null && !getCurrentChapter().isVip()) {
                int checkRadioId = mBottomSettingBar.getAnimCheckID();
                if (readerView instanceof YView) {
                    final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "初始化中", true, true);
                    // The vertical mode is saved as the last animation here because
                    // initVoiceManager records the radio ID only for non-vertical views.
                    sharedPrefUtil.putInt("AUTO_VOICE_LAST_CHECK_RADIO_ID", R.id.rb_sx);
                    mBottomSettingBar.setAnim(R.id.rb_noanim);
                    // The animation is switched to none first, and voice starts only if readerView
                    // has stopped being a YView after 1000 ms. If the view is still vertical by
                    // then, the dialog closes and nothing plays. checkRadioId was read before the
                    // switch, so the previous animation choice is the one passed on.
                    readerView.postDelayed(() -> {
                        progressDialog.dismiss();
                        if (!(readerView instanceof YView)) {
                            startVoice(checkRadioId);
                        }
                    }, 1000);
                } else {
                    startVoice(checkRadioId);
                }
            } else {

                SnackbarUtil.showSnackbarOnCurrentActivity("请先订阅后再次打开听书");
            }
            closeReadMenuBars();
        });

        ViewClickHelper.setOnClick(mIbChapterComment, v -> gotoChapterCommentList());

    }

    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both page views get the level, so the value is already current whichever one is
            // shown after a mode switch.
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()) && readerView != null) {
                final int level = intent.getIntExtra("level", 0);
                final int scale = intent.getIntExtra("scale", 100);
                if (verticalReadView != null) {
                    // Multiplying before the integer division keeps precision: level 45 of scale
                    // 50 gives 4500 / 50 = 90, while 45 / 50 * 100 would give 0. A missing scale
                    // extra defaults to 100, so a missing level reads as 0 %.
                    verticalReadView.setBatteryLevel(100 * level / scale);
                }
                if (horizontalReadView != null) {
                    horizontalReadView.setBatteryLevel(100 * level / scale);
                }
            }
        }
    }

    //皮肤加载
    public class SkinLoadListener implements n.a.c_2.b_2 {

        @Override
        public void onFailed(String errMsg) {
            // mSkinStatus holds 1 while loading, 0 on success and -1 on failure. The theme group
            // is re-enabled on both outcomes so the user can pick again.
            mSkinStatus = -1;
            setThemeGroupEnable(true);
        }

        @Override
        public void onStart() {
            mSkinStatus = 1;
        }

        @Override
        public void onSuccess() {
            mSkinStatus = 0;
            menuOptionValueChangedListener.onSkinThemeChanged(0);
            // The night-mode button follows whether setting 69633 holds 69634.
            if (ReaderSettings.getInstance().getInt(69633) == 69634) {
                setNightModeBtnStatus(true);
            } else {
                setNightModeBtnStatus(false);
            }
            //主题模块
            setThemeGroupEnable(true);
        }

    }

    public class OnADUnlockClickListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // getCurrentChapter() is used here without a null check.
            final Chapter chapter = getCurrentChapter();
            // Only a VIP chapter starts the video unlock. The preference is written and the
            // repaint event posted before playback starts.
            if (chapter.isVip()) {
                PreferenceHelper.getInstance().putInt("LOOK_VEDIO_TYPE", 1);
                k.b.a.c_2.e().c(new ReadViewRepaintEvent(null));
                RewardVideoHelper.checkNetworkAndPlay(mContext, "1010636");
            } else {
                SnackbarUtil.showSnackbarOnCurrentActivity(chapter.getChapterName() + "无需解锁");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public class OnBuyMonthClickListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                    new ButtonClickEvent(
                            "阅读页",
                            "包月书库链接"
                    ));
            OpenVipNewActivity.start(mContext, 2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public class OnAutoCheckListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The lock view is taken from whichever reader view is current. The checkbox state is
            // saved before the repaint so the redrawn lock page shows the new choice.
            LockView lockView = (LockView) readerView.getLockView();
            CheckBox checkBox = lockView.getAutoCheckBox();
            if (checkBox != null) {
                PreferenceHelper.getInstance().putBoolean(Constant.AUTO_READ_CHECKED_KEY,
                        checkBox.isChecked());
            }
            rePaint();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public class OnLoginClickListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, "打开登录页面");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

}
