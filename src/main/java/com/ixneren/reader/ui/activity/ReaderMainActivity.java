/*
 * Runs the book reading screen. It loads a book's chapter directory, either from the server
 * through the injected presenter or from a local file when bookId is -1. start() turns that
 * directory into Chapter objects and hands them to whichever of the two reader views (vertical
 * scrolling or horizontal paging) readerView points at. The top, bottom, setting and font bars
 * write ReaderSettings and reload or repaint the view through ReadMenuOptionValueChangedCallback.
 * Auto-scroll, voice reading, danmaku, purchase and comment flows hang off lock-view listeners and
 * EventBus subscriptions. Reading position is written back to the greenDAO shelf and history
 * tables by saveReadProgress on pause, on orientation changes and at teardown.
 */
package com.ixneren.reader.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.check.BindPhoneChecker;
import app.check.LoginCheck;
import app.client.core.ui.reader.chapter.ChapterPaginator;
import app.core.base.reader.engine.callback.InitChapterHelperCallBack;
import app.core.base.util.NavigationBarUtil;
import app.core.common.settings.reader.paint.PaintProvider;
import app.core.common.util.ChapterUtils;
import app.core.common.util.UserManager;
import app.core.reader.check.UserCheck;
import app.danmaku.model.DanMuModel;
import app.login.LoginGuard;
import app.main.common.utils.BrightnessUtil;
import app.reader.core.danmaku.DanmakuHelper;
import skin.loader.SkinManager;
import app.report.EventCollector;
import app.report.StatisticsReporter;
import app.report.StatisticsTracker;
import app.ui.dialog.MessageDialog;
import app.util.ActivityInitHelper;
import app.util.ActivityStack;
import app.util.BookRewardRouter;
import app.util.CacheKeyUtil;
import app.util.CacheManager2;
import app.util.DateUtils2;
import app.util.DensityUtil;
import app.util.DialogUtils;
import app.util.LargeAmountRewardHelper;
import app.util.LogUtils;
import app.util.ParagraphPopupHelper;
import app.util.PreferenceHelper;
import app.util.ReadTimeTracker;
import app.util.RequestHelper;
import app.util.RewardVideoHelper;
import app.util.RxUtils;
import app.util2.ScreenUtil;
import app.util.SnackbarUtil;
import app.util.StatusBarUtil;
import app.util.StringUtils;
import app.util.UiUtils;
import app.util.ViewClickHelper;
import app.util2.FileUtils2;
import app.voice.ReaderController;
import app.voice.SpeechPlayer;
import butterknife.Bind;
import c.w.f.a.d.util.NetworkUtil2;
import client.core.app.util.JsonHelper;
import client.core.app.util.MoreMenuHelper;
import org.json.JSONException;
import com.app.books.sdk.reader.config.ReaderConfig;
import com.app.reader.sdk.engine.config.ReaderSettings;
import com.belsara.gluepudding.ad.ADProxy;
import com.belsara.gluepudding.ad.event.ADCloseEvent;
import com.belsara.gluepudding.ad.event.VideoTaskFinishEvent;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.itangyuan.application.config.TangYuanReadConfig;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.danmaku.DanMuView;
import com.ixneren.reader.danmaku.model.roomModel.DanmakuEntity;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.interfaces.ReadMenuOptionValueChangeListener;
import com.ixneren.reader.lib.reader.entities.Article;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.ChapterRead;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;
import com.ixneren.reader.lib.reader.view.vertical.YView;
import com.ixneren.reader.lib.reader.view.vertical.YViewBiz;
import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.BookShareQr;
import com.ixneren.reader.model.DanmakuResult;
import com.ixneren.reader.model.DialogConfigData;
import com.ixneren.reader.model.LargeAmountRewardNoticeData;
import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.base.DialogConfig;
import com.ixneren.reader.model.base.OnebookBean;
import com.ixneren.reader.model.base.Volume;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.receive.VoiceTaskReceiver;
import com.ixneren.reader.receive.listener.CustomPhoneStateListener;
import com.ixneren.reader.service.ChapterDownloadService;
import com.ixneren.reader.service.DownloadService;
import com.ixneren.reader.support.AppPvEvent;
import com.ixneren.reader.support.CancelVoiceTaskEvent;
import com.ixneren.reader.support.ClickDanmakuEevent;
import com.ixneren.reader.support.CloseLargeAmountRewardTipsEvent;
import com.ixneren.reader.support.DialogShowEvent;
import com.ixneren.reader.support.DownloadChapterSuccessEvent;
import com.ixneren.reader.support.ExitAutoScrollModeEvent;
import com.ixneren.reader.support.FontDownloadFinishedEvent;
import com.ixneren.reader.support.LoadingProgressEvent;
import com.ixneren.reader.support.NeedLoginEvent;
import com.ixneren.reader.support.NetStatusChangeEvent;
import com.ixneren.reader.support.OnUserSeeBookEndViewEvent;
import com.ixneren.reader.support.OrderFinishedEvent;
import com.ixneren.reader.support.ParagraphCommentCountChangeEvent;
import com.ixneren.reader.support.PauseVoiceReaderEvent;
import com.ixneren.reader.support.ReadViewRepaintEvent;
import com.ixneren.reader.support.ReaderLongPressEvent;
import com.ixneren.reader.support.ReaderMainClickContentEvent;
import com.ixneren.reader.support.ReaderParaCommentClickEvent;
import com.ixneren.reader.support.ReaderReloadEvent;
import com.ixneren.reader.support.RecentAppsEvent;
import com.ixneren.reader.support.RefreshChapterListEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.ShowLargeAmountRewardNoticeEvent;
import com.ixneren.reader.support.SuccessSubscribeEvent;
import com.ixneren.reader.ui.contract.BookReadContract;
import com.ixneren.reader.ui.dialog.ParagraphCommentListDialog;
import com.ixneren.reader.ui.dialog.ReminderWithAdDialog;
import com.ixneren.reader.ui.dialog.order.multiple.OrderChapterDialog;
import com.ixneren.reader.ui.dialog.order.single.OrderBookDialog;
import com.ixneren.reader.ui.presenter.BookReadPresenter;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.utils.ScreenUtils;
import com.ixneren.reader.view.FillContentUtil;
import com.ixneren.reader.view.reader.BottomFontTypeBar;
import com.ixneren.reader.view.reader.BottomMenuBar;
import com.ixneren.reader.view.reader.BottomSettingBar;
import com.ixneren.reader.view.reader.VoiceControllerView;
import com.ixneren.reader.view.reader.internal.LockView;
import com.justwayward.reader.utils.FileUtils;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;
import common.core.action.chain.ActionChecker;
import common.infra.base.check.LoginCondition;
import common.internal.app.util.DisplayUtil;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.support.annotation.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import javax.inject.Inject;
import okhttp3.Interceptor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import skin.support.SkinCompatManager;
import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.OpenHistory;
import test.greenDAO.dao.BookShelfDao;
import test.greenDAO.dao.OpenHistoryDao;

public class ReaderMainActivity extends BaseActivity implements ReaderView.RectClickCallback, BookReadContract.View, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Intent and saved-state keys. initDatas, restoreState, onSaveInstanceState and the static
     * startActivity methods spell the same keys as string literals, so changing a key's text means
     * changing those literals too.
     */
    public static final String EXTRA_VOLUME = "Volume";
    public static final String EXTRA_CHAPTER_ID = "ChapterId";
    public static final String EXTRA_FILEPATH = "EXTRA_FILEPATH";
    public static final String EXTRA_PROGRESS = "progress";
    public static final String INTENT_INDEX = "index";
    public static final String INTENT_ID = "bookId";
    public static final String IS_FOLLOW_SYSTEM = "is_follow_system";


    /**
     * Path of the local book file, used when bookId is -1. It is copied into each Chapter built by
     * start() and is the lookup key for the local shelf row in saveReadProgress.
     */
    public String mFilePath;
    /**
     * First URL of the share-QR response; onGetBookShareQr loads it into mIvQrcode and
     * getQrCodeUrl exposes it.
     */
    public String qrCodeUrl;
    /**
     * The window's android.R.id.content. configViews registers this activity as its global layout
     * listener so onGlobalLayout can react to navigation bar changes; destroyReader removes the
     * listener again.
     */
    public FrameLayout content;

    public static final String DOWNLOADING = "正在下载，请稍后";
    public final static String START_DOWNLOAD = "已启动进程开始下载";
    /**
     * Debounce window in milliseconds for menu toggling; menuRectClick compares against the
     * literal 500, which has the same value.
     */
    public final int menuChangeIntervalTime = 500;

    @Bind(R.id.layout_reader_root)
    public View layout_reader_root;
    /**
     * Both reader views live in the layout at once; resetCurrentReaderView makes one visible,
     * hides the other and points readerView at the visible one.
     */
    @Bind(R.id.view_reader_vertical)
    public YViewBiz verticalReadView;
    @Bind(R.id.view_reader_horizontal)
    public PaperView horizontalReadView;

    public ReaderView readerView;
    public FrameLayout popLayerContainer;
    /**
     * Holds one bar at a time: the main bottom menu, the setting bar or the font bar, swapped in
     * with removeAllViews plus addView.
     */
    @Bind(R.id.layout_reader_bottom_menu_container)
    public FrameLayout bottomMenuBarContainer;

    @Bind(R.id.layout_reader_top_menu_container)
    public FrameLayout topMenuBarContainer;

    /**
     * Same id that initExtraViews later looks up into popLayerContainer; the auto-scroll control
     * bar is inflated into it and its visibility is what menuRectClick and isAutoScrollMenuShow
     * test.
     */
    @Bind(R.id.reader_pop_layer_container)
    public FrameLayout reader_autoscroll_menu_container;//自动阅读控制栏

    @Bind(R.id.reader_voice_reader_container)
    public FrameLayout reader_voice_reader_container;//听书控制栏

    /**
     * One-time guide overlays. fl_tips_1 is shown the first time content appears and fl_tips_2 by
     * showMenuTips; tapping any of them hides it.
     */
    @Bind(R.id.fl_tips_1)
    public View fl_tips_1;
    @Bind(R.id.fl_tips_2)
    public View fl_tips_2;
    @Bind(R.id.fl_tips_3)
    public View fl_tips_3;
    @Bind(R.id.iv_tips_2_1)
    public ImageView iv_tips_2_1;
    @Bind(R.id.iv_tips_2_2)
    public ImageView iv_tips_2_2;
    /**
     * Container for the animated large reward notices added by onGetNoticeLargeAmountEvent; each
     * box removes itself when its animation ends or its close button is tapped.
     */
    @Bind(R.id.ll_box_container)
    public ViewGroup ll_box_container;
    @Bind(R.id.iv_qrcode)
    public ImageView mIvQrcode;

    /**
     * Injected in setupActivityComponent. initDatas attaches this activity as its view and
     * destroyReader detaches it; addSubscrebe collects the Rx disposables this screen creates.
     */
    @Inject
    public BookReadPresenter mPresent;
    public BottomMenuBar mBottomMenuBar;//底部栏
    /**
     * The latest reward-notice animation; destroyReader cancels it so a running slide does not
     * outlive the screen.
     */
    public AnimatorSet mRewardBoxAnim;//打赏礼盒动画

    /**
     * Server book id, or -1 for a book read from a local file. The -1 case switches many branches:
     * no bookmarks, hidden reward and circle buttons, a percentage seek bar, and shelf lookup by
     * file path. It defaults to 0 when the intent lacks the extra.
     */
    public long bookId;

    /**
     * Chapter to open. saveReadProgress, seek-bar jumps, chapter switches and directory loads
     * rewrite it, and start() searches the chapter list for it.
     */
    public long chapterId;
    /**
     * Author id from the loaded directory, sent as a string with every bookmark and shelf request.
     */
    public int authorId;
    /**
     * Spendable balance copied from the account info in oneBookBuyDilog and compared there with
     * the whole-book price.
     */
    public int balance;

    /**
     * Position inside the chapter that start() passes to onChapterLoaded. readerView.getProgress
     * returns -1 when there is no position, so the request builders replace -1 with 0 before
     * sending.
     */
    public int mProgress;
    public BottomSettingBar mBottomSettingBar;
    public BottomFontTypeBar mBottomFontTypeBar;

    /**
     * Guards initExtraViews so the menus are inflated and wired once per activity.
     */
    public boolean extraViewsInited;

    //设置阅读主题，字体大小，呸色
    public ReadMenuOptionValueChangedCallback menuOptionValueChangedListener;
    /**
     * True while auto reading is on. Menu taps then toggle the auto-scroll control bar instead of
     * the main menus, and page orientation changes from the setting bar are stored but not
     * applied.
     */
    public boolean isAutoScrollOn;//自动阅读是否开启
    /**
     * ReaderSettings singleton, assigned in configViews before initExtraViews; menu code
     * dereferences it directly, so nothing that reads it may run earlier.
     */
    public ReaderSettings sharedPrefUtil;//SharedPreference工具类
    /**
     * Skin loading state written by SkinLoadListener: 1 after onStart, 0 after onSuccess, -1 after
     * onFailed. It is passed to the setting bar when a theme radio is checked.
     */
    public int mSkinStatus; //皮肤加载状态
    public TextView tv_current_autoscroll_speed;
    /**
     * Page mode held by resetCurrentReaderView: 1 selects the vertical scrolling view and any
     * other value selects horizontal paging. resetPagerAnimation does nothing while it is 1.
     */
    public int currentPageOrientation = 2;
    public SkinLoadListener skinLoadListener;
    /**
     * Navigation bar visibility seen last; onGlobalLayout reloads the article when the current
     * state differs from it.
     */
    public boolean lastNavigationBarShowStatus;
    /**
     * Set for cut-out screens in configViews. Such screens toggle FLAG_FORCE_NOT_FULLSCREEN
     * instead of hiding the status bar, and the top menu gets no extra status-bar margin.
     */
    public boolean isCutOutMode;
    public View top_bar_read_mode;
    /**
     * Paragraph action popup opened by a long press; the back key and onStop dismiss it and clear
     * the reader's text selection.
     */
    public PopupWindow mWriteParagraphCommentWindow;
    public UserCommentStatusData mUserCommentStatusData;
    /**
     * Set when the reader reaches the book end and asks for chapters published after the current
     * one. showDirectoryIncrement acts only while it is set and clears it, so a second end-of-book
     * event does not send a second request meanwhile.
     */
    public boolean isCheckedChapterUpdate = false;//是否确认过章节更新状态
    public TextView mTvAddShelf;
    public View topReadingMenuBar;//陪伴阅读的上方栏目
    @Bind(R.id.iv_write_chapter_comment)
    public ImageView mIvWriteChapterComment;//写章节点评

    /**
     * Set by finishRead so destroyReader does not save and release a second time after the
     * collection dialog's close path has already done it.
     */
    public boolean finished;
    /**
     * Factory handed to readerView.onChapterLoaded; it builds ChapterPaginator instances through
     * the constructor reference.
     */
    public InitChapterHelperCallBack mInitChapterHelperCallBack = ChapterPaginator::new;
    /**
     * Last directory entry after a directory increment; saveReadProgress copies its publish date
     * and id into the shelf row.
     */
    public ChaptersBean lastChapter;

    /**
     * Full-screen overlay whose alpha is 0.3 with protect-eye mode on and 0 otherwise.
     */
    public View mFilterView;
    public int userId;
    /**
     * Models that have already caused a repaint. onAcceptRefreshView repaints the first time a
     * model arrives and ignores repeats; only the key's presence matters.
     */
    public Map<String, Integer> imgCache = new HashMap<>();//所有图片信息的缓存
    public DanMuView mDanMuOnly, mDanMuContainerRoom;
    public DanmakuHelper mDanMuHelper;
    /**
     * Main-looper handler. MyTimerTask runs on the Timer's thread and posts message 1 here, so the
     * presenter's danmaku request is issued from the main thread.
     */
    public final Handler danmakHandler =new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                mPresent.getDanmakuInfo();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Created as a daemon Timer in initDanmu. stopTimer and destroyReader cancel it and set it to
     * null, after which startTimer returns without scheduling.
     */
    public Timer danmakuTimer;

    /**
     * Position tag from the last DialogShowEvent; onGetDialogConifg shows only the configs whose
     * pos equals it.
     */
    public String POS;
    public ADProxy adProxy;
    public View autoMenuBar;
    public int currentReadParagraphIndex;
    public CustomPhoneStateListener customPhoneStateListener;
    /**
     * Created on the first page-view event. Its 500 ms debounce turns a burst of page views into
     * one video-count request for the chapter current when the burst settles.
     */
    public PublishSubject<Boolean> getVedioReadCountAction;
    public boolean hasChapterId;
    public boolean hasVolumeData;
    public boolean isExitAutoMode;
    /**
     * Set once start() has handed chapters to the view; onGlobalLayout needs it before it rebuilds
     * the paging bitmaps.
     */
    public boolean isFirstShowContent;
    public boolean isMenuOnShow;
    public boolean isReadModeOn;
    /**
     * Makes the PaperView bitmap rebuild in onGlobalLayout happen at most once per activity.
     */
    public boolean isReadViewInitCanvas;
    public BookDirectoryList mBookDirectoryList;
    public ObjectAnimator mBottomHideAnim;
    /**
     * Chapter id at entry. onStop and saveReadProgress compare it with chapterId to tell whether
     * the reader moved to another chapter.
     */
    public long mChapterIdIn;
    /**
     * Set by start() only when the target chapter is VIP; goToLogin reads it after the login
     * checks and clears it.
     */
    public Chapter mCurrentChapter;
    public ImageButton mIbChapterComment;
    public String mItemType;
    public ImageButton mIvMenuMore;
    public String mLastPvChapterId;
    public long mLastTraceReadTime;
    /**
     * Voice-reading timer length set by the VoiceControllerView callback. A positive value is
     * scheduled as an alarm when the voice bar closes, and -1 cancels a pending alarm.
     */
    public int mReaderTime;
    public String mSourceId;
    public String mSourceName;
    public ObjectAnimator mTopHideAnim;
    public PopupWindow mTopMenuPopupWindow;
    public VoiceControllerView mVoiceControllerView;
    /**
     * Pixels per chapter on the local seek bar. It stays 0 until the seek bar has a measured
     * width, and setSeekBarLocalReadProgress only positions its label once this is non-zero.
     */
    public float moveStep;
    public ImageButton top_bar_action_circle;
    public TextView top_bar_book_name;
    /**
     * Chapter objects built by start() in the same order as chapters, so the two lists share
     * indexes. start() rebuilds it only when it is empty, so callers that change the directory
     * clear it first.
     */
    public ArrayList<Chapter> arrayList = new ArrayList<>();
    /**
     * Base address for font downloads; initFontDownloadPath replaces it with the font entry of the
     * cached UPDATEINFO JSON, and downloadFontFile appends the font file name.
     */
    public String fontURL = "http://img.reader.example/cmsimg/reader/font/";
    public List<ChaptersBean> chapters = new ArrayList<>();
    /**
     * When the target chapter is missing from the list, start() re-fetches the directory once;
     * after that retry it falls back to the first chapter.
     */
    public int retryCount = 0;
    /**
     * Uptime at onStart; onStop subtracts it to get the visible reading time.
     */
    public long startReadTime = 0L;
    public long totalReadTime = 0L;
    public float mAlpha = 0.0F;
    /**
     * Speed factors for auto-scroll levels 1 to 10, read at index level - 1; level 5, the default,
     * uses 42.
     */
    public int[] speeds = new int[]{29, 32, 35, 38, 42, 45, 48, 51, 54, 57};
    public long lastMenuChangeTime = 0L;
    /**
     * Set when losing window focus paused auto-scroll, so regaining focus resumes scrolling only
     * in that case.
     */
    public boolean tempAutoScrollPause = false;
    /**
     * Set after the open-history row has been written, so later directory loads do not write it
     * again.
     */
    public boolean isInsertDb = false;
    /**
     * Makes destroyReader run once even though onPause and onDestroy both call it.
     */
    public boolean isDestroyed = false;
    /**
     * Set when a reward-video unlock finishes while the screen is not resumed; onResume then opens
     * the chapter purchase dialog.
     */
    public boolean needUnlock = false;
    /**
     * Set when the reward video closes; onResume shows the progress dialog and asks the server how
     * many videos remain.
     */
    public boolean needShowProgress = false;

    /**
     * Runs on the danmaku Timer thread, so it only posts message 1 to danmakHandler instead of
     * touching the presenter itself.
     */
    public class MyTimerTask extends TimerTask{

        @Override
        public void run() {
            danmakHandler.sendEmptyMessage(1);
        }
    }
    public MyTimerTask mTimerTask;
    /**
     * Listener for skin loading started by themeChanged. The theme radio group stays disabled from
     * the change until onSuccess or onFailed re-enables it, which stops overlapping loads.
     */
    public class SkinLoadListener implements SkinCompatManager.SkinLoaderListener {

        @Override
        public void onFailed(String failMsg) {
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
            // 69634 is the theme value that loadMenuOptionValue maps to the night radio button, so
            // the night-mode button follows the theme that was just applied.
            if (ReaderSettings.getInstance().getTheme(69633) == 69634) {
                setNightModeBtnStatus(true);
            } else {
                setNightModeBtnStatus(false);
            }
            setThemeGroupEnable(true);
        }
    }

    /**
     * Turns the battery broadcast into a percentage for both reader views, e.g. level 45 of scale
     * 50 gives 45 * 100 / 50 = 90. Both views are updated so switching orientation keeps the
     * value.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action) && readerView != null) {
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);
                if (verticalReadView != null) {
                    verticalReadView.setBatteryLevel(level * 100 / scale);
                }
                if (horizontalReadView != null) {
                    horizontalReadView.setBatteryLevel(level * 100 / scale);
                }
            }
        }
    }

    public BatteryReceiver batteryReceiver;

    /**
     * Own danmaku are shown in mDanMuOnly and room danmaku in mDanMuContainerRoom, and the other
     * view is hidden. Nothing happens once destroyReader has released and cleared the helper.
     */
    private void addRoomDanmaku(DanmakuEntity danmakuEntity, boolean islocal) {
        if (mDanMuHelper != null) {
            if (islocal) {
                mDanMuOnly.setVisibility(View.VISIBLE);
                mDanMuContainerRoom.setVisibility(View.GONE);
            } else {
                mDanMuOnly.setVisibility(View.GONE);
                mDanMuContainerRoom.setVisibility(View.VISIBLE);
            }
            mDanMuHelper.addDanmaku(danmakuEntity, islocal);
        }
    }

    /**
     * Cancels the voice-timer alarm. FLAG_NO_CREATE returns the pending intent only if one
     * matching startTask's (same receiver, request code 0) exists, so cancelling when none was set
     * is a no-op.
     */
    private void cancelTask() {
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(this, VoiceTaskReceiver.class);

        // 只取已存在的 PendingIntent，不存在时为 null
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, PendingIntent
                .FLAG_NO_CREATE);
        if (pi != null) {
            am.cancel(pi);
        }

    }

    /**
     * Runs when the voice bar closes. A positive timer is scheduled once and reset to 0 so
     * reopening and closing the bar does not reschedule it; -1 cancels an existing alarm.
     */
    private void checkIsStartTaskReader() {
        if (this.mReaderTime > 0) {
            startTask();
            this.mReaderTime = 0;
        } else if (this.mReaderTime == -1) {
            cancelTask();

        }
    }


    /**
     * 关闭阅读方式控制栏
     */
    private void closeReadMenuBars() {
        // Clearing this flag makes the next menuRectClick open the menus again; the slide
        // animations below hide the bars themselves.
        isMenuOnShow = false;

        // Local books show a percentage label above the seek bar, which is hidden whenever the
        // menus close.
        if (bookId == -1) {
            mBottomMenuBar.setLocalReaderProgressVisible(View.GONE);
        }
        mBottomMenuBar.showProgressName("", false);

        if (this.topMenuBarContainer.getVisibility() != View.GONE) {
            // Skips starting a second hide animation while one is still running.
            if (isTopBarNotHiding()) {
                hideTopBar();
            }
        }

        if (this.bottomMenuBarContainer.getVisibility() != View.GONE) {
            if (isBottomBarNotHiding()) {
                hideBottomBar();
            }
        }

        mIvWriteChapterComment.setVisibility(View.GONE);
        // Ordinary screens hide the status bar and dim system UI; cut-out screens instead clear
        // the flag that showReadMenuBars set.
        if (!isCutOutMode) {
            hideStatusBar();
            decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

    }

    /**
     * Full teardown, reached from onPause when finishing and from onDestroy; the isDestroyed flag
     * makes the later call return at once. Reading progress is saved in finishRead before the
     * presenter is detached and before the danmaku, timer and phone listener are released.
     */
    private void destroyReader() {
        if (isDestroyed) {
            return;
        }

        isDestroyed = true;

        if(mRewardBoxAnim != null){
            mRewardBoxAnim.cancel();
        }

        if(content != null){
            content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        // Undoes the keep-screen-on flag that configViews added.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        SpeechPlayer.getInstance(mContext).release();

        if (verticalReadView != null) {
            if(verticalReadView.getLockView()!=null){
                ((LockView) verticalReadView.getLockView()).release();
            }
        }
        if (horizontalReadView != null) {
            if(horizontalReadView.getLockView()!=null) {
                ((LockView) horizontalReadView.getLockView()).release();
            }
        }

        // finishRead may already have run from the collection dialog's close button, in which case
        // finished is set and the save is not repeated.
        if (!finished) {
            finishRead();
        }

        // Posts a RefreshUserInfoEvent so subscribers can reload account data when the reader
        // closes.
        refreshAcount();

        // 其他回收
        if (mPresent != null) {
            mPresent.detachView();
        }

        if (content != null) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        if(mDanMuHelper != null){
            mDanMuHelper.release();
            mDanMuHelper = null;
        }
        if(danmakuTimer !=null){
            danmakuTimer.cancel();
            danmakuTimer =null;
        }
        if(mTimerTask != null){
            mTimerTask.cancel();
            mTimerTask =null;
        }
        unregisterPhoneStateListener();
        // 取消 自动阅读
        sharedPrefUtil.putBoolean("auto_scroll", false);
        // When leaving during auto reading, the page animation chosen before auto reading is put
        // back unless it was the scroll mode itself.
        if (isAutoScrollOn) {
            int lastCheckRadioButtonId = sharedPrefUtil.getInt
                            ("AUTO_SCROLL_LAST_CHECK_RADIO_ID", R.id.rb_fz);
            if (lastCheckRadioButtonId != R.id.rb_sx) {
                mBottomSettingBar.setAnim(lastCheckRadioButtonId);
            }
        }

        if(mTopMenuPopupWindow != null && mTopMenuPopupWindow.isShowing()){
            mTopMenuPopupWindow.dismiss();
        }

        //取消皮肤加载引用
        SkinManager.getInstance().setListener(null);

    }

    /**
     * Queues a whole-book download unless the button already reads downloading or downloaded. It
     * saves a silent bookmark at the current position, marks each chapter of this book at 0 in the
     * app-wide sourceCounts map, and starts ChapterDownloadService once per chapter with
     * download_type 3; a 120-chapter book starts 120 service intents.
     */
    private void ToDownLoad(){
        String text = mBottomMenuBar.getButtonText(false);
        if(!"下载中".equals(text) && !"已下载".equals(text)){
            SnackbarUtil.showSnackbarOnCurrentActivity("开始下载");
          String chapterId=getCurrentReadChapterId();
            int percent=readerView.getProgress();
            // -1 means the view has no position yet; the server gets 0 instead.
            if (percent == -1) percent = 0;
            mPresent.addBookmarkNoTips(bookId,chapterId,authorId+"",percent);
        Long chapterid = 0L;
        // Keyed by book id text, then chapter id text. onReaderMainDownloadSuccessEvent reads
        // whether the book key is present to pick the button label.
        Map<String, HashMap<String, Integer>> sourceCounts = ReaderApplication.getInstance().sourceCounts;
        if (!sourceCounts.containsKey(bookId + "")) {
            sourceCounts.put(bookId + "", new HashMap<String, Integer>());
        }
        HashMap<String, Integer> tempMap = sourceCounts.get(bookId + "");
        for (Volume volume : mBookDirectoryList.data.volumes) {
            for (ChaptersBean chapter : volume.chapters) {
                if (!tempMap.containsKey(chapter.chapterId + "")) {
                    tempMap.put(chapter.chapterId + "", 0);
                }
                Intent intent = new Intent(mContext, ChapterDownloadService.class);
                intent.putExtra("BOOK_DETAIL", bookId);
                intent.putExtra("CHAPTER_ID", chapter.chapterId);
                intent.putExtra("CHAPTER_UPDATE_TIME", chapter.updateTime);
                intent.putExtra("BOOK_NAME", mBookDirectoryList.data.bookName);
                intent.putExtra("download_type", 3);
                startService(intent);
                chapterid = chapter.chapterId;
            }
        }
        // Records, per book, the id of the last chapter queued, i.e. the last chapter of the last
        // volume.
        Map<String, Long> stamp = ReaderApplication.getInstance().timestamps;
        stamp.put(bookId + "", chapterid);
        }
    }

    /**
     * Fills the shared statistics caches, then chooses the purchase dialog from the lock view's
     * button text. isChecked is true when the buy-many button was tapped, which changes the
     * activity source to the batch window.
     */
    private void doBuyBookLogic(String title, boolean isChecked) {
        StatisticsTracker.EVENT_CACHE.clear();
        StatisticsTracker.EVENT_CACHE.put("Source", "Reader_SubscribePage");
        StatisticsTracker.EVENT_CACHE.put("SourceBookID", String.valueOf
                (bookId));
        StatisticsTracker.EVENT_CACHE.put("SourceBookName", mBookDirectoryList.data.bookName);

        StatisticsTracker.ACTIVITY_CACHE.clear();
        StatisticsTracker.ACTIVITY_CACHE.put("BookID", String.valueOf
                (bookId));
        StatisticsTracker.ACTIVITY_CACHE.put("BookName", mBookDirectoryList.data.bookName);
        String newSource = "Reader_SubscribePage";
        if (isChecked) {
            newSource = "Reader_BatchSubscribeWindow";
        }
        StatisticsTracker.ACTIVITY_CACHE.put("Source", newSource);
        StatisticsTracker.ACTIVITY_CACHE.put("SourceBookID", mSourceId);
        StatisticsTracker.ACTIVITY_CACHE.put("SourceBookName",
                mSourceName);

        // The first matching label wins: "订阅本章" (subscribe this chapter) opens the chapter dialog
        // with a content refresh, "批量订阅" (batch) the multi-chapter dialog, "按章订阅" (by chapter) the
        // chapter dialog, and "购买全本" (whole book) the book dialog; any other text falls back to
        // batch.
        if (title.contains("订阅本章")) {
            showBuyChapterDialog(true, true);
        } else if (title.contains("批量订阅")) {
            showBuyChapterDialog(false);
        } else if (title.contains("按章订阅")) {
            showBuyChapterDialog(true);
        } else if (title.contains("购买全本")) {
            showBuyOneBookDialog();
        } else { //批量订阅
            showBuyChapterDialog(false);
        }
    }



    /**
     * Inflates the auto-scroll control bar into its container; doClicks looks its buttons up, so
     * this must run first.
     */
    private void initAutoReadMenu() {
        autoMenuBar = LayoutInflater.from(this)
                .inflate(R.layout.view_read_autoscroll_menu_bar, null);
        reader_autoscroll_menu_container.addView(autoMenuBar);
    }


    /**
     * Wires the auto-scroll speed and exit buttons, the bookmark button and the back button.
     * autoMenuBar and mBottomSettingBar must already exist.
     */
    private void doClicks() {

        tv_current_autoscroll_speed = (TextView) autoMenuBar.findViewById(R.id.tv_current_autoscroll_speed);
        View tv_add_autoscroll_speed = autoMenuBar.findViewById(R.id.tv_add_autoscroll_speed);
        View tv_reduce_autoscroll_speed = autoMenuBar.findViewById(R.id.tv_reduce_autoscroll_speed);
        // 主工具栏自动阅读菜单
        // 减自动阅读速度
        ViewClickHelper.bindClick(tv_reduce_autoscroll_speed, v -> {
            StatisticsTracker.getInstance().trackEventWithData(
                    "ButtonClick", new ButtonClickEvent("自动阅读", "减速"));
            if (!tv_add_autoscroll_speed.isEnabled())
                tv_add_autoscroll_speed.setEnabled(true);
            // Speed in pixels is the line height times the level's factor over 60. Example: 20 sp
            // at density 3 is 60 px; if the reference glyph measures 60 px, the default spacing is
            // 60 / 3 * 2 = 40; reducing from level 5 gives level 4, factor speeds[3] = 38, and (60
            // + 40) * 38 / 60 = 63 after integer division.
            int currentSize = sharedPrefUtil.getFontSizeSp(20);
            int currentSizePx = DisplayUtil.dp2px(mContext, currentSize);
            Paint paint = new Paint();
            paint.setAntiAlias(true); //抗锯齿
            paint.setTextSize(currentSizePx);
            // The glyph width is truncated before the integer division, e.g. 61.7 becomes 61, then
            // 61 / 3 = 20 and 20 * 2 = 40.
            int standardWordSize = (int) paint.measureText("啊") / 3 * 2;

            int currLineSpacing = sharedPrefUtil.getLineSpacing(standardWordSize);
            int auto_scroll_speed_level = sharedPrefUtil.getInt("auto_scroll_speed_level", 5);
            // Level 1 is the floor; reaching it disables the reduce button, and a tap on add
            // re-enables it.
            if (auto_scroll_speed_level > 1) {
                auto_scroll_speed_level--;
            }

            int i = speeds[auto_scroll_speed_level - 1];
            sharedPrefUtil.putInt("auto_scroll_speed", (currentSizePx + currLineSpacing) * i / 60);

            tv_current_autoscroll_speed.setText("当前翻页速度：" + auto_scroll_speed_level);

            sharedPrefUtil.putInt("auto_scroll_speed_level", auto_scroll_speed_level);
            if (auto_scroll_speed_level == 1) {
                tv_reduce_autoscroll_speed.setEnabled(false);
            }
        });
        // 加自动阅读速度
        ViewClickHelper.bindClick(tv_add_autoscroll_speed, v -> {
            StatisticsTracker.getInstance().trackEventWithData(
                    "ButtonClick", new ButtonClickEvent("自动阅读", "加速"));
            if (!tv_reduce_autoscroll_speed.isEnabled())
                tv_reduce_autoscroll_speed.setEnabled(true);


            int currentSize = sharedPrefUtil.getFontSizeSp(20);
            int currentSizePx = DisplayUtil.dp2px(mContext, currentSize);


            Paint paint = new Paint();
            paint.setAntiAlias(true); //抗锯齿
            paint.setTextSize(currentSizePx);
            int standardWordSize = (int) paint.measureText("啊") / 3 * 2;
            int currLineSpacing = sharedPrefUtil.getLineSpacing(standardWordSize);
            int auto_scroll_speed_level = sharedPrefUtil.getInt("auto_scroll_speed_level", 5);

            // Level 10 is the ceiling, which keeps speeds[level - 1] inside the ten-entry array.
            if (auto_scroll_speed_level < 10) {
                auto_scroll_speed_level++;
            }


            int i = speeds[auto_scroll_speed_level - 1];
            sharedPrefUtil.putInt("auto_scroll_speed", (currentSizePx + currLineSpacing) * i / 60);
            tv_current_autoscroll_speed.setText("当前翻页速度：" + auto_scroll_speed_level);

            sharedPrefUtil.putInt("auto_scroll_speed_level", auto_scroll_speed_level);
            if (auto_scroll_speed_level == 10) {
                tv_add_autoscroll_speed.setEnabled(false);
            }
        });
        // 关闭自动阅读
        ViewClickHelper.bindClick(autoMenuBar.findViewById(R.id.tv_exit_auto_scroll),
                v -> {
                    StatisticsTracker.getInstance().trackEventWithData(
                            "ButtonClick", new ButtonClickEvent("自动阅读", "退出自动阅读"));
                    // Clears isAutoScrollOn first, so the following hideAutoScrollMenuBar hides
                    // the bar without restarting the scroll.
                    if (readerView instanceof YView) {
                        isAutoScrollOn = false;

                        sharedPrefUtil.putBoolean("auto_scroll", false);

                        ((YView) readerView).stopScroll();
                    }

                    hideAutoScrollMenuBar();
                    int showReadSettingId = sharedPrefUtil.getInt(
                            "AUTO_SCROLL_LAST_CHECK_RADIO_ID", R.id.rb_fz);
                    // The page animation saved when auto reading started is put back unless it was
                    // the scroll mode.
                    if (showReadSettingId != R.id.rb_sx) {
                        mBottomSettingBar.setAnim(showReadSettingId);
                    }
                    // Read by other components through isExitAutoMode().
                    isExitAutoMode = true;
                }
        );


        // 添加书签
        ViewClickHelper.bindClick(findViewById(R.id.top_bar_chapter_catalog_action),
                v -> {
                    // RequestHelper.request runs the lambda; local books get a message because
                    // bookmarks are stored server-side by book id.
                    RequestHelper.request(mContext, () -> {
                                if (bookId == -1) {
                                    SnackbarUtil.showSnackbarForActivityClass(TAG, "本地书籍暂无法保存书签！");
                                } else {

                                    mPresent.addBookmark(bookId, getCurrentReadChapterId(), authorId + "");

                                }


                            }
                    );

                });


        // Not logged in, or the book is already on the shelf: leave at once. Logged in with the
        // book off the shelf: offer to add it, unless no chapter is loaded yet.
        ViewClickHelper.bindClick(findViewById(R.id.top_bar_action_back), v -> {
            StatisticsTracker.getInstance().trackEventWithData(
                    "ButtonClick", new ButtonClickEvent("阅读页顶部菜单", "返回退出"));
            //未登录用户
            if (UserManager.getInstance().getLoginState() == 0) {
                finish();
            }
            //已登录
            else {
                if (theBookIsShelf() > 0) {
                    finish();
                } else {
                    if (getCurrentChapter() == null) {
                        finish();
                        return;
                    }
                    showCollectionDialog();
                }
            }

        });
    }


    /**
     * Handles the bottom download button after statistics are recorded. For books with a
     * whole-book offer whose button shows the discounted or free download label, it either
     * downloads directly, asks chapter-or-whole when the user holds a subscription (isSubscribe
     * 1), or opens the whole-book purchase dialog. Otherwise it opens the chapter download screen.
     */
    private void download() {

        RequestHelper.request(mContext, () -> {
            StatisticsTracker.EVENT_CACHE.clear();
            StatisticsTracker.EVENT_CACHE.put("Source", "BatchDownload");
            StatisticsTracker.EVENT_CACHE.put("SourceBookID", String.valueOf(bookId));
            StatisticsTracker.EVENT_CACHE.put("SourceBookName", mBookDirectoryList.data.bookName);


            StatisticsTracker.ACTIVITY_CACHE.clear();
            StatisticsTracker.ACTIVITY_CACHE.put("BookID", String.valueOf(bookId));
            StatisticsTracker.ACTIVITY_CACHE.put("BookName", mBookDirectoryList.data.bookName);
            StatisticsTracker.ACTIVITY_CACHE.put("Source", "DownloadPage");
            StatisticsTracker.ACTIVITY_CACHE.put("SourceBookID", mSourceId);
            StatisticsTracker.ACTIVITY_CACHE.put("SourceBookName", mSourceName);

            if (mBookDirectoryList.data.onebook != null) {
                if ("优惠下载全本".equals(mBottomMenuBar.getButtonText(true)) ||
                        "免费下载".equals(mBottomMenuBar.getButtonText(true))) {
                    //是选择全本
                    if (mBookDirectoryList.data.getIsChoice().id == 1) {
                        //不是vip
                        if (mBookDirectoryList.data.memberType != 2) {
                            // Bought the whole book or the book is limited-time free: download
                            // without a purchase step. For choice books, memberType 2 counts as
                            // entitled.
                            if (mBookDirectoryList.data.isBuyOnebook == 1 || mBookDirectoryList.data.limitFree == 1) {
                                ToDownLoad();
                            } else {
                                // 是否是单本包月
                                if (mBookDirectoryList.data.isSubscribe == 1) {
                                    showSelectTypeDialog();
                                } else {
                                    oneBookBuyDilog();
                                }
                            }
                        }
                        //是vip
                        else {
                            ToDownLoad();
                        }
                    }
                    //非选本
                    else {
                        //非vip
                        if (mBookDirectoryList.data.memberType == 0) {
                            // For other books any non-zero memberType counts as entitled, so only
                            // memberType 0 reaches the purchase checks.
                            if (mBookDirectoryList.data.isBuyOnebook == 1 || mBookDirectoryList.data.limitFree == 1) {
                                ToDownLoad();
                            } else {
                                if (mBookDirectoryList.data.isSubscribe == 1) {
                                    showSelectTypeDialog();
                                } else {
                                    oneBookBuyDilog();
                                }
                            }
                        }
                        //vip
                        else {
                            ToDownLoad();
                        }
                    }
                } else {
                    StatisticsTracker.getInstance().trackEventWithData(
                            "ButtonClick", new ButtonClickEvent("shushouye", "xiazai"));
                    ChapterDownloadActivity.startActivity(mContext, bookId + "", "");
                }


            } else {
                StatisticsTracker.getInstance().trackEventWithData(
                        "ButtonClick", new ButtonClickEvent("shushouye", "xiazai"));
                ChapterDownloadActivity.startActivity(mContext, bookId + "", "");
            }

        });
    }

    /**
     * Starts DownloadService for fontURL plus the font file name; FontDownloadFinishedEvent later
     * reports the result. The radio reset keeps the font that is not yet on disk from appearing
     * selected.
     */
    private void downloadFontFile(String classify) {


        SnackbarUtil.showSnackbarForActivityClass(TAG,"已启动进程开始下载");
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.putExtra("DOWN_URL", fontURL + classify);
        intent.putExtra("FILE_NAME", classify);
        startService(intent);
        radioGroupFontDelayClearCheck();
    }


    /**
     * Leaves voice reading: the timer option is set to off, the mode flag and preference are
     * cleared, the bar hidden, and the page animation saved in AUTO_VOICE_LAST_CHECK_RADIO_ID is
     * restored unless it is the no-animation radio.
     */
    private void exitVoiceRead() {

        mVoiceControllerView.selectOption(R.id.rb_reader_timer_off);
        isReadModeOn = false;
        sharedPrefUtil.setVoiceReadEnabled(false);
        reader_voice_reader_container.setVisibility(View.GONE);
        int showReadSettingId = sharedPrefUtil.getInt("AUTO_VOICE_LAST_CHECK_RADIO_ID", R.id.rb_noanim);
        if (showReadSettingId != R.id.rb_noanim) {
            mBottomSettingBar.setAnim(showReadSettingId);
        }

    }

    /**
     * 在章节中查找该段落，找到则更新其评论数并重绘，返回true；
     * 章节为空、没有段落或没有此段落时返回false
     */
    private boolean findParaAndResetCommentCount(ParagraphCommentCountChangeEvent event, Chapter chapter) {
        if (chapter != null) {
            List<Paragraph> paras = chapter.getParagraphs();
            if (paras != null) {
                for (Paragraph para : paras) {
                    if (para.getParagraphId() == event.paragraphId) {
                        // The event status is added as a delta, e.g. count 4 with status -1
                        // becomes 3. Only the first paragraph with that id is changed, then the
                        // view repaints after 500 ms.
                        para.setCommentCount(para.getCommentCount() + event.status);
                        rePaint();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Saves the position, frees the article's memory and the paging bitmaps, and unregisters the
     * battery receiver. Unregistering a receiver that is not registered throws
     * IllegalArgumentException, which is logged instead of crashing.
     */
    private void finishRead() {
        saveReadProgress();
        if (readerView != null && readerView.getArticle() != null) {
            readerView.getArticle().freeMemory();

        }
        if (horizontalReadView != null) {
            horizontalReadView.releaseResources();
            horizontalReadView.recycleBitmaps();
        }
        if (batteryReceiver != null) {
            try {
                unregisterReceiver(batteryReceiver);
            } catch (IllegalArgumentException e) {
                Logger.e(e, "");
            }
        }
        finished = true;

    }

    /**
     * Builds statistics properties for the current book and chapter. A failure such as an
     * unparsable chapter id is printed and leaves a partly filled object. The result is also
     * stored as StatisticsTracker.SUPER_PROPERTIES, which is why showLongPressWindow calls this
     * without using the return value.
     */
    private JSONObject getParaComJson() {
        JSONObject object = new JSONObject();
        try {

            object.put("bookid", bookId);
            object.put("bookname", this.mBookDirectoryList.data.bookName);
            long chapId = Long.parseLong(getCurrentChapter().getChapterId());
            object.put("chapterId",chapId);
            object.put("chaptername", getCurrentChapter().getChapterName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        StatisticsTracker.SUPER_PROPERTIES =object;
        return object;
    }


    /**
     * Runs only when the current chapter has a previous id. Local books are treated as having
     * one-based chapter ids, so id - 2 is the zero-based index of the previous chapter: chapter
     * "7" shows the label for index 5. The target id and a zero position are then stored and the
     * view's resources released.
     */
    private void goToLastChapter() {
        ChapterRead prevChapt = getCurrentChapter();
        if (prevChapt.getPreId() > 0) {
            if (bookId == -1) {
                setSeekBarLocalReadProgress(Integer.valueOf(getCurrentChapter().getChapterId()) - 2, false);
            } else {
                setReaderProgress(readerView.getArticle().getPreviousChapter().getChapterName());
            }


            chapterId = prevChapt.getPreId();
            mProgress = 0;
            readerView.releaseResources();
        }
    }

    /**
     * Runs only when a next id exists. For local books the current one-based id equals the next
     * chapter's zero-based index, e.g. "7" gives 7; online books show the next chapter's name. The
     * view then lays out its pages again. The voice controller also calls this.
     */
    private void goToNextChapter() {
        if (getCurrentChapter().getNextId() > 0) {
            if (bookId == -1) {
                setSeekBarLocalReadProgress(Integer.valueOf(getCurrentChapter().getChapterId()), false);
            } else {
                setReaderProgress(getNextChapter().getChapterName());
            }

            readerView.layoutPages();
        }

    }

    /**
     * Prefers the chapter the article reports and falls back to the view's current chapter when
     * the article has none.
     */
    private void gotoChapterCommentList() {
        String chapterName = "";
        String chapterId = "";
        ChapterRead chapter = readerView.getArticle().getCurrentChapter();
        if (chapter != null) {
            chapterName = chapter.getChapterName();
            chapterId = chapter.getChapterId();
        } else {
            chapterName = getCurrentChapter().getChapterName();
            chapterId = getCurrentChapter().getChapterId();
        }

        ChapterCommentActivity.start(mContext, 1, bookId, chapterId, chapterName);
    }

    /**
     * Clears the local percentage label and the chapter-name bubble over the seek bar.
     */
    private void hiddenAll() {
        mBottomMenuBar.setLocalReaderProgressVisible(View.GONE);
        if (mBottomMenuBar != null) {
            mBottomMenuBar.showProgressName("", false);
        }
    }

    /**
     * Hides the auto-scroll control bar and resumes scrolling if auto reading is still on;
     * showAutoScrollMenuBar paused it when the bar opened.
     */
    private void hideAutoScrollMenuBar() {
        reader_autoscroll_menu_container.setVisibility(View.GONE);

        if (isAutoScrollOn && readerView instanceof YView) {


            sharedPrefUtil.putBoolean("auto_scroll", true);
            ((YView) readerView).autoScroll();

        }

    }


    /**
     * Slides the bottom bar down by its own height over 300 ms and sets it GONE at the end. The
     * animator is kept so isBottomBarNotHiding and showReadMenuBars can test or cancel it.
     */
    private void hideBottomBar() {
        mBottomHideAnim = ObjectAnimator.ofFloat(bottomMenuBarContainer,
                "translationY", 0F, bottomMenuBarContainer.getHeight());
        mBottomHideAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                bottomMenuBarContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mBottomHideAnim.setDuration(300).start();
    }

    /**
     * Mirror of hideBottomBar for the top bar, sliding up by its height over 300 ms.
     */
    private void hideTopBar() {
        mTopHideAnim = ObjectAnimator.ofFloat(topMenuBarContainer,
                "translationY", 0F, -topMenuBarContainer.getHeight());
        mTopHideAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                topMenuBarContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mTopHideAnim.setDuration(300).start();
    }

    /**
     * Creates the bottom menu, setting and font bars and their callbacks. Only one bar at a time
     * is placed in bottomMenuBarContainer. topReadingMenuBar must already be inflated by
     * initTopMenu, because the last step hides two of its buttons for local books.
     */
    private void initBottomMenu() {
        mBottomMenuBar = new BottomMenuBar(getApplicationContext());
        mBottomMenuBar.setCallBack(new BottomMenuBar.BarCallback() {
            @Override
            public void chapterChanged(boolean pre, boolean next) {
                // Steps to the next or previous chapter, then resets the seek bar to the new
                // chapter index.
                if (next) {
                    goToNextChapter();
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页底部菜单", "下一章"));
                } else {
                    goToLastChapter();
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页底部菜单", "上一章"));
                }
                refreshSeekBar();
            }

            @Override
            public void chapterChangedBySeek(boolean ischapterChange, int position, boolean stopTracking, boolean fromUser) {
                // While the thumb is dragged, the chapter seek bar only previews the chapter name
                // and the local seek bar only moves its percentage label. On release the chosen
                // position becomes chapterId with position 0 and start() reloads. position indexes
                // chapters and arrayList, which share order.
                if (!stopTracking) {
                    if (ischapterChange) {
                        if (fromUser) {
                            ChaptersBean chaptersBean = chapters.get(position);
                            mBottomMenuBar.showProgressName(chaptersBean.chapterName, true);
                        }
                    } else {
                        setSeekBarLocalReadProgress(position, fromUser);
                    }
                } else {
                    if (ischapterChange) {
                        ChaptersBean chapter = chapters.get(position);
                        if (chapter != null) {
                            chapterId = chapter.chapterId;
                            mProgress = 0;
                        }
                        Chapter chapter1 = arrayList.get(position);
                        if (chapter1 != null) {
                            boolean vip = chapter1.isVip();
                            mIvWriteChapterComment.setVisibility(View.GONE);
                        }

                    } else {
                        chapterId = chapters.get(position).chapterId;
                        mProgress = 0;
                    }
                    start();
                }

            }

            @Override
            public void directory() {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页底部菜单", "目录"));
                if (bookId != -1) {
                    BookDirectoryActivity.startActivity(mContext, bookId, getCurrentReadChapterId(), StatisticsTracker.PROPERTY_CACHE);
                } else {
                    BookDirectoryActivity.startActivity(mContext, bookId, getCurrentReadChapterId(), mFilePath, StatisticsTracker.PROPERTY_CACHE);
                }
                hiddenAll();
            }

            @Override
            public void download() {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页底部菜单", "下载"));
                ReaderMainActivity.this.download();
            }


            @Override
            public void nightMode(boolean isNightMode) {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页底部菜单", "黑夜"));
                hiddenAll();
                if (isNightMode) {
                    mBottomSettingBar.checkThemeRadio(mSkinStatus, R.id.radio_read_menu_skin_theme_night);
                } else {
                    int dayTheme = PreferenceHelper.getInstance().getInt("READER_THEME_DAY_TIME", 0);
                    if (dayTheme <= 0) {
                        dayTheme = R.id.radio_read_menu_skin_theme_gray;
                    }
                    mBottomSettingBar.checkThemeRadio(mSkinStatus, dayTheme);
                }
            }


            @Override
            public void progress(int progress) {
                // Before the local seek bar is measured, moveStep is 0 and a call only computes
                // the step. The 500 ms delay lets layout finish, and when progress is 0 the second
                // call then places the label using that step.
                if (moveStep == 0) {
                    mHandler.postDelayed(() -> {
                        setSeekBarLocalReadProgress(Integer.parseInt(getCurrentChapter().getChapterId()) - 1, false);
                        if (progress == 0) {
                            setSeekBarLocalReadProgress(Integer.parseInt(getCurrentChapter().getChapterId()) - 1, false);
                        }
                    }, 500);
                } else {
                    setSeekBarLocalReadProgress(Integer.parseInt(getCurrentChapter().getChapterId()) - 1, false);
                }

                hiddenAll();
            }


            @Override
            public void setting() {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页底部菜单", "设置"));
                hiddenAll();
                showSettingBar();
            }

        });

        mBottomSettingBar = new BottomSettingBar(getApplicationContext());

        mBottomSettingBar.setCallBack(new BottomSettingBar.SettingCallback() {
            @Override
            public void onAnimChanged(int anim, int pagerAnim) {
                boolean flag = false;
                if (sharedPrefUtil.getPageOrientation(2) != anim) {

                    if (!isAutoScrollOn) {
                        menuOptionValueChangedListener.onPageOrientationChanged(anim);
                    }
                    sharedPrefUtil.setPageOrientation(anim);
                    flag = true;
                }
                // A pager animation change applies only in horizontal mode and is forwarded only
                // if the mode did not also change, since the mode switch already restarts loading.
                int savedPagerAnim = ReaderSettings.getInstance().getPagerAnim(34);
                if (anim == 2 && savedPagerAnim != pagerAnim) {
                    sharedPrefUtil.setPagerAnim(pagerAnim);
                    if (!isAutoScrollOn) {
                        if (menuOptionValueChangedListener != null && !flag) {
                            menuOptionValueChangedListener.onPagerAnimChanged(pagerAnim);
                        }
                    }
                }
            }


            @Override
            public void themeChanged(String theme, int skinStatus) {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页设置", "选背景色" + theme));

                // The theme radios stay disabled until SkinLoadListener reports success or
                // failure. A null theme is passed to loadSkin as an empty name, and the skin
                // status is written only when it differs from the stored one.
                setThemeGroupEnable(false);
                if (theme == null) {
                    skin.loader.SkinManager.getInstance().loadSkin("", skinLoadListener, 0);

                } else {
                    skin.loader.SkinManager.getInstance().loadSkin(theme, skinLoadListener, 0);
                }
                int currentSkinStatus = sharedPrefUtil.getSkinStatus(69633);
                if (currentSkinStatus != skinStatus) {
                    sharedPrefUtil.setSkinStatus(skinStatus);
                }

            }


            @Override
            public void autoRead() {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页设置", "自动阅读"));
                // Auto reading is refused on VIP chapters, and the menus then stay open.
                if (getCurrentChapter().isVip()) {//vip章节
                    return;
                }
                // On the vertical view scrolling starts at once and the scroll radio is remembered
                // as the previous animation.
                if (readerView instanceof YView) {
                    sharedPrefUtil.putInt("AUTO_SCROLL_LAST_CHECK_RADIO_ID", R.id.rb_sx);
                    isAutoScrollOn = true;
                    sharedPrefUtil.putBoolean("auto_scroll", true);
                    ((YView) readerView).autoScroll();
                } else {
                    // On the paging view the current animation radio is saved for the exit path
                    // and the scroll radio selected. After 1 s the type test is repeated, and
                    // scrolling starts only if readerView has become a YView by then.
                    int checkId = mBottomSettingBar.getAnimCheckID();
                    sharedPrefUtil.putInt("AUTO_SCROLL_LAST_CHECK_RADIO_ID", checkId);
                    mBottomSettingBar.setAnim(R.id.rb_sx);
                    isAutoScrollOn = true;
                    showDialog();
                    readerView.postDelayed(() -> {
                        hideDialog();
                        if (readerView instanceof YView) {
                            YView yView = (YView) readerView;
                            sharedPrefUtil.putBoolean("auto_scroll", true);
                            yView.autoScroll();
                        }
                    }, 1000);

                }
                closeReadMenuBars();
            }

            @Override
            public void brightnessChanged(int value, boolean fromUser, boolean followSystem) {
                // Only user drags count. A drag turns follow-system off, stores the value and
                // marks brightness as customised, and the callback applies it.
                if (fromUser) {
                    if (followSystem) {
                        mBottomSettingBar.setFollowSystem(false);
                        sharedPrefUtil.putBoolean("is_follow_system", false);
                    }
                    sharedPrefUtil.setReadBrightness(value);
                    sharedPrefUtil.setBrightnessCustomized(true);
                    if (menuOptionValueChangedListener != null) {
                        menuOptionValueChangedListener.onBrightnessChanged(value);
                    }
                }
            }

            @Override
            public void followSystemBrightness(boolean follow) {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页设置", "跟随系统"));
                if (follow) {
                    ScreenUtils.resetBrightness(ReaderMainActivity.this);
                    sharedPrefUtil.putBoolean("is_follow_system", true);
                } else {
                    // When following is turned off, the saved read brightness is applied,
                    // defaulting to the system brightness read with fallback 120.
                    ScreenUtils.setBrightness(ReaderMainActivity.this, sharedPrefUtil.getReadBrightness(BrightnessUtil.getBrightness(mContext, 120)));
                    sharedPrefUtil.putBoolean("is_follow_system", false);
                }
            }


            @Override
            public void fontSetting() {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页设置", "选择字体"));
                // Swaps the font bar into the bottom container and slides it up from its height
                // over 300 ms.
                hiddenAll();
                bottomMenuBarContainer.removeAllViews();
                bottomMenuBarContainer.addView(mBottomFontTypeBar);
                ObjectAnimator bottomBarAnim = ObjectAnimator.ofFloat(bottomMenuBarContainer, "translationY", bottomMenuBarContainer.getHeight(), 0).setDuration(300);
                bottomBarAnim.start();
            }

            @Override
            public void protectEyeMode(boolean isCheck) {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页设置", "护眼模式"));
                if (isCheck) {
                    sharedPrefUtil.setProtectEyeMode(true);
                    mAlpha = 0.3f;
                } else {
                    mAlpha = 0f;
                    sharedPrefUtil.setProtectEyeMode(false);
                }
                mFilterView.setAlpha(mAlpha);
                mFilterView.invalidate();
            }

            @Override
            public void fontChanged(boolean reduceOrAdd) {
                // Returns without changing anything while readerView.isReady() is true.
                if (readerView.isReady()) return;
                // true means reduce. Sizes move by 2 between 12 and 30: e.g. 14 becomes 12 and
                // disables the reduce button, and each step re-enables the opposite button.
                if (reduceOrAdd) {
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页设置", "减字号"));
                    mBottomSettingBar.setEnlargeFontSize(true);
                    int fontSize = sharedPrefUtil.getFontSize(20);
                    int nextFontSize = getNextReduceFontSize(fontSize);
                    if (nextFontSize != fontSize) {
                        if (nextFontSize == 12) {
                            mBottomSettingBar.setReduceFontSize(false);
                        }
                        sharedPrefUtil.setFontSize(nextFontSize);
                        mBottomSettingBar.setFontSize(nextFontSize);
                        if (menuOptionValueChangedListener != null) {
                            menuOptionValueChangedListener.onFontSizeChanged(nextFontSize);
                        }
                    }
                } else {
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页设置", "加字号"));
                    mBottomSettingBar.setReduceFontSize(true);
                    int fontSize = sharedPrefUtil.getFontSize(20);
                    int nextFontSize = getNextEnlargeFontSize(fontSize);
                    if (nextFontSize != fontSize) {
                        if (nextFontSize == 30) {
                            mBottomSettingBar.setEnlargeFontSize(false);
                        }
                        sharedPrefUtil.setFontSize(nextFontSize);
                        mBottomSettingBar.setFontSize(nextFontSize);
                        if (menuOptionValueChangedListener != null) {
                            menuOptionValueChangedListener.onFontSizeChanged(nextFontSize);
                        }
                    }
                }
            }

            @Override
            public void singleTouchMode(boolean isCheck) {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页设置", "单手模式"));
                sharedPrefUtil.setSingleTouchMode(isCheck);
                if (isCheck) {
                    DialogUtils.showSingleTouchModeDialog(ReaderMainActivity.this)
                            .setOnDismissListener(dialog -> SnackbarUtil.showSnackbarOnCurrentActivity("已开启单手模式"));
                } else {
                    SnackbarUtil.showSnackbarOnCurrentActivity("已关闭单手模式");
                }
            }
        });

        mBottomFontTypeBar = new BottomFontTypeBar(getApplicationContext());
        // Fonts that are neither empty nor bundled in the app's assets must exist as a downloaded
        // file. If the file is missing, the method warns, asks or downloads, then returns without
        // applying the font. Otherwise it stores the font, reloads the article and updates the
        // label.
        mBottomFontTypeBar.setCallBack(fontPath -> {
            if (!TextUtils.isEmpty(fontPath)) {
                if (fontPath.contains("ttf") || fontPath.contains("otf")) {
                    //.ttf或.otf字体
                    if (!FileUtils.isExistsInAssets(ReaderApplication.getInstance().getAssets(), fontPath)) {
                        File fontFile = FileUtils2.getFontFile(fontPath);
                        String curNetWorkType = NetworkUtil2.getNetworkType(mContext);
                        if (fontFile == null) {
                            // a .tmp file means the font is still being downloaded
                            fontFile = FileUtils2.getFontFile(fontPath + ".tmp");
                            if (fontFile != null) {
                                SnackbarUtil.showSnackbarForActivityClass(TAG, "正在下载，请稍后");
                                radioGroupFontDelayClearCheck();
                            } else {
                                // Network types containing "G" are treated as mobile data and need
                                // a confirmation before downloading.
                                if (curNetWorkType.contains("G")) {
                                    DialogUtils.showConfirmDialog(mContext, "提示",
                                            "当前网络为移动网络，下载将消耗您的流量，你确定要下载字体文件吗？", "取消", (dialog, which) -> {
                                                radioGroupFontDelayClearCheck();
                                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                            }, "确定", (dialog, which) -> {
                                                downloadFontFile(fontPath);
                                            });
                                } else if (curNetWorkType.equals("NETWORK_NO")) {
                                    SnackbarUtil.showSnackbarForActivityClass(TAG, "无法下载，请检查网络设置是否正确");
                                } else {
                                    downloadFontFile(fontPath);
                                }
                            }
                            SensorsDataAutoTrackHelper.trackTabHost(fontPath);
                            return;
                        }
                    }
                }
            }
            sharedPrefUtil.setFontType(fontPath);
            resetFontSize(1);
            resetFontTypeText();
            SensorsDataAutoTrackHelper.trackTabHost(fontPath);
        });

        // Local books get a 0 to 100 percentage bar; online books are given chapter ranges later
        // by refreshSeekBar.
        mBottomMenuBar.setProgressRange(bookId != -1, 100, 0);

        if (bookId == -1) {
            topReadingMenuBar.findViewById(R.id.top_bar_action_reward).setVisibility(View.GONE);
            topReadingMenuBar.findViewById(R.id.top_bar_chapter_speak).setVisibility(View.GONE);
        }
    }

    /**
     * Battery changes arrive through BatteryReceiver; ACTION_BATTERY_CHANGED is a sticky
     * broadcast, so the current level is delivered as soon as the receiver is registered.
     * finishRead unregisters it.
     */
    private void initBroadcast() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver();
        registerReceiver(batteryReceiver, filter);
    }

    /**
     * Two danmaku views, one for own messages and one for room messages, both managed by the
     * helper. The Timer is a daemon so it does not keep the process alive; startTimer schedules on
     * it.
     */
    private void initDanmu() {
        mDanMuHelper = new DanmakuHelper(this);
        mDanMuOnly = findViewById(R.id.danmaku_only);
        mDanMuOnly.prepare();
        mDanMuHelper.add(mDanMuOnly);
        mDanMuContainerRoom = findViewById(R.id.danmaku_container_room);
        mDanMuContainerRoom.prepare();
        mDanMuHelper.add(mDanMuContainerRoom);
        danmakuTimer = new Timer(true);
    }

    /**
     * The order matters. The auto-scroll menu must exist before doClicks, and the top menu before
     * the bottom menu and voice view that look up its buttons. The bars and the option callback
     * must exist before loadMenuOptionValue fills them.
     */
    private void initExtraViews() {
        if (extraViewsInited) {
            return;
        }
        initFontDownloadPath();
        initAutoReadMenu();
        initTopMenu();
        initBottomMenu();
        initVoiceView();
        initMainMenuListener();
        //初始化弹出层容器(根局部容器)
        popLayerContainer = findViewById(R.id.reader_pop_layer_container);
        menuOptionValueChangedListener = new ReadMenuOptionValueChangedCallback();
        loadMenuOptionValue();
        doClicks();
        extraViewsInited = true;

        // Reports click 8 with a URL-encoded worksid/chapterid query besides opening the comment
        // input.
        ViewClickHelper.setOnClick(mIvWriteChapterComment, v -> {
            writeChapterComment();
            StatisticsReporter.getInstance().reportDefaultClick(8
                    , URLEncoder.encode("worksid=" + bookId + "&chapterid=" + chapterId, "UTF-8"));
        });
        // The first tip leads to the paragraph-comment tip when dismissed.
        ViewClickHelper.setOnClick(fl_tips_1, v -> {
            fl_tips_1.setVisibility(View.GONE);
            showParaCommentTips();
        });
        ViewClickHelper.setOnClick(fl_tips_3, v -> fl_tips_3.setVisibility(View.GONE));
        ViewClickHelper.setOnClick(fl_tips_2, v -> fl_tips_2.setVisibility(View.GONE));

    }

    /**
     * Keeps the default font base when no UPDATEINFO JSON is cached or it has no font entry.
     */
    private void initFontDownloadPath() {
        String jsonStr = PreferenceHelper.getInstance().getString("UPDATEINFO");
        if (jsonStr != null) {
            Gson gson = new Gson();
            UpdateInfoResult updateInfoResult = gson.fromJson(jsonStr, UpdateInfoResult.class);
            if (updateInfoResult != null && updateInfoResult.font != null) {
                fontURL = updateInfoResult.font;
            }
        }
    }

    /**
     * Requests hardware acceleration for the window on API 21 and above.
     */
    private void initHardWare() {
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

    }

    /**
     * One instance of each listener is shared by the lock views of both reader views, so purchase,
     * login, auto-subscribe, membership and video-unlock taps behave the same in either
     * orientation. It also creates skinLoadListener for themeChanged.
     */
    private void initMainMenuListener() {
        skinLoadListener = new SkinLoadListener();
        OnBuyClickListener buyClickListener = new OnBuyClickListener();
        OnBuyManyClickListener buyManyListener = new OnBuyManyClickListener();
        OnADUnlockClickListener rewardReadListener = new OnADUnlockClickListener();
        OnBuyMonthClickListener buyMonthClickListener = new OnBuyMonthClickListener();
        OnLoginClickListener loginOnClick = new OnLoginClickListener();
        OnAutoCheckListener autoCheckListener = new OnAutoCheckListener();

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

    /**
     * Inflates the top menu below the status bar (no margin on cut-out screens) and wires its
     * buttons. Local books hide more, add-to-shelf, circle and reward buttons; teenager mode hides
     * circle and reward. The circle button is then hidden whatever the mode.
     */
    private void initTopMenu() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topMenuBarContainer.getLayoutParams();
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
        top_bar_action_circle.setVisibility(View.GONE);


        if (theBookIsShelf() > 0) {
            if (mTvAddShelf != null) {
                mTvAddShelf.setVisibility(View.GONE);
            }
        }

        // Hides the add-to-shelf button at once, saves a bookmark at the current position (-1 sent
        // as 0), shows the progress dialog and reports the favorite event.
        ViewClickHelper.setOnClick(mTvAddShelf, v -> {
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                    new ButtonClickEvent(
                            "阅读页",
                            "加入书架"));
            if (mTvAddShelf != null) {
                mTvAddShelf.setVisibility(View.GONE);
            }
            int progress = readerView.getProgress();
            if (progress == -1) {
                progress = 0;
            }
            mPresent.addBookmark(bookId, getCurrentReadChapterId(), "" + authorId, progress);
            showDialog();
            traceAddToBookShelf();
        });

        ViewClickHelper.setOnClick(mIvMenuMore, v -> {
            // The popup is rebuilt on each tap. Its first callback toggles the paragraph-comment
            // bubbles, repaints and reports the new state; its second opens the book detail page
            // with the source fields filled.
            mTopMenuPopupWindow = MoreMenuHelper.createMoreMenu(mContext, bookId, getCurrentChapter(), view -> {
                if (mTopMenuPopupWindow != null) {
                    mTopMenuPopupWindow.dismiss();
                }
                if(ReaderSettings.getInstance().isParaCommentShown()) {
                    ReaderSettings.getInstance().setParaCommentShown(false);
                    SnackbarUtil.showSnackbarOnCurrentActivity("已经隐藏段评气泡");
                }else {
                    ReaderSettings.getInstance().setParaCommentShown(true);
                    SnackbarUtil.showSnackbarOnCurrentActivity("已经显示段评气泡");
                }
                getCurrentReaderView().repaint("");
                JSONObject jsonObject = JsonHelper.wrap(getParaComJson());
                try {
                    jsonObject.put("state", ReaderSettings.getInstance().isParaCommentShown() ? "显示" : "隐藏");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                StatisticsTracker.getInstance().trackEventJson("Paragraph_comment_switch", jsonObject);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }, () -> {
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
                // Drops the popup under the more button, lifted by 5 dp.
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

    /**
     * Starts voice reading. The phone-state listener is registered, the voice flag stored, and on
     * the paging view the current animation radio saved so exitVoiceRead can restore it.
     * SpeechPlayer receives a ReaderController that reads and moves the activity's chapters and
     * pages; its disposable joins the presenter's subscriptions.
     */
    private void initVoiceManager(final int currentCheckRadioID) {
        isReadModeOn = true;
        registerPhoneStateListener();
        sharedPrefUtil.setVoiceReadOn(true);
        if (!(readerView instanceof YView)) {
            sharedPrefUtil.putInt("AUTO_VOICE_LAST_CHECK_RADIO_ID", currentCheckRadioID);
        }

        DisposableObserver disposable = SpeechPlayer.getInstance(this).start(new ReaderController() {

            // The paragraph being read is held inside this controller, while its index lives in
            // the activity field currentReadParagraphIndex.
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
                readerView.repaint("");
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
                readerView.turnPage(hasNext, false);
            }
        });
        mPresent.addSubscrebe(disposable);
    }

    /**
     * Adds the voice control bar and wires the read-aloud and chapter-comment buttons. VIP
     * chapters are refused with a subscribe message. On the vertical view the animation is
     * switched to none and voice starts after 1 s only if readerView is no longer a YView; on the
     * paging view voice starts at once.
     */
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
            if (getCurrentChapter() != null && !getCurrentChapter().isVip()) {
                int checkRadioId = mBottomSettingBar.getAnimCheckID();
                if (readerView instanceof YView) {
                    final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "初始化中", true, true);
                    sharedPrefUtil.putInt("AUTO_VOICE_LAST_CHECK_RADIO_ID", R.id.rb_sx);
                    mBottomSettingBar.setAnim(R.id.rb_noanim);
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

    /**
     * For a VIP chapter this stores LOOK_VEDIO_TYPE 1, posts a repaint and starts the reward video
     * after a network check. A non-VIP chapter only gets a message that no unlock is needed.
     */
    public class OnADUnlockClickListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            final Chapter chapter = getCurrentChapter();
            if (chapter.isVip()) {
                PreferenceHelper.getInstance().putInt("LOOK_VEDIO_TYPE", 1);
                EventBus.getDefault().post(new ReadViewRepaintEvent(null));
                RewardVideoHelper.checkNetworkAndPlay(mContext, "1010636");
            } else {
                SnackbarUtil.showSnackbarOnCurrentActivity(chapter.getChapterName() + "无需解锁");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Opens the membership page with type 2 and records the click.
     */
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

    /**
     * Stores the lock view's auto-subscribe checkbox state under AUTO_READ_CHECKED_KEY, then
     * repaints after 500 ms so the lock page shows it.
     */
    public class OnAutoCheckListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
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

    /**
     * Shows a snackbar and records the click; it does not open a screen itself.
     */
    public class OnLoginClickListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, "打开登录页面");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }//是否已将当前书籍写入阅读历史

    /**
     * Asks for the reader view when it runs, so a view swap between posting and running repaints
     * the view that is now current.
     */
    public  class RePaintRunable implements  Runnable{

        @Override
        public void run() {
            getCurrentReaderView().repaint("刷新");
        }
    }

    /**
     * Adds a shelf row only if none exists for bookId. The row gets data_type 5 and priority 5,
     * which theBookIsShelf counts as on the shelf and saveReadProgress selects for updates. A
     * position of -1 is stored as 0, and the main-thread caller blocks on the database.
     */
    private void insertBookShelfToDB(){

        AbstractDao recordListDao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
        QueryBuilder<BookShelf> queryBuilder = recordListDao.queryBuilder();
        List<BookShelf> queryList = queryBuilder.where(BookShelfDao.Properties.Bookid.eq(bookId)).build().list();

        if (queryList==null || queryList.size()==0){
            BookShelf recordList = new BookShelf();
            recordList.setId(null);
            recordList.setBookid(bookId );
            recordList.setBookname(mBookDirectoryList.data.bookName);
            recordList.setAuthor(mBookDirectoryList.data.authorPenName);
            recordList.setCover(mBookDirectoryList.data.coverImg);//封面链接地址
            recordList.setLastReaderTime(System.currentTimeMillis());
            recordList.setLastReadChapteridName(getCurrentChapter().getChapterName());
            recordList.setChapterid(Long.parseLong(getCurrentReadChapterId()));
            recordList.setProgress(readerView.getProgress() != -1? readerView.getProgress():0);
            recordList.setAddShelfTime(System.currentTimeMillis());
            recordList.setLastUpdateChatperId(mBookDirectoryList.data.getLastUpdateChapter().id);
            recordList.setLastUpdateChatperName(mBookDirectoryList.data.getLastUpdateChapter().getName());
            recordList.setIsLocalBook(false);
            recordList.setFilePath("");
            recordList.setUpdate(false);
            recordList.setIntro(mBookDirectoryList.data.introduction);
            recordList.setUid(UserManager.getInstance().getUserId()+"");
            recordList.setComefrom("user");
            recordList.setData_type(5);
            recordList.setAd_url("");
            recordList.setAd_type(0);
            recordList.setSet_top_time(0L);
            recordList.setPriority(5);
            recordList.setLast_update_chapter_time(mBookDirectoryList.data.getLastUpdateChapter().publishTime);
            recordList.setBook_status(mBookDirectoryList.data.getBookStatus().id+"");
            recordList.setLastReadChapteridName(getCurrentChapter().getChapterName());
            recordList.setChapterid(Long.parseLong(getCurrentReadChapterId()));
            recordList.setProgress(readerView.getProgress() != -1? readerView.getProgress():0);
            recordListDao.insert(recordList);
        }

    }

    //将当前阅读书籍加入历史记录
    private void insertDB(long bid,String name) {
        // Writes the open-history row on the io scheduler, inserting a new one or refreshing its
        // open time. Success sets isInsertDb on the main thread; errors are only logged.
        Observable<String> observable = Observable.create(emitter -> {
            try {
                AbstractDao recordListDao = ReaderApplication.getInstance().getDaoSession().getOpenHistoryDao();
                QueryBuilder<OpenHistory> queryBuilder = recordListDao.queryBuilder();
                List<OpenHistory> queryList = queryBuilder.where(OpenHistoryDao.Properties.Bid.eq(bid)).build().list();
                if (queryList.size() == 0) {
                    OpenHistory recordList = new OpenHistory(null, name, System.currentTimeMillis(),
                            bid, 0L, 0);
                    recordListDao.insert(recordList);
                } else {
                    OpenHistory recordList = queryList.get(0);
                    recordList.setOpenTime(System.currentTimeMillis());
                    recordListDao.update(recordList);
                }
                emitter.onNext("");
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });

        observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e((Exception) e, "");
                    }

                    @Override
                    public void onNext(String response) {
                        isInsertDb = true;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //当前章节是否为所在卷的前三章
    private boolean isNeedShowFree(){
        // Skips volumes with codes 100 and 18888 and checks whether the current chapter sits at
        // index 0, 1 or 2 of its volume, e.g. index 2 gives true and index 3 false. It returns
        // false when no directory is loaded or the chapter is not found.
        if(mBookDirectoryList!=null&&mBookDirectoryList.data.volumes.size()>0){
            for(int i=0;i<mBookDirectoryList.data.volumes.size();i++){
                Volume volume = mBookDirectoryList.data.volumes.get(i);
                if (volume.code!=100&&volume.code!=18888) {
                    for(int j=0;j<volume.chapters.size();j++){
                        if(getCurrentChapter()!=null&&String.valueOf(volume.chapters.get(j).chapterId).equals(getCurrentChapter().getChapterId())){
                            return j<3?true:false;
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * True when no top hide animation exists or it has finished.
     */
    private boolean isTopBarNotHiding() {
        return mTopHideAnim == null ? true : !mTopHideAnim.isRunning();
    }

    private boolean isBottomBarNotHiding() {
        return mBottomHideAnim == null ? true : !mBottomHideAnim.isRunning();
    }

    /**
     * //设置当前字体类型的值
     */
    private void loadMenuFont() {
        // Maps the stored font file to its label and checks the matching radio without
        // notification, so the font callback does not apply the font again. Unknown values keep
        // the system-font label and leave the radios as they are.
        String value = sharedPrefUtil.getFontType();
        String label = "系统字体";
        if ("alibabapht.otf".equals(value)) {
            label = "普惠体";
            mBottomFontTypeBar.getFontTypeView().setCheckWithoutNotif(R.id.rb_alibaba_font);
        } else if ("hyzs.ttf".equals(value)) {
            label = "汉仪中宋";
            mBottomFontTypeBar.getFontTypeView().setCheckWithoutNotif(R.id.rb_hyzs_font);

        } else if ("hyqh.ttf".equals(value)) {
            label = "汉仪旗黑";
            mBottomFontTypeBar.getFontTypeView().setCheckWithoutNotif(R.id.rb_hyqh_font);
        } else if ("".equals(value) ||
                "sans".equals(value)) {
            mBottomFontTypeBar.getFontTypeView().setCheckWithoutNotif(R.id.rb_system_font);
        }
        mBottomSettingBar.setFontType(label);
    }

    /*
    初始化菜单栏默认值
     */
    private void loadMenuOptionValue() {

        // Copies stored settings into the setting and font bars: protect-eye, brightness
        // (following the system by default), page mode and animation, font, theme, single-touch
        // mode. It applies brightness to the window as it goes.
        mBottomSettingBar.setProtectEyeMode(sharedPrefUtil.isProtectEyeMode());
       boolean isFollowSystem = sharedPrefUtil.getBoolean("is_follow_system", true);
        if (isFollowSystem) {
            mBottomSettingBar.setFollowSystem(true);
            ScreenUtils.followSystemBrightness(this);
        } else {
            mBottomSettingBar.setFollowSystem(false);
            int brightnessDefault = BrightnessUtil.getDefaultBrightness(mContext, 120);
            int brightness = sharedPrefUtil.getBrightness(brightnessDefault);
            ScreenUtils.setBrightness(this, brightness);
            mBottomSettingBar.setBrightness(brightness);
        }

        // Page mode 2 maps animation values 33, 34 and 35 to the none, fz and fg radios; any other
        // page mode selects the scroll radio.
        int pageMode = sharedPrefUtil.getPageMode(2);
        if (2 == pageMode) {
            int animationMode = sharedPrefUtil.getAnimationMode(34);
            int radioIdAnimation = R.id.rb_noanim;
            if (33 == animationMode) {
                radioIdAnimation = R.id.rb_noanim;
            } else if (34 == animationMode) {
                radioIdAnimation = R.id.rb_fz;
            } else if (35 == animationMode) {
                radioIdAnimation = R.id.rb_fg;
            }
            mBottomSettingBar.setAnim(radioIdAnimation);
        } else {
            mBottomSettingBar.setAnim(R.id.rb_sx);
        }
        loadMenuFont();

        //设置当前主题的值
        int theme = sharedPrefUtil.getSkin(69633);
        boolean isNightMode = false;
        int radioIdTheme = R.id.radio_read_menu_skin_theme_gray;

        if (69633 == theme) {
            radioIdTheme = R.id.radio_read_menu_skin_theme_gray;
        } else if (69636 == theme) {
            radioIdTheme = R.id.radio_read_menu_skin_theme_green;
        } else if (69635 == theme) {
            radioIdTheme = R.id.radio_read_menu_skin_theme_yellow;
        } else if (69634 == theme) {
            radioIdTheme = R.id.radio_read_menu_skin_theme_night;
            isNightMode = true;
        } else if (69632 == theme) {
            radioIdTheme = R.id.radio_read_menu_skin_theme_pink;
        } else if (69631 == theme) {
            radioIdTheme = R.id.radio_read_menu_skin_theme_blue;
        } else if (69630 == theme) {
            radioIdTheme = R.id.radio_read_menu_skin_theme_sblue;
        }
        mBottomSettingBar.setSkinTheme(mSkinStatus, radioIdTheme);
        setNightModeBtnStatus(isNightMode);

        mBottomSettingBar.updateHeight();

        mBottomSettingBar.setSingleTouchMode(sharedPrefUtil.isSingleTouchMode());

        mBottomSettingBar.refresh();

    }

    /**
     * 目录未加载时以一个占位章节开始阅读
     */
    private void prepare() {
        new BookDirectoryList();
        ChaptersBean chaptersBean = new ChaptersBean();
        chaptersBean.chapterName = "第一章";
        chaptersBean.chapterId = chapterId;
        chaptersBean.wordCount = -1;
        chapters.add(chaptersBean);
        start();
    }

    /**
     * Inserts a history row without chapter or position, or updates the existing row's open time,
     * chapter and position. It runs on the caller's thread.
     */
    private void saveReadProgressInHistory() {
        AbstractDao recordListDao = ReaderApplication.getInstance().getDaoSession().getOpenHistoryDao();
        QueryBuilder<OpenHistory> queryBuilder = recordListDao.queryBuilder();
        List<OpenHistory> queryList = queryBuilder.where(OpenHistoryDao.Properties.Bid.eq(bookId)).build().list();

        if (queryList.size() == 0) {
            OpenHistory recordList = new OpenHistory(null, mBookDirectoryList.data.bookName,
                    System.currentTimeMillis(), bookId, 0L, 0);
            recordListDao.insert(recordList);
        } else {
            OpenHistory recordList = queryList.get(0);
            recordList.setOpenTime(System.currentTimeMillis());
            recordList.setChapterid(Long.parseLong(getCurrentReadChapterId()));
            recordList.setProgress(mProgress);
            recordListDao.update(recordList);
        }
    }

    private boolean isCanDo() {
        if (chapters == null) {
            return false;
        }
        if (chapters.size() == 1 && chapters.get(0).wordCount == -1) {
            return false;
        }
        return true;
    }

    /**
     * 更新滑动条上方显示的阅读进度百分比
     */
    @SuppressLint("SetTextI18n")
    private  void setSeekBarLocalReadProgress(int progress, boolean isUserTracking) {
        //滑动条上面的阅读进度
        if (moveStep != 0) {
            // The label is centred on the thumb, 35 dp each side, between 15 dp and 50 dp high.
            // The percentage is index / chapter count * 100, plus the in-chapter progress divided
            // by the count when not dragging: index 49 of 200 with progress 50 gives 24.5 + 0.25 =
            // 24.75%.
            int xOffset = mBottomMenuBar.getLocalSeekBarLeft();
            int xCoordinate = (int) (progress * moveStep);
            int y = DensityUtil.dp2px(mContext, 15);
            int y1 = DensityUtil.dp2px(mContext, 50);
            int len = DensityUtil.dp2px(mContext, 35);
            mBottomMenuBar.getLocalText().layout(xCoordinate - len + xOffset, y, xCoordinate + xOffset + len, y1);
            mBottomMenuBar.getLocalText().setPadding(0, DensityUtil.dp2px(mContext, 5), 0, 0);
            float result = (float) progress / chapters.size() * 100.0F;
            if (!isUserTracking) {
                result = (float) (result + (readerView.getProgress() * 1.0 / chapters.size()));
            }
            BigDecimal bigDecimal = new BigDecimal(result);
            // Rounded to two decimals with ROUND_HALF_DOWN before the percent sign is added.
            mBottomMenuBar.getLocalText().setText(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN).toString() + "%");
        } else {
            // Until the seek bar is measured nothing is shown; the step is only computed here, so
            // the next call can place the label.
            if (mBottomMenuBar.getLocalSeekBar().getMeasuredWidth() > 0) {
                moveStep = mBottomMenuBar.getLocalSeekBarMoveStep();
            }
        }
    }

    /**
     * 当前书籍属于 special_books 时记录 readBook 标记
     */
    private void saveTaskData() {
        // When the special_books preference text contains this book id, a per-day, per-user
        // readBook flag is set.
        String task = PreferenceHelper.getInstance().getString("special_books");
        if (!TextUtils.isEmpty(task) && task.contains("" + bookId)) {
            PreferenceHelper.getInstance().putBoolean("readBook" + DateUtils2.getToday() + UserManager.getInstance().getUserId(), true);
        }
    }

    /**
     * 是否有音频正在播放
     *
     * @return
     */
    private boolean isAudioActive() {
        // true when audio from any app is playing; onKeyDown then leaves volume keys to the
        // system.
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            return am.isMusicActive();
        }
        return false;
    }

    private void setReaderProgress(String title) {
        mBottomMenuBar.showProgressName(title,true);
    }

    /**
     * 重置菜单对应字体名的显示
     */
    private void resetFontTypeText() {
        // Same label mapping as loadMenuFont but without touching the radio buttons.
        String fontName = sharedPrefUtil.getFontType();
        String label = "系统字体";
        if ("alibabapht.otf".equals(fontName)) {
            label = "普惠体";
        } else if ("hyzs.ttf".equals(fontName)) {
            label = "汉仪中宋";
        } else if ("hyqh.ttf".equals(fontName)) {
            label = "汉仪旗黑";
        }
        mBottomSettingBar.setFontType(label);
    }

    /**
     * 设置背景主题按钮是否可用
     */
    private void setThemeGroupEnable(boolean enable) {
        mBottomSettingBar.setThemeEnable(enable);
    }

    /**
     * 字体选项点击后延迟清除按钮选中状态
     */
    private void radioGroupFontDelayClearCheck() {
        // After 500 ms clears the font radios and re-checks the font that is actually stored, so a
        // font still being downloaded does not stay selected.
        mBottomFontTypeBar.getFontTypeView().postDelayed(() -> {
            mBottomFontTypeBar.getFontTypeView().resetCheck();
            loadMenuFont();
        }, 500);
    }

    /**
     * 展示购买单个(整本)书籍dialog
     */
    private void showBuyOneBookDialog() {
        // Opens the whole-book order dialog for the current chapter.
        OrderBookDialog dialog = OrderBookDialog.newInstance(bookId + "", getCurrentReadChapterId() + "", true);
        dialog.show(getSupportFragmentManager(), "order");
    };

    /**
     * 展示(多章)购买章节dialog
     *
     * @param isBehind
     * @param needRefresh 首项为是否需要刷新正文
     */
    private void showBuyChapterDialog(boolean isBehind, Object ... needRefresh) {
        // The optional first argument is a Boolean refresh flag; with no arguments it is false.
        boolean isRefresh = needRefresh.length > 0 ? (Boolean) needRefresh[0] : false;
        OrderChapterDialog dialog = OrderChapterDialog.newInstance(bookId + "", getCurrentReadChapterId() + "", isBehind, isRefresh);
        dialog.show(getSupportFragmentManager(), "order");
    };

    /**
     * Repaints after 500 ms.
     */
    private void rePaint() {
        readerView.postDelayed(new RePaintRunable(), 500);
    }

    private void refreshAcount() {
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }

    /**
     * Creates the phone-state listener once and subscribes it to call-state changes;
     * unregisterPhoneStateListener sends LISTEN_NONE for the same instance.
     */
    private void registerPhoneStateListener() {
        if (customPhoneStateListener == null) {
            customPhoneStateListener = new CustomPhoneStateListener(this);
        }
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(customPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * 根据配置选择翻页模式 (左右反转/上下反转)
     */
    private void setViewIndex(int currentPage) {
        // Uses 0 for vertical and 1 for horizontal, unlike resetCurrentReaderView where 1 means
        // vertical; other values leave readerView unchanged.
        switch (currentPage) {
            case 0:
                verticalReadView.setVisibility(View.VISIBLE);
                horizontalReadView.setVisibility(View.GONE);
                verticalReadView.setOnRectClickCallback(this);
                readerView = verticalReadView;

                break;

            //当左右切换
            case 1:
                verticalReadView.setVisibility(View.GONE);
                horizontalReadView.setVisibility(View.VISIBLE);
                horizontalReadView.setOnRectClickCallback(this);
                readerView = horizontalReadView;

                break;
        }
    }

    /**
     * Frees the old article before swapping views so its memory is not held by the hidden view.
     */
    private void resetCurrentReaderView(int pageMode) {
        currentPageOrientation = pageMode;
        if (null != readerView && null != readerView.getArticle()) {
            readerView.getArticle().freeMemory();
        }
        // 1 为上下滚动
        if (currentPageOrientation == 1) {
            verticalReadView.setVisibility(View.VISIBLE);
            verticalReadView.setOnRectClickCallback(this);

            horizontalReadView.setVisibility(View.GONE);
            readerView = verticalReadView;
        } else {

            //当左右切换
            verticalReadView.setVisibility(View.GONE);
            horizontalReadView.setVisibility(View.VISIBLE);
            horizontalReadView.setOnRectClickCallback(this);
            readerView = horizontalReadView;

        }
    }

    /**
     * Shows the auto-scroll control bar with the current level (default 5) and pauses scrolling
     * while it is visible.
     */
    private void showAutoScrollMenuBar() {
        if (tv_current_autoscroll_speed != null) {
            tv_current_autoscroll_speed.setText("当前翻页速度：" + sharedPrefUtil.getInt("auto_scroll_speed_level", 5));
        }
        reader_autoscroll_menu_container.setVisibility(View.VISIBLE);
        if (isAutoScrollOn && readerView instanceof YView) {
            sharedPrefUtil.putBoolean("auto_scroll", false);
            ((YView) readerView).stopScroll();
        }
    }

    /**
     * Online books use a chapter-index range of 0 to chapter count - 1 positioned at the current
     * chapter. Local books use the one-based chapter id minus 1.
     */
    private void refreshSeekBar() {
        if (bookId != -1) {
            Chapter entity = getCurrentChapter();
            if (entity != null) {
                if (!MainActivity.sIsTeenagerMode) {
                    entity.isVip();
                }
                mBottomMenuBar.setProgressRange(true, chapters.size() - 1, entity.getIndex());
            }
        } else {
            mBottomMenuBar.setProgressRange(false,  chapters.size() - 1, Integer.parseInt(getCurrentChapter().getChapterId()) - 1);
        }
    }

    private void setNightModeBtnStatus(boolean isNightMode) {
        mBottomMenuBar.setNightMode(isNightMode);
    }

    /**
     * Books with a whole-book offer show the discounted download label when logged out and check
     * local files when logged in; other books show a plain download label.
     */
    private void setDownLoadBtnStatus(){
        if(mBookDirectoryList.data.onebook!=null){
            if (UserManager.getInstance().getUserId() <= 0) {
                mBottomMenuBar.setButtonText(true,"优惠下载全本",true);
            } else {
                checkOneBookLoaclStatus();
            }
        }else{
            mBottomMenuBar.setButtonText(true,"下载",true);
        }
    }
    /**
     * Drops the cached directory stored under a key built from "book-toc", the book id and the
     * user id.
     */
    private void removeCache() {
        String key = CacheKeyUtil.buildKey("book-toc", bookId, "chapters" + UserManager.getInstance().getUserId());
        CacheManager2.get(mContext).remove(key);
    }


    /**
     * The fourth argument is passed on as the progress extra.
     */
    public static void startActivity(Context context, long bookId, long chapterId, int fromWhere) {
        startActivity(context, bookId, chapterId, fromWhere, false);
    }

    /**
     * While the book is off the shelf and a directory is loaded, asks whether to add it. Close
     * saves and leaves; OK adds the book with a trailing true, and onFinishOnAddBookmark finishes
     * the screen when its first extra argument is true. Otherwise it saves and leaves at once.
     */
    private void showCollectionDialog() {
        if (theBookIsShelf() <= 0 && mBookDirectoryList != null && mBookDirectoryList.data != null) {
            ReminderWithAdDialog dialog = new ReminderWithAdDialog(this);
            dialog.show();
            dialog.setTitle("加入书架");
            dialog.setTitleVisible(false);
            dialog.setMessage("喜欢这本书就加入到书架吧！");
            dialog.setTopBgRes(R.drawable.add_book_shelf_bg);
            dialog.setCallBack(new ReminderWithAdDialog.CallBack() {
                @Override
                public void adClick(String target) {
                    TypeParse.parseTarget(ReaderMainActivity.this, target);
                }

                @Override
                public void close() {
                    finishRead();
                    ReaderMainActivity.this.finish();
                }

                @Override
                public void ok() {
                    int progress = readerView.getProgress();
                    int readProgress = progress == -1 ? 0 : progress;
                    mPresent.addBooshelf(bookId, getCurrentReadChapterId(), "" + authorId, readProgress, true);
                    ReaderMainActivity.this.showDialog();
                    traceAddToBookShelf();
                }
            });
            // The recommendation image is shown only when the current chapter is among the first
            // three of its volume and the config carries one.
            if (isNeedShowFree() && MainActivity.sCommonConfigData != null
                    && MainActivity.sCommonConfigData.hasAddShelfRecommend()) {
                dialog.setAdInfo(MainActivity.sCommonConfigData.data.addShelfDialogRecommend.img,
                        MainActivity.sCommonConfigData.data.addShelfDialogRecommend.target);
            }
            return;
        }
        finishRead();
        finish();
    }

    /**
     * Shows the menu tip once; when no navigation bar is detected the pointer image is pushed down
     * by its height and 26 dp from the right.
     */
    private void showMenuTips() {
        fl_tips_2.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_tips_2_2.getLayoutParams();
        if (!ScreenUtil.hasNavigationBar(mContext)) {
            params.setMargins(0, ScreenUtil.getNavigationBarHeight(mContext), DensityUtil.dp2px(mContext, 26), 0);
        }
        iv_tips_2_2.setLayoutParams(params);

        sharedPrefUtil.setMenuTipShown(true);
        iv_tips_2_1.setVisibility(View.GONE);
    }

    private void showParaCommentTips() {
        if (!sharedPrefUtil.isParaCommentTipShown()) {
            PreferenceHelper.getInstance().getBoolean("TEENAGERMODE", false);
        }
    }

    /**
     * Fills the statistics properties for the reward flow before opening the reward dialog.
     */
    private void showRewardBookDialog() {
        StatisticsTracker.eventProperties.clear();
        StatisticsTracker.eventProperties.put("BookID", String.valueOf(bookId));
        StatisticsTracker.eventProperties.put("BookName", mBookDirectoryList.data.bookName);
        StatisticsTracker.eventProperties.put("Source", "Reader");
        BookRewardRouter.showRewardDialog(mContext, "" + bookId);
    }

    /**
     * For users who bought some chapters: "by chapter" opens the chapter download screen, "whole
     * book" opens the whole-book price dialog.
     */
    private void showSelectTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您曾购买过该作品部分章节，继续按章订阅还是购买整本作品？");
        builder.setNegativeButton("按章购买", (dialog, which) -> {
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("shushouye", "xiazai"));
            ChapterDownloadActivity.startActivity(mContext, bookId + "", "");
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });
        builder.setPositiveButton("全本购买", (dialog, which) -> {
            oneBookBuyDilog();
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });
        builder.setNeutralButton("取消", (dialog, which) -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });
        builder.show();
    }


    /**
     * Swaps the setting bar into the bottom container, slides it up over 300 ms, shows the stored
     * font size and hides the top bar.
     */
    private void showSettingBar() {
        bottomMenuBarContainer.removeAllViews();
        bottomMenuBarContainer.addView(mBottomSettingBar);
        ObjectAnimator.ofFloat(bottomMenuBarContainer, "translationY", bottomMenuBarContainer.getHeight(), 0).setDuration(300).start();

        mBottomSettingBar.setFontSize(sharedPrefUtil.getFontSize(20));
        hideTopBar();
    }

    /**
     * 开始重新设置章节信息
     */
    private void start() {
        // Builds the Chapter list from chapters, then hands it to the reader view. hasChapterId
        // starts true and is set false while rebuilding until the target id is found.
        // RxUtils.subscribe decides the threads.
        Disposable disposable = RxUtils.subscribe(Observable.just(chapters)
                .map(chapterBeans -> {
                    hasChapterId = true;
                    // Rebuilds only when arrayList is empty, so showBookDirectory and
                    // showDirectoryIncrement clear it before calling.
                    if (arrayList.size() == 0) {
                        hasChapterId = false;
                        if (arrayList.size() > 0) {
                            arrayList.clear();
                        }
                        boolean isJingpin = mBookDirectoryList.data.getIsChoice().id == 1;
                        for (int i = 0, size = chapterBeans.size(); i < size; i++) {
                            ChaptersBean chapter = chapterBeans.get(i);
                            Chapter charpter = new Chapter();
                            charpter.setIndex(i);
                            charpter.setFilePath(mFilePath);
                            charpter.setLocal(bookId == -1);
                            charpter.setOffset(chapter.offset);
                            charpter.setIs_jingpin(isJingpin);
                            charpter.setLineNumber(chapter.line_number);
                            charpter.setBookId(bookId + "");
                            charpter.setChapterId(chapter.chapterId + "");
                            charpter.setBookName(mBookDirectoryList.data.bookName);
                            charpter.setNovelFirstType(mBookDirectoryList.data.getBookChannel().getName());
                            charpter.setNovelSecondType(mBookDirectoryList.data.getBookCategory().getName());
                            charpter.setBookVip(mBookDirectoryList.data.getIsVIP().id == 1);
                            charpter.setChapterPayType(chapter.getIsVip().id == 1);
                            charpter.setChaptPrice(chapter.price);
                            charpter.setCode(chapter.code);
                            charpter.setTimeStamp_value(chapter.updateTime);
                            charpter.setPublishTime(chapter.publishDate);
                            charpter.setOri_price(chapter.originalPrice);
                            charpter.setCur_price(chapter.price);
                            String chapterName = chapter.chapterName;
                            if (TextUtils.isEmpty(chapterName)) {
                                chapterName = "无标题";
                            }
                            charpter.setPrice(chapter.price);
                            // Unpublished chapters are shielded and not VIP; published ones are
                            // VIP unless free is 1.
                            if (chapter.hasPublished()) {
                                charpter.setVip(chapter.free != 1);
                                charpter.setShielded(false);
                            } else {
                                charpter.setVip(false);
                                charpter.setShielded(true);
                            }
                            if (chapter.free == 1) {
                                charpter.setFreeEndTime(chapter.freeEndTime);
                            }
                            charpter.setNextId(chapter.nextChapterId);
                            charpter.setPreId(chapter.lastChapterId);
                            charpter.setChapterName(chapterName);

                            // mCurrentChapter is set only for a VIP target, which goToLogin later
                            // checks.
                            if (chapter.chapterId == chapterId) {
                                hasChapterId = true;
                                if (charpter.isVip()) {
                                    mCurrentChapter = charpter;
                                }
                            }
                            arrayList.add(charpter);
                        }
                    }
                    return arrayList;
                }), new SampleProgressObserver<List<Chapter>>() {

            @Override
            public void onNext(List<Chapter> chapters) {
                if (arrayList == null || arrayList.size() == 0) {
                    return;
                }
                if (readerView != null && readerView.getArticle() != null)
                    readerView.getArticle().freeMemory();
                if (arrayList != null) {
                    //章节id不存在
                    //提示并重新获取数据
                    if (chapterId > 0 && !hasChapterId && bookId != -1) {
                        if (retryCount <= 0) {
                            ReaderMainActivity.this.showDialog();
                            retryCount++;
                            mPresent.getBookDirectory(bookId);
                            return;
                        }else{
                            //自动指向正文的第一章
                            chapterId = Long.valueOf(arrayList.get(0).getChapterId());
                        }
                    }

                    String lastId = chapterId + "";
                    if (readerView == null) {
                        return;
                    }
                    lastNavigationBarShowStatus = NavigationBarUtil.isNavigationBarShow(ReaderMainActivity.this);
                    // Width 0 means the view is not laid out yet, so chapter loading waits for the
                    // first layout pass, where the page size is known.
                    if (readerView.getWidth() <= 0) {
                        readerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // removeOnGlobalLayoutListener exists from API 16; older levels
                                // use the deprecated name.
                                if (Build.VERSION.SDK_INT >= 16) {
                                    readerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    readerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                                readerView.onChapterLoaded((int) bookId, lastId, arrayList, mProgress, mInitChapterHelperCallBack);
                                if (isCanDo())
                                    ReaderMainActivity.this.hideDialog();
                                if (userId > 0) {
                                    PreferenceHelper.getInstance().putBoolean("READ_UI_USER_IS_LOGIN", true);
                                }
                            }
                        });
                    } else {
                        readerView.onChapterLoaded((int) bookId, lastId, arrayList, mProgress, mInitChapterHelperCallBack);
                        if (isCanDo())
                            ReaderMainActivity.this.hideDialog();
                        if (userId > 0) {
                            PreferenceHelper.getInstance().putBoolean("READ_UI_USER_IS_LOGIN", true);
                        }
                    }
                }
                isFirstShowContent = true;
                // The reading tip is shown once; later openings go to the paragraph-comment tip
                // instead.
                if (!sharedPrefUtil.isReadTipShown()) {
                    fl_tips_1.setVisibility(View.VISIBLE);
                    sharedPrefUtil.setReadTipShown(true);
                } else {
                    showParaCommentTips();
                }
            }
        });
        mPresent.addSubscrebe(disposable);
    }


    /**
     * Schedules VoiceTaskReceiver mReaderTime milliseconds from now, e.g. 900000 means 15 minutes.
     * FLAG_CANCEL_CURRENT replaces an earlier alarm. Exact-while-idle is used from API 23, exact
     * from API 19, inexact below.
     */
    private void startTask() {
        AlarmManager alarmMgr;
        PendingIntent alarmIntent;

        alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, VoiceTaskReceiver.class);
        long ltime = System.currentTimeMillis() + mReaderTime;
        alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, ltime,
                    alarmIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmMgr.setExact(AlarmManager.RTC_WAKEUP, ltime,
                    alarmIntent);
        } else {
            alarmMgr.set(AlarmManager.RTC_WAKEUP, ltime, alarmIntent);
        }
    }

    // 开启弹幕计时
    private void startTimer() {
        // First run after 1 s, then every 30 s; a previous task is cancelled so only one is
        // scheduled. It does nothing once the timer is gone.
        if (danmakuTimer == null) {
            return;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = new MyTimerTask();
        danmakuTimer.schedule(mTimerTask, 1000, 30 * 1000);
    }

    /**
     * The first time, a dialog explains that online reading uses data: cancel stops the speech
     * player, confirm stores the choice and starts. Later calls start directly.
     */
    private void startVoice(final int from) {
        if (PreferenceHelper.getInstance().getBoolean("SP_SHOW_VOICE_TIP", true)) {
            DialogUtils.showConfirmDialog(ReaderMainActivity.this, "提示", "在线朗读模式效果更好但会消耗少许流量，"
                            + "若您不希望消耗流量，可以在朗读模式中切换到离线语音模式。", "取消",
                    (dialog, which) -> {
                        SpeechPlayer.getInstance(mContext).stopAndExit();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }, "确定",
                    (dialog, which) -> {
                        PreferenceHelper.getInstance().putBoolean("SP_SHOW_VOICE_TIP", false);
                        initVoiceManager(from);
                    });
        } else {
            initVoiceManager(from);
        }
    }

    /**
     * After this, startTimer returns early until initDanmu creates a new timer.
     */
    private void stopTimer() {
        if (danmakuTimer != null) {
            danmakuTimer.cancel();
            danmakuTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    private void unregisterPhoneStateListener() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != tm && customPhoneStateListener != null) {
            tm.listen(customPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Besides naming the layout, it switches the window to full screen and turns off the base
     * class's status bar handling.
     */
    @Override
    public int getLayoutId() {
        isNeedSetStatusBar = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_reader_main;
    }


    /**
     * Sets up the window, starts the directory request, then builds the views. sharedPrefUtil and
     * readerView are assigned before initExtraViews, which needs both. Danmaku, the battery
     * receiver and task data follow.
     */
    @Override
    public void configViews() {
        // Resets LOOK_VEDIO_TYPE on each entry.
        PreferenceHelper.getInstance().putInt("LOOK_VEDIO_TYPE", 0);
        isCutOutMode = ScreenUtil.isCutOutScreen(mContext);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        decodeView = getWindow().getDecorView();
        statusBarColor = Color.BLACK;
        statusBarView = StatusBarUtil.createStatusBarView(this, statusBarColor);
        getWindow().setNavigationBarColor(statusBarColor);

        content = (FrameLayout) findViewById(android.R.id.content);
        if (content != null)
            content.getViewTreeObserver().addOnGlobalLayoutListener(this);

        mFilterView = (FrameLayout) findViewById(R.id.fl_protect_eye_view);
        mFilterView.setAlpha(mAlpha);

        boolean sIsTeenagerMode = MainActivity.sIsTeenagerMode;
        mIvWriteChapterComment.setVisibility(View.GONE);
        setSwipeBackEnable(false);

        // Local books parse the directory from the file behind a progress dialog. Online books
        // fetch it unless initDatas received it with the intent, and also request the share QR.
        if (bookId == -1) {
            mPresent.getBookDirectoryFromLocal(mFilePath);
            showDialog();
        } else {
            if (mBookDirectoryList == null) {
                mPresent.getBookDirectory(bookId);
            }

            mPresent.getBookShareQr(bookId + "");
        }

        if (MainActivity.sAcountInfoResult == null) {
            EventBus.getDefault().post(new RefreshUserInfoEvent(false));
        }

        sharedPrefUtil = ReaderSettings.getInstance();
        sharedPrefUtil.putBoolean("auto_scroll", false);
        sharedPrefUtil.setFlag(false);
        PaintProvider.setConfig(ReaderConfig.getInstance());

        horizontalReadView.setActivity(this);
        verticalReadView.setActivity(this);
        // Stored page orientation, read with default 2, which resetCurrentReaderView maps to the
        // paging view.
        currentPageOrientation = sharedPrefUtil.getInt(2);
        resetCurrentReaderView(currentPageOrientation);

        initBroadcast();

        initHardWare();

        initExtraViews();

        // the danmaku views and their timer: the server's horns are fetched 1 s on, then every 30 s
        initDanmu();
        startTimer();

        saveTaskData();

        // A directory handed over with the intent is shown here, now that the bars exist.
        if (mBookDirectoryList != null) {
            showBookDirectory(mBookDirectoryList);
        }
    }

    /**
     * Returns result code 100 to the caller whichever path closes the screen.
     */
    @Override
    public void finish() {
        setResult(100);
        super.finish();
    }

    public BookDirectoryList getBookDirectoryList() {
        return mBookDirectoryList;
    }

    public long getBookId() {
        return bookId;
    }

    /**
     * Runs the file count on the io scheduler and sets the download button on the main thread. Up
     * to 50 chapters need every file; 51 to 200 allow 10 missing; more allow 15. With 180
     * chapters, 171 files pass (171 >= 170). Entitled with enough files shows downloaded, entitled
     * with fewer shows free download, others the discounted label.
     */
    public void checkOneBookLoaclStatus() {
        // The number of locally stored chapters decides the state of the download button
        Observable.<Integer>create(emitter -> {
            try {
                emitter.onNext(FileUtils2.getFileCount(new File(Constant.sBookDir + mBookDirectoryList.data.bookId + File.separator)));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Integer>() {

                    @Override
                    public void onError(Throwable e) {
                        Logger.e((Exception) e, "");
                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (mBookDirectoryList.data.chapterCount <= 50) {
                            if (mBookDirectoryList.data.getIsChoice().id == 1) {
                                if (mBookDirectoryList.data.memberType != 2) {
                                    if (mBookDirectoryList.data.isBuyOnebook == 1 || mBookDirectoryList.data.limitFree == 1) {
                                        if (integer >= mBookDirectoryList.data.chapterCount) {
                                            mBottomMenuBar.setDownloadState(false, "已下载", false);
                                        } else {
                                            mBottomMenuBar.setDownloadState(true, "免费下载", true);
                                        }
                                    } else {
                                        mBottomMenuBar.setDownloadState(true, "优惠下载全本", true);
                                    }
                                } else {
                                    if (integer >= mBookDirectoryList.data.chapterCount) {
                                        mBottomMenuBar.setDownloadState(false, "已下载", false);
                                    } else {
                                        mBottomMenuBar.setDownloadState(true, "免费下载", true);
                                    }
                                }
                            } else {
                                if (mBookDirectoryList.data.memberType == 0) {
                                    if (mBookDirectoryList.data.isBuyOnebook == 1 || mBookDirectoryList.data.limitFree == 1) {
                                        if (integer >= mBookDirectoryList.data.chapterCount) {
                                            mBottomMenuBar.setDownloadState(false, "已下载", false);
                                        } else {
                                            mBottomMenuBar.setDownloadState(true, "免费下载", true);
                                        }
                                    } else {
                                        mBottomMenuBar.setDownloadState(true, "优惠下载全本", true);
                                    }
                                } else {
                                    if (integer >= mBookDirectoryList.data.chapterCount) {
                                        mBottomMenuBar.setDownloadState(false, "已下载", false);
                                    } else {
                                        mBottomMenuBar.setDownloadState(true, "免费下载", true);
                                    }
                                }
                            }
                        } else if (mBookDirectoryList.data.chapterCount >= 50 && mBookDirectoryList.data.chapterCount <= 200) {
                            if (mBookDirectoryList.data.getIsChoice().id == 1) {
                                if (mBookDirectoryList.data.memberType != 2) {
                                    if (mBookDirectoryList.data.isBuyOnebook == 1 || mBookDirectoryList.data.limitFree == 1) {
                                        if (integer >= mBookDirectoryList.data.chapterCount || integer >= mBookDirectoryList.data.chapterCount - 10) {
                                            mBottomMenuBar.setDownloadState(false, "已下载", false);
                                        } else {
                                            mBottomMenuBar.setDownloadState(true, "免费下载", true);
                                        }
                                    } else {
                                        mBottomMenuBar.setDownloadState(true, "优惠下载全本", true);
                                    }
                                } else {
                                    if (integer >= mBookDirectoryList.data.chapterCount || integer >= mBookDirectoryList.data.chapterCount - 10) {
                                        mBottomMenuBar.setDownloadState(false, "已下载", false);
                                    } else {
                                        mBottomMenuBar.setDownloadState(true, "免费下载", true);
                                    }
                                }
                            } else {
                                if (mBookDirectoryList.data.memberType == 0) {
                                    if (mBookDirectoryList.data.isBuyOnebook == 1 || mBookDirectoryList.data.limitFree == 1) {
                                        if (integer >= mBookDirectoryList.data.chapterCount || integer >= mBookDirectoryList.data.chapterCount - 10) {
                                            mBottomMenuBar.setDownloadState(false, "已下载", false);
                                        } else {
                                            mBottomMenuBar.setDownloadState(true, "免费下载", true);
                                        }
                                    } else {
                                        mBottomMenuBar.setDownloadState(true, "优惠下载全本", true);
                                    }
                                } else {
                                    if (integer >= mBookDirectoryList.data.chapterCount || integer >= mBookDirectoryList.data.chapterCount - 10) {
                                        mBottomMenuBar.setDownloadState(false, "已下载", false);
                                    } else {
                                        mBottomMenuBar.setDownloadState(true, "免费下载", true);
                                    }
                                }
                            }
                        } else {
                            if (mBookDirectoryList.data.getIsChoice().id == 1) {
                                if (mBookDirectoryList.data.memberType != 2) {
                                    if (mBookDirectoryList.data.isBuyOnebook == 1 || mBookDirectoryList.data.limitFree == 1) {
                                        if (integer >= mBookDirectoryList.data.chapterCount || integer >= mBookDirectoryList.data.chapterCount - 15) {
                                            mBottomMenuBar.setDownloadState(false, "已下载", false);
                                        } else {
                                            mBottomMenuBar.setDownloadState(true, "免费下载", true);
                                        }
                                    } else {
                                        mBottomMenuBar.setDownloadState(true, "优惠下载全本", true);
                                    }
                                } else {
                                    if (integer >= mBookDirectoryList.data.chapterCount || integer >= mBookDirectoryList.data.chapterCount - 15) {
                                        mBottomMenuBar.setDownloadState(false, "已下载", false);
                                    } else {
                                        mBottomMenuBar.setDownloadState(true, "免费下载", true);
                                    }
                                }
                            } else {
                                if (mBookDirectoryList.data.memberType == 0) {
                                    if (mBookDirectoryList.data.isBuyOnebook == 1 || mBookDirectoryList.data.limitFree == 1) {
                                        if (integer >= mBookDirectoryList.data.chapterCount || integer >= mBookDirectoryList.data.chapterCount - 15) {
                                            mBottomMenuBar.setDownloadState(false, "已下载", false);
                                        } else {
                                            mBottomMenuBar.setDownloadState(true, "免费下载", true);
                                        }
                                    } else {
                                        mBottomMenuBar.setDownloadState(true, "优惠下载全本", true);
                                    }
                                } else {
                                    if (integer >= mBookDirectoryList.data.chapterCount || integer >= mBookDirectoryList.data.chapterCount - 15) {
                                        mBottomMenuBar.setDownloadState(false, "已下载", false);
                                    } else {
                                        mBottomMenuBar.setDownloadState(true, "免费下载", true);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }




    /**
     * null when the view has no current chapter; callers that parse it must allow for that.
     */
    public String getCurrentReadChapterId() {
        ChapterRead currentChapter = getCurrentChapter();
        return currentChapter != null ? currentChapter.getChapterId() : null;
    }

    public Chapter getCurrentChapter() {
        return readerView.getCurrentChapter();
    }

    /**
     * Returns the previous chapter when the article's isClickPreviousChapter is true, else the
     * current one.
     */
    public Chapter getSubscriptChapter() {
        if (readerView.getArticle().isClickPreviousChapter()) {
            return readerView.getArticle().getPreviousChapter();
        }
        return readerView.getCurrentChapter();
    }

    public ReaderView getCurrentReaderView() {
        return readerView;
    }

    public ADProxy getAdProxy() {
        return adProxy;
    }

    public Chapter getNextChapter() {
        return readerView.getNextChapter();
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    /**
     * 0 when no directory is loaded.
     */
    public int getOnBookIsSubcribe() {
        return mBookDirectoryList != null ? mBookDirectoryList.data.isSubscribe : 0;
    }

    public OnebookBean getOneBookBean() {
        OnebookBean bean = null;
        if (mBookDirectoryList != null && mBookDirectoryList.data != null) {
            bean = mBookDirectoryList.data.onebook;
        }
        return bean;
    }

    public int getUserMemberStatus() {
        int memberType = 0;
        if (mBookDirectoryList != null && mBookDirectoryList.data != null) {
            memberType = mBookDirectoryList.data.memberType;
        }
        return memberType;
    }

    /**
     * Muted users (isExcuse "1") only get the muted notice. Otherwise the comment input opens
     * after the login and phone-binding checks. The text is posted as a chapter comment (typeId 1,
     * background 0), and commentSuccess then reloads the reader.
     */
    private void writeChapterComment() {
        if (mUserCommentStatusData != null && mUserCommentStatusData.data != null) {
            UserCommentStatusData.Data dataBean = mUserCommentStatusData.data;
            if (dataBean != null && "1".equals(dataBean.isExcuse)) {
                DialogUtils.showMutedNoticeDialog(mContext, mUserCommentStatusData.data.msg);
                return;
            }
        }
        StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                new ButtonClickEvent("阅读页", "写章评"));
        final String chapterId, chapterTitle;
        ChapterRead chapterRead = readerView.getArticle().getCurrentChapter();
        if (chapterRead != null) {
            chapterId = chapterRead.getChapterId();
            chapterTitle = chapterRead.getChapterName();
        } else {
            chapterId = getCurrentChapter().getChapterId();
            chapterTitle = getCurrentChapter().getChapterName();
        }

        RequestHelper.requestWithInterceptors(mContext,
                () -> DialogUtils.showCommentInputDialog(ReaderMainActivity.this, null, chapterTitle, content -> {
                    showDialog();
                    Map<String, String> params = new HashMap<>();
                    params.put("typeId", "1");
                    params.put("bookId", bookId + "");
                    params.put("content", content);
                    params.put("childResourceId", chapterId + "");
                    params.put("backgroundType", "0");
                    mPresent.postComment(params);
                    try {
                        StatisticsReporter.getInstance().reportDefaultClick(9,
                                URLEncoder.encode("worksid=" + bookId + "&chapterid=" + chapterId, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }, 100),
                new ActionChecker[]{new LoginCheck(mContext, 3),
                        new BindPhoneChecker(mContext, "根据相关网络安全条例，发布评论需绑定你的手机号")});
    }

    /**
     * Presenter callback; hides the progress dialog.
     */
    @Override
    public void complete() {
        hideDialog();
    }


    /**
     * Stores the event's position, then asks for dialog configs; onGetDialogConifg shows the
     * matching ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dialogShow(DialogShowEvent adDialogEvent) {
        POS = adDialogEvent.POS;
        mPresent.getDialogConfig(bookId + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fontDownloadFinished(FontDownloadFinishedEvent finishedEvent) {
        if (finishedEvent.mFontName == null) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, "下载失败！");
        } else {
            SnackbarUtil.showSnackbarForActivityClass(TAG, finishedEvent.mFontName + " 下载成功,可以替换字体了");
        }
    }

    /**
     * Clears the clipboard, confirms, and posts ReaderReloadEvent so the comment appears after the
     * article reloads.
     */
    @Override
    public void commentSuccess() {
        hideDialog();
        UiUtils.clearClipboard(mContext);
        SnackbarUtil.showSnackbarOnCurrentActivity("发表成功");
        EventBus.getDefault().post(new ReaderReloadEvent());
    }


    /**
     * Reads the intent extras into fields before configViews uses them. When the directory was
     * handed over, it is taken from ReaderApplication. For an online book opened without a
     * chapter, the chapter and position are resumed from the open-history row when it has a
     * chapter id above 0.
     */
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

        mChapterIdIn = chapterId;
        mProgress = getIntent().getIntExtra("progress", 0);
        extraViewsInited = false;
        // Asks whether the user may comment; showUserCommentStatus stores the answer for the
        // comment flows.
        Map<String, Object> prams = new HashMap<>();
        prams.put("groupId", "0");
        prams.put("bookId", bookId);
        prams.put("threadId", "0");
        mPresent.getUserCommentStatus(prams);

        mSourceId = StatisticsTracker.PROPERTY_CACHE.get("SourceBookID");
        mSourceName = StatisticsTracker.PROPERTY_CACHE.get("SourceBookName");

        mItemType = StatisticsTracker.LAST_SCREEN_NAME;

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

    /**
     * True when the top task's top activity belongs to another package; onStop then stops the
     * danmaku timer.
     */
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

    /**
     * Ignores taps within 500 ms of the last toggle. Auto reading toggles its bar, voice reading
     * toggles its bar (pausing speech when shown, resuming and handling the timer when hidden),
     * and otherwise the main menus open or close.
     */
    @Override
    public void menuRectClick() {
        if (bottomMenuBarContainer == null) {
            return;
        }
        if (popLayerContainer == null) {
            return;
        }
        if (System.currentTimeMillis() - lastMenuChangeTime < 500) {
            return;
        }
        lastMenuChangeTime = System.currentTimeMillis();
        if (isAutoScrollOn) {
            if (reader_autoscroll_menu_container.getVisibility() == View.VISIBLE) {
                hideAutoScrollMenuBar();
            } else {
                showAutoScrollMenuBar();
            }
        } else if (isReadModeOn) {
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

    /**
     * Repaints once per new model key; events without a model repaint every time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAcceptRefreshView(ReadViewRepaintEvent event) {
        if (event.model != null) {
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
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back first closes open menus, then the paragraph popup. Users with id 0 or with the book on
     * the shelf leave; others get the add-to-shelf dialog.
     */
    @Override
    public void onBackPressed() {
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

    /**
     * Stops voice reading, then routes by type: "1" book detail, "2" user page, "3" web page when
     * a URL is present. Unknown types fall into the book branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickDanmakuItemEvent(ClickDanmakuEevent event) {
        if (event != null) {
            SpeechPlayer.getInstance(mContext).stopAndExit();

            DanMuModel danMuModel = event.danMuModel;
            int jumpType = -1;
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


    /**
     * destroyReader returns early if onPause already tore down a finishing activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyReader();
    }

    /**
     * Same steps as the exit button in the auto-scroll bar, triggered from elsewhere through
     * EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitAutoScrollModeEvent(ExitAutoScrollModeEvent event) {
        if (readerView instanceof YView) {
            isAutoScrollOn = false;
            sharedPrefUtil.setBoolean("auto_scroll", false);
            ((YView) readerView).stopScroll();
        }
        hideAutoScrollMenuBar();
        int lastIndex = sharedPrefUtil.getInt("AUTO_SCROLL_LAST_CHECK_RADIO_ID", R.id.rb_fz);
        if (lastIndex != R.id.rb_sx) {
            mBottomSettingBar.setAnim(lastIndex);
        }
        isExitAutoMode = true;
    }


    /**
     * Without an extra argument it confirms here. It hides the add-to-shelf button and mirrors the
     * shelf row locally. With a true first argument, the confirmation is shown on the previous
     * activity and this screen closes.
     */
    @Override
    public void onFinishOnAddBookmark(BaseBean bean, Object... obj) {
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


    /**
     * Only the first QR entry is used.
     */
    @Override
    public void onGetBookShareQr(final BookShareQr bookShareQr) {
        if (bookShareQr.data != null && bookShareQr.data.size() > 0) {
            qrCodeUrl = bookShareQr.data.get(0);
            Glide.with(mContext).load(qrCodeUrl).into(mIvQrcode);
        }
    }

    /**
     * Stops voice reading and exits its mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCancelVoiceTaskEvent(CancelVoiceTaskEvent event) {
        SpeechPlayer.getInstance(mContext).stopAndExit();
    }

    /**
     * For each config at the stored position it compares the last shown priceRuleId. The default
     * of priceRuleId - 1 makes a never-shown config differ: rule 7 finds 6, is shown, and 7 is
     * stored.
     */
    @Override
    public void onGetDialogConifg(DialogConfigData dialogConfigData) {
        if (dialogConfigData.data != null && dialogConfigData.data.size() > 0) {
            for (DialogConfig config : dialogConfigData.data) {
                if (config.pos.equals(POS)) {
                    // The preference key is "dialog" + POS and holds the priceRuleId last shown,
                    // so each config shows once.
                    int dialog = PreferenceHelper.getInstance().getInt("dialog" + POS, config.priceRuleId - 1);
                    if (dialog != config.priceRuleId) {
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

    /**
     * Caps the value at 100 and hides the dialog when loading completes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLoadingProgress(LoadingProgressEvent loadingProgressEvent) {
        long progress = loadingProgressEvent.mProgress > 100 ? 100L : loadingProgressEvent.mProgress;
        setProgress(progress + "%");
        if (progress == 100) {
            hideDialog();
        }
    }

    /**
     * Acts only while voice reading is speaking: status 0 switches the controls to offline, 1 to
     * online.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//主线程事件回调
    public void onGetNetStatusChangeEvent(NetStatusChangeEvent event) {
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

    /**
     * After the login checks pass: with no VIP target, a lock page asking to subscribe to this
     * chapter reloads the chapters; with a VIP target, the target is cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToLogin(NeedLoginEvent event) {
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
                    mCurrentChapter = null;
                }
            }
        }, new LoginCheck(mContext, 3), new LoginGuard(mContext));
    }

    @Override
    public void hideMenu() {
        closeReadMenuBars();
    }

    /**
     * When navigation bar visibility changes, the article is reloaded at position 0 so pages fit
     * the new height. If content was first shown with the bar visible, the PaperView bitmaps are
     * rebuilt once before that reload.
     */
    @Override
    public void onGlobalLayout() {
        boolean isNavigationBarShow = ActivityInitHelper.isNavigationBarShow(this);
        if (isNavigationBarShow != lastNavigationBarShowStatus) {

            // 首次显示内容时导航栏处于显示状态，需要重新初始化画布
            if (isFirstShowContent && lastNavigationBarShowStatus && !isReadViewInitCanvas) {
                if (readerView instanceof PaperView) {
                    isReadViewInitCanvas = true;
                    Article article = readerView.getArticle();
                    if (article != null) {
                        ((PaperView) readerView).rebuildPageBitmaps(article.getPageWidth(), article.getViewHeight());
                    }
                }
            }

            lastNavigationBarShowStatus = isNavigationBarShow;
            readerView.reloadArticle(true, 0);
        }


    }

    /**
     * During voice reading keys go to the system. Otherwise volume up and down turn pages when the
     * setting is on and no audio is playing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isReadModeOn) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            boolean useVolumePage = sharedPrefUtil.isVolumeKeyTurnPage();
            if (!isAudioActive() && useVolumePage) {
                // 音量键翻页
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    performPreviewPage();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    performNextPage();
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * With volume-key paging on, the matching key-up events are consumed as well.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (sharedPrefUtil.isVolumeKeyTurnPage()) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }


    /**
     * Ignored while menus are open. Chapters with status 5 must be subscribed first; otherwise the
     * paragraph's comment list opens and the event is tracked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParaCommentClick(ReaderParaCommentClickEvent event) {
        if (isMenuOnShow) {
            return;
        }
        try {
            StatisticsReporter.getInstance().reportAction(10, URLEncoder.encode("worksid=" + bookId + "&chapterid=" + chapterId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Paragraph paragraph = event.selectedParagraph;
        if (paragraph == null) {
            LogUtils.log("onParaCommentClick：selectedParagraph is null");
            return;
        }
        if (paragraph.getChapter() != null && paragraph.getChapter().getStatus() == 5) {
            SnackbarUtil.showSnackbarOnCurrentActivity("订阅本章后才能够查看");
            return;
        }

        Paragraph selectedParagraph = event.selectedParagraph;
        if (selectedParagraph.getChapter() == null) {
            return;
        }
        ParagraphCommentListDialog.newInstance("" + bookId, selectedParagraph.getChapter().getChapterId(), "" + selectedParagraph.getParagraphId(), StringUtils.clean(selectedParagraph.getContent()), selectedParagraph.getChapter().getBookName()).show(getSupportFragmentManager(), "ParagraphCommentListDialog");
        StatisticsTracker.getInstance().track("Paragraph_comments", getParaComJson());
    }

    /**
     * Stops at the first chapter that contains the paragraph.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParagraphCommentCountChangeEvent(ParagraphCommentCountChangeEvent event) {
        // 依次在当前章、上一章、下一章中查找段落
        if (!findParaAndResetCommentCount(event, getCurrentChapter())
                && !findParaAndResetCommentCount(event, getCurrentReaderView().getArticle().getPreviousChapter())) {
            findParaAndResetCommentCount(event, getCurrentReaderView().getArticle().getNextChapter());
        }
    }

    /**
     * A finishing activity is torn down here; otherwise only the position is saved.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
            destroyReader();
        } else {
            saveReadProgress();
        }
    }

    /**
     * Reports once per chapter change, and the debounced subject asks for the video count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPvEvent(AppPvEvent event) {
        if (TextUtils.equals(mLastPvChapterId, getCurrentReadChapterId())) {
            return;
        }
        mLastPvChapterId = getCurrentReadChapterId();
        traceRead();
        if (getVedioReadCountAction == null) {
            getVedioReadCountAction = PublishSubject.create();
            mPresent.addSubscrebe(
                    getVedioReadCountAction.debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new SampleProgressObserver<Boolean>() {
                                @Override
                                public void onNext(@NonNull Boolean value) {
                                    mPresent.getVedioReadBookCount("" + bookId, "" + getCurrentReadChapterId());
                                }
                            }));
        }

        getVedioReadCountAction.onNext(true);

    }

    /**
     * Skipped during auto and voice reading so the running mode is not disturbed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderReloadEvent(ReaderReloadEvent event) {
        if (!isAutoScrollOn && !isReadModeOn) {
            if (getCurrentChapter() != null) {
                readerView.reloadArticle(true, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecentAppsEvent(RecentAppsEvent event) {
        saveReadProgress();
    }

    /**
     * Runs actions deferred while the screen was hidden: the video-count request after a closed
     * ad, then the purchase dialog after a finished video unlock.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needShowProgress) {
            needShowProgress = false;
            showDialog();
            mPresent.getVedioReadBookCount("" + bookId, "" + getCurrentReadChapterId());
        }
        if (needUnlock) {
            needUnlock = false;
            showBuyChapterDialog(true, true);
        }
        try {
            StatisticsReporter.getInstance().reportEvent("300006", URLEncoder.encode("worksid=" + bookId + "&chapterid=" + chapterId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only for this book and only when this screen is on top. The button reads downloading while
     * sourceCounts has the book key and downloaded once it does not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderMainDownloadSuccessEvent(DownloadChapterSuccessEvent event) {
        if (!(event.bookId + "").equals(this.bookId + "")) {
            return;
        }
        if (!UiUtils.isActivityOnTop(mContext, TAG)) {
            return;
        }
        Map sourceCounts = ReaderApplication.getInstance().sourceCounts;
        if (sourceCounts.containsKey(bookId + "")) {
            mBottomMenuBar.setButtonLabel(false, "下载中");
        }
        if (!sourceCounts.containsKey(bookId + "")) {
            if ((bookId + "").equals(event.bookId + "")) {
                mBottomMenuBar.setButtonLabel(false, "已下载");
            }
        }
    }

    /**
     * Types 4, 5, 6, 2 and 3 open the chapter comment list, the reward page (1 or 0), or a post,
     * and return. Types 7 and 8 fall through to the chapter comment input; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderMainClickContentEvent(ReaderMainClickContentEvent event) {
        switch (event.type) {
            case 4: {
                ChapterCommentActivity.start(mContext, 1, bookId, event.chapterId + "", "" + event.chapterName);
                return;
            }
            case 5: {
                StatisticsTracker.eventProperties.clear();
                StatisticsTracker.eventProperties.put("BookID", String.valueOf(bookId));
                StatisticsTracker.eventProperties.put("BookName", mBookDirectoryList.data.bookName);
                StatisticsTracker.eventProperties.put("Source", "Reader");
                BookRewardRouter.open(this, bookId + "", 1);
                return;
            }
            case 6: {
                StatisticsTracker.eventProperties.clear();
                StatisticsTracker.eventProperties.put("BookID", String.valueOf(bookId));
                StatisticsTracker.eventProperties.put("BookName", mBookDirectoryList.data.bookName);
                StatisticsTracker.eventProperties.put("Source", "Reader");
                BookRewardRouter.open(this, bookId + "", 0);
                return;
            }
            case 8: {
                try {
                    StatisticsReporter.getInstance().reportAction(12, URLEncoder.encode("worksid=" + bookId + "&chapterid=" + chapterId, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 7: {
                break;
            }
            case 2:
            case 3: {
                PostDetailActivity.startActivity(mContext, event.postId, event.groupId, true);
                return;
            }
            default:
                return;
        }
        // 类型 7 和 8：写章评
        if (event.chapterId > 0) {
            if (mUserCommentStatusData != null && mUserCommentStatusData.data != null && "1".equals(mUserCommentStatusData.data.isExcuse)) {
                DialogUtils.showMutedNoticeDialog(mContext, mUserCommentStatusData.data.msg);
                return;
            }

            Context context = mContext;
            RequestHelper.requestWithInterceptors(context, () -> DialogUtils.showCommentInputDialog(this, null, event.chapterName, content -> {
                // Posted like writeChapterComment; commentSuccess() then reloads the reader.
                showDialog();
                Map<String, String> params = new HashMap<>();
                params.put("typeId", "1");
                params.put("bookId", bookId + "");
                params.put("content", content);
                params.put("childResourceId", event.chapterId + "");
                params.put("backgroundType", "0");
                mPresent.postComment(params);
            }, 100), new ActionChecker[]{
                    new LoginCheck(context, 3),
                    new BindPhoneChecker(mContext, "根据相关网络安全条例，发布评论需绑定你的手机号")
            });
        } else {
            writeChapterComment();
        }
        try {
            StatisticsReporter.getInstance().reportAction(13, URLEncoder.encode("worksid=" + bookId + "&chapterid=" + chapterId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows msgType 1 notices only; location 4 also requires this book. Names of 9 or more
     * characters are cut to 8 plus "...". The box slides from the right edge to centre in 200 ms,
     * drifts left by a tenth of its width for displaySeconds, then leaves left in 200 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNoticeLargeAmountEvent(ShowLargeAmountRewardNoticeEvent event) {
        LargeAmountRewardNoticeData.RewardNotice mData = event.mData;
        if (mData == null) return;
        if (mData.msgType != 1) {
            return;
        }
        LargeAmountRewardNoticeData.RewardNotice.PropertyBean.DisplayBean displayBean = LargeAmountRewardHelper.getDisplayBean(mContext, mData.properties);
        if (displayBean == null) return;
        if (displayBean.displayLoc == 4) {
            // 不是当前书籍不展示
            if (bookId != event.mData.properties.bookId) return;
        }

        LargeAmountRewardNoticeData.RewardNotice.PropertyBean properties = event.mData.properties;
        if (properties == null) return;
        int screenWidth = ScreenUtil.getScreenWidth(mContext);

        String userTitle = displayBean.userTitle;
        if (userTitle == null) {
            userTitle = "";
        } else {
            userTitle = userTitle + "：";
        }
        String rawName = properties.nickName;

        if (rawName.length() >= 9) {
            rawName = rawName.substring(0, 8) + "...";
        }
        String text = userTitle + rawName;
        String contentDesc = displayBean.contentDesc;
        text += "\n" + contentDesc;
        ViewGroup rewardBox = (ViewGroup) View.inflate(mContext, R.layout.layout_readermain_reward_box, null);
        TextView tv_content = (TextView) rewardBox.findViewById(R.id.tv_content);
        TextView iv_delete = (TextView) rewardBox.findViewById(R.id.iv_close);
        tv_content.setBackgroundResource(R.drawable.bg_reader_reward_box);
        SpannableString spannableString = FillContentUtil.createRichText(mContext, text, contentDesc, FillContentUtil.RichType.FG_COLOR, R.color.white);
        spannableString = FillContentUtil.applyRichText(mContext, spannableString, contentDesc, FillContentUtil.RichType.FONTSIZE, 13);
        List<String> lightKeys = displayBean.lightKeys;
        if (lightKeys != null) {
            for (String lightKey : lightKeys) {
                spannableString = FillContentUtil.applyRichText(mContext, spannableString, lightKey, FillContentUtil.RichType.FG_COLOR, R.color.text_gold);
            }
        }

        tv_content.setText(spannableString);
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("阅读页", "领取大额礼物"));

                TypeParse.parseTarget(mContext, event.mData.target);
            }
        });


        // (1 << 30) - 1 is the largest size a MeasureSpec holds, so AT_MOST yields the box's
        // natural width before it is attached.
        rewardBox.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        ll_box_container.addView(rewardBox);
        int selectedWidth = rewardBox.getMeasuredWidth();

        // 最后停留在中间
        int stopX = (screenWidth / 2) - selectedWidth / 2;

        // 1.出现动画
        int swapX = rewardBox.getMeasuredWidth() / 10;
        // With a 1080 px screen and a 600 px box, it stops at 540 - 300 = 240 and drifts 60 px to
        // 180.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(rewardBox, "translationX", screenWidth, stopX);
        animator1.setDuration(200);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(rewardBox, "translationX", stopX, stopX - swapX);
        animator2.setDuration(displayBean.displaySeconds * 1000);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(rewardBox, "translationX", stopX - swapX, 0 - tv_content.getMeasuredWidth());
        animator3.setDuration(200);

        mRewardBoxAnim = new AnimatorSet();
        mRewardBoxAnim.playSequentially(animator1, animator2, animator3);
        mRewardBoxAnim.start();
        mRewardBoxAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The box removes itself when the sequence ends; the close button removes it
                // earlier.
                ll_box_container.removeView(rewardBox);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // 点击关闭图标关闭或者手动关闭
        ViewClickHelper.setOnClick(iv_delete, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                ll_box_container.removeView(rewardBox);
                // 记录关闭时间
                PreferenceHelper.getInstance().putLong("LAST_CLOSE_LARGE_AMOUNT_REWARD_NOTICE", System.currentTimeMillis());
                EventBus.getDefault().post(new CloseLargeAmountRewardTipsEvent());
            }
        });

    }


    /**
     * restoreState reads back both values; a view without a chapter saves only the position.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String currentReadChapterId = getCurrentReadChapterId();
        if (currentReadChapterId != null) {
            outState.putLong("ChapterId", Long.valueOf(currentReadChapterId));
        }
        outState.putInt("progress", readerView.getProgress());
    }

    /**
     * Bumps the count locally and repaints instead of re-fetching the chapter.
     */
    @Override
    public void onSendParagraphComment(AddCommentResult data, Paragraph commentPara) {
        hideDialog();
        SnackbarUtil.showSnackbarOnCurrentActivity("评论成功~");

        // 模拟评论数加1
        commentPara.setCommentCount(commentPara.getCommentCount() + 1);
        rePaint();
        StatisticsTracker.getInstance().track("Post_Paragraph_comments", getParaComJson());
    }

    /**
     * onStop measures the visible time from this uptime value.
     */
    @Override
    public void onStart() {
        super.onStart();
        startReadTime = SystemClock.uptimeMillis();
    }

    /**
     * Visible time is added to ReadTimeTracker in whole seconds (95000 ms gives 95) only when the
     * chapter changed since entry. The danmaku timer stops when another app is on top.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isApplicationBroughtToBackground(mContext)) {
            stopTimer();
        }

        totalReadTime = SystemClock.uptimeMillis() - startReadTime;
        if (mChapterIdIn != chapterId) {
            ReadTimeTracker.addReadTime((int) (totalReadTime / 1000));
        }
        if (mWriteParagraphCommentWindow != null && mWriteParagraphCommentWindow.isShowing()) {
            mWriteParagraphCommentWindow.dismiss();
            getCurrentReaderView().resetChapterSelection();
        }

    }

    /**
     * A missing key reads as 0, which start() and initDatas treat as no saved chapter.
     */
    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        if (bundle != null) {
            mProgress = bundle.getInt("progress");
            chapterId = bundle.getLong("ChapterId");
        }
    }

    public void setExitAutoMode(boolean exitAutoMode) {
        this.isExitAutoMode = exitAutoMode;
    }

    public void setTopBarChapterName(String chapterName) {
        top_bar_book_name.setText(chapterName);
    }

    /**
     * A result of 0 with pay type 2 re-fetches the directory so the newly bought chapters are
     * updated.
     */
    @Override
    public void orderFinishedEvent(OrderFinishedEvent event) {
        super.orderFinishedEvent(event);
        if (event.payResult == 0 && event.payType == 2) {
            mPresent.getBookDirectory(bookId);
        }
    }

    //调整字体大小
    public void resetFontSize(int fontSize) {
        // Re-applies the paint config from ReaderConfig, then repaginates at position 0.
        synchronized (this) {
            PaintProvider.getInstance().applyConfig(ReaderConfig.getInstance());
            readerView.reloadArticle(true, 0);
        }
    }

    public void resetLineGap(int lineGap) {
        synchronized (this) {
            readerView.reloadArticle(true, 0);
        }
    }

    /**
     * Colours need a repaint only, not a new pagination.
     */
    public void resetColorTheme() {
        synchronized (this) {
            PaintProvider.getInstance().applyConfig(ReaderConfig.getInstance());
            readerView.repaint(null);
        }
    }

    //重置阅读方式
    public void resetPageOrientation(int orientation) {
        // Saves the position first so the reload in the other view resumes there.
        synchronized (this) {
            saveReadProgress();
            resetCurrentReaderView(orientation);
            Logger.d(TAG, "resetPageOrientation");
            if (mBookDirectoryList != null) {
                start();
            }
        }
    }

    //重置阅读翻页方式
    public void resetPagerAnimation(int orientation) {
        // Only the paging view has pager animations; in vertical mode nothing happens.
        synchronized (this) {
            if (currentPageOrientation != 1) {
                saveReadProgress();
                Logger.d(TAG, "resetPagerAnimation");
                start();
            }
        }
    }

    @Override
    public void previousPageRectClick() {
        closeReadMenuBars();
    }

    /**
     * Shows the voice controls and pauses speech while voice mode is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pauseVoiceReaderEvent(PauseVoiceReaderEvent event) {
        if (isReadModeOn) {
            reader_voice_reader_container.setVisibility(View.VISIBLE);
            SpeechPlayer.getInstance(mContext).pause();
        }
    }

    /**
     * Auto-scroll pauses while the window loses focus and resumes on return only if this method
     * paused it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            if (isAutoScrollOn && readerView instanceof YView) {
                sharedPrefUtil.put("auto_scroll", false);
                ((YView) readerView).stopScroll();
                tempAutoScrollPause = true;
            }
        } else {
            if (isAutoScrollOn && tempAutoScrollPause) {
                tempAutoScrollPause = false;
                if (readerView instanceof YView) {
                    sharedPrefUtil.put("auto_scroll", true);
                    ((YView) readerView).autoScroll();
                }
            }
        }
    }

    /**
     * Toggles the main bottom menu, replacing any setting or font bar and refreshing the seek bar
     * before sliding in.
     */
    public void showBottomMenuBar() {
        if (this.bottomMenuBarContainer.getVisibility() == View.VISIBLE) {
            this.bottomMenuBarContainer.setVisibility(View.GONE);
            mIvWriteChapterComment.setVisibility(View.GONE);
        } else {
            hiddenAll();
            this.bottomMenuBarContainer.removeAllViews();
            this.bottomMenuBarContainer.addView(mBottomMenuBar);
            refreshSeekBar();
            this.bottomMenuBarContainer.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(bottomMenuBarContainer, "translationY", bottomMenuBarContainer.getHeight(), 0).setDuration(300).start();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Turns one page forward; performPreviewPage turns one back.
     */
    public void performNextPage() {
        readerView.turnPage(true, false);
    }

    public void performPreviewPage() {
        readerView.turnPage(false, false);
    }

    //list刷新事件通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshChapterList(RefreshChapterListEvent event) {
        // Refreshes the stored chapters for the chapter id in the event.
        ChapterUtils.refreshChapters(bookId, Long.parseLong(event.chapterId));
    }

    /**
     * For type 1 it marks onResume to request the video count and shows the unlocking message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVedioClose(ADCloseEvent event) {
        if (event.type == 1) {
            needShowProgress = true;
            getDialog().showLoading("章节解锁中");
        }
    }

    /**
     * Type 1 with status 1 opens the chapter purchase dialog and re-enables drawing, or defers to
     * onResume when the screen is not resumed; other statuses report a failed ad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoTaskFinishEvent(VideoTaskFinishEvent event) {
        if (event.type == 1) {
            if (event.status == 1) {
                if (isResumed) {
                    showBuyChapterDialog(true, true);
                    readerView.getArticle().setCanDraw(true);
                    readerView.setNorepaint(false);
                } else {
                    needUnlock = true;
                }
            } else {
                hideDialog();
                SnackbarUtil.showSnackbarOnCurrentActivity("广告播放异常，无法解锁，请重试");
            }
        }
    }

    /**
     * Stores the directory, records the auto-subscribe setting when the directory did not come
     * with the intent, writes history once, and tracks entry. It then flattens the volumes into
     * chapters and calls start().
     */
    @Override
    public void showBookDirectory(BookDirectoryList directoryList) {
        mBookDirectoryList = directoryList;
        setDownLoadBtnStatus();
        if (!hasVolumeData) {
            if (directoryList.data.isAutoSubscribe == 1) {  // 是否自动订阅最新章节
                PreferenceHelper.getInstance().put(Constant.AUTO_SUBSCRIBE_KEY_PREFIX + bookId, true);
            } else {
                PreferenceHelper.getInstance().put(Constant.AUTO_SUBSCRIBE_KEY_PREFIX + bookId, false);
            }
        }
        authorId = directoryList.data.authorId;
        if (!isInsertDb) {
            insertDB(bookId, mBookDirectoryList.data.bookName);
        }
        JSONObject jsonObject = StatisticsTracker.getInstance().buildEventProperties(mBookDirectoryList.data);
        try {
            if (StatisticsTracker.PROPERTY_CACHE.get("BookID") != null) {
                jsonObject.put("BookID".toLowerCase(), StatisticsTracker.PROPERTY_CACHE.get("BookID"));
            }

            if (StatisticsTracker.PROPERTY_CACHE.get("BookName") != null) {
                jsonObject.put("BookName".toLowerCase(), StatisticsTracker.PROPERTY_CACHE.get("BookName"));
            }
            if (StatisticsTracker.PROPERTY_CACHE.get("Source") != null) {
                jsonObject.put("source", StatisticsTracker.PROPERTY_CACHE.get("Source"));
            }
            if (!StringUtils.isEmpty(mSourceId)) {
                jsonObject.put("SourceBookID", mSourceId);
            }
            if (!StringUtils.isEmpty(mSourceName)) {
                jsonObject.put("SourceBookName", mSourceName);
            }
            if (StatisticsTracker.PROPERTY_CACHE.get("PushContent") != null) {
                jsonObject.put("PushContent", StatisticsTracker.PROPERTY_CACHE.get("PushContent"));
            }
            jsonObject.put("item_id", "" + bookId);
            if ((bookId + "").equalsIgnoreCase(StatisticsTracker.LAST_ACTIVITY_NAME)) {
                jsonObject.put("item_type", StatisticsTracker.LAST_SCREEN_NAME);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsTracker.getInstance().trackEventJson("enterReadTool", jsonObject);
        if (mBookDirectoryList.data.onebook != null) {
            StatisticsTracker.getInstance().trackEventWithData("readDBNovels", this.mBookDirectoryList.data);
        }
        arrayList.clear();
        if (directoryList != null && directoryList.data.volumes.size() > 0) {
            chapters.clear();
            for (Volume volume : directoryList.data.volumes) {
                // Without a chapter id, the first chapter of the first volume whose code is
                // neither 100 nor 18888 is opened.
                if (volume.code != 100 && volume.code != 18888 && chapterId == 0) {
                    chapterId = volume.chapters.get(0).chapterId;
                }
                if (volume.code == 18888) {
                    for (ChaptersBean chaptersBean : volume.chapters) {
                        chaptersBean.code = 18888;
                        if (chaptersBean.chapterId == chapterId) {
                            StatisticsTracker.getInstance().trackEventWithData("readExtra", this.mBookDirectoryList.data);
                        }
                    }
                }
                List<ChaptersBean> tempChapterBeans = volume.chapters;
                if (tempChapterBeans != null) {
                    chapters.addAll(tempChapterBeans);
                }
            }
        }
        start();
    }

    /**
     * A doc_id equal to the last one shown is skipped. A single item is shown as own, several as
     * room danmaku.
     */
    @Override
    public void showDanmakuInfo(DanmakuResult danmakuResultReturns) {
        String mid = danmakuResultReturns.doc_id;// 相同的id不显示，不同的id显示
        String oldMid = PreferenceHelper.getInstance().getString("danmukuIsShow");
        if (oldMid != null && mid.equals(oldMid)) {
            return;
        } else {
            PreferenceHelper.getInstance().put("danmukuIsShow", mid);// 配置新的
        }
        if (danmakuResultReturns != null && danmakuResultReturns.data.size() > 0) {
            List<DanmakuResult.DanmakuDataItem> dataBeanLists = danmakuResultReturns.data;
            if (dataBeanLists.size() == 1) {
                setDanmakuData(dataBeanLists.get(0), true);
            } else {
                for (DanmakuResult.DanmakuDataItem dataBeanList : dataBeanLists) {
                    setDanmakuData(dataBeanList, false);
                }
            }
        }
    }

    /**
     * No-op without an article, with position -1, or without a current chapter. Moving to another
     * chapter sets today's day-task flag. Online books update the shelf row whose priority is 2 or
     * 5 (greenDAO ANDs the where with the whereOr group) and the history row. Local books update
     * the row matching the file path.
     */
    public void saveReadProgress() {
        if (readerView.getArticle() != null) {
            mProgress = readerView.getProgress();
            if (mProgress != -1) {
                String id = getCurrentReadChapterId();
                if (id == null) {
                    return;
                }
                chapterId = Long.parseLong(id);
                UserLoginModel loginModel = UserManager.getInstance().getLoginModel();
                if (loginModel != null && mChapterIdIn != chapterId) {
                    int userId = loginModel.data.id;
                    String appLastFinish = Constant.DAY_TASK_KEY + DateUtils2.getCurrentDate() + userId;
                    PreferenceHelper.getInstance().put(appLastFinish, true);
                }
                if (bookId != -1) {
                    List<BookShelf> bookShelfList = ReaderApplication.getInstance().getDaoSession().getBookShelfDao().queryBuilder()
                            .where(BookShelfDao.Properties.Bookid.eq(bookId))
                            .whereOr(BookShelfDao.Properties.Priority.eq(2),
                                    BookShelfDao.Properties.Priority.eq(5))
                            .build().list();
                    if (bookShelfList.size() > 0) {
                        mPresent.addBookmarkNoTips(bookId, getCurrentReadChapterId(), "" + authorId, mProgress);
                        BookShelf bookShelf = bookShelfList.get(0);
                        bookShelf.setLastReaderTime(System.currentTimeMillis());
                        bookShelf.setLastReadChapteridName(getCurrentChapter().getChapterName());
                        bookShelf.setChapterid(Long.parseLong(getCurrentReadChapterId()));
                        if (lastChapter != null) {
                            bookShelf.setLast_update_chapter_time(lastChapter.publishDate);
                            bookShelf.setLastUpdateChatperId(lastChapter.chapterId);
                        }
                        bookShelf.setProgress(mProgress);
                        bookShelf.setUpdate(false);
                        ReaderApplication.getInstance().getDaoSession().getBookShelfDao().update(bookShelf);
                    }
                    saveReadProgressInHistory();
                } else {
                    List<BookShelf> bookShelfList = ReaderApplication
                            .getInstance().getDaoSession().getBookShelfDao().queryBuilder()
                            .where(BookShelfDao.Properties.FilePath.eq(mFilePath))
                            .build().list();
                    if (bookShelfList.size() > 0) {
                        BookShelf localBookshelf = bookShelfList.get(0);
                        localBookshelf.setLastReaderTime(System.currentTimeMillis());
                        localBookshelf.setLastReadChapteridName(getCurrentChapter().getChapterName());
                        localBookshelf.setChapterid(Long.parseLong(getCurrentReadChapterId()));
                        localBookshelf.setProgress(mProgress);
                        // The last page of a local book is stored as 100 whatever the in-chapter
                        // value.
                        if (readerView.getArticle().isLastPage()) {
                            localBookshelf.setProgress(100);
                        }
                        localBookshelf.setLastUpdateChatperId((long) chapters.size());
                        localBookshelf.setUpdate(false);
                        ReaderApplication.getInstance().getDaoSession().getBookShelfDao().update(localBookshelf);
                    }
                }
            }
        }
    }

    /**
     * Missing uid, book, author and publish fields become empty strings before display.
     */
    public void setDanmakuData(DanmakuResult.DanmakuDataItem dataBeanList, boolean isMySend) {
        DanmakuEntity danmakuEntity = new DanmakuEntity();
        danmakuEntity.setType(1);
        danmakuEntity.setUid(TextUtils.isEmpty(dataBeanList.uid) ? "" : dataBeanList.uid);
        danmakuEntity.setHornTarget(dataBeanList.horn_target);
        danmakuEntity.setBookId(TextUtils.isEmpty(dataBeanList.book_id) ? "" : dataBeanList.book_id);
        danmakuEntity.setAuthorId(TextUtils.isEmpty(dataBeanList.author_id) ? "" : dataBeanList.author_id);// 作者id
        danmakuEntity.setContent(dataBeanList.horn_content);
        danmakuEntity.setPublishedAt(TextUtils.isEmpty(dataBeanList.published_at) ? "" : dataBeanList.published_at);
        danmakuEntity.setStyleId(dataBeanList.style_id);
        danmakuEntity.setUrl(dataBeanList.url);
        danmakuEntity.setStyle(dataBeanList.style);
        addRoomDanmaku(danmakuEntity, isMySend);
    }

    /**
     * The title prefix depends on the offer: base price 0, a time-limited lower price, a choice
     * book, or a plain book with memberType 0. The confirm button shows the balance. A balance
     * below the price offers recharge, e.g. 300 against 500; otherwise the order dialog opens.
     */
    public void oneBookBuyDilog() {
        if (MainActivity.sAcountInfoResult != null) {
            balance = MainActivity.sAcountInfoResult.data.accountInfo.balance;
        }
        OnebookBean onebookBean = mBookDirectoryList.data.onebook;
        StringBuilder buffer = new StringBuilder();
        buffer.append("<font color=\"#f36421\">");
        if (onebookBean != null) {
            if (onebookBean.originalPrice == 0) {
                if (mBookDirectoryList.data.memberType == 0) {
                    buffer.append("价格：");
                } else if (mBookDirectoryList.data.memberType == 1) {
                    buffer.append("包月优惠：");
                }
            } else if (onebookBean.isTimeLimit == 1 && onebookBean.price != onebookBean.originalPrice) {
                buffer.append("限时特惠：");
            } else if (mBookDirectoryList.data.getIsChoice().id == 1) {
                if (mBookDirectoryList.data.memberType == 0) {
                    buffer.append("包月优惠：");
                } else if (mBookDirectoryList.data.memberType == 1) {
                    buffer.append("包月优惠：");
                }
            } else if (mBookDirectoryList.data.memberType == 0) {
                buffer.append("价格：");
            }
        }
        buffer.append(onebookBean.price);
        buffer.append("书币</font>  ");

        Spanned messageTitle = Html.fromHtml(buffer.toString());
        Spanned messageContent = Html.fromHtml(balance + "书币");
        MessageDialog.MessageDialogBuilder messageDialogBuilder = new MessageDialog.MessageDialogBuilder(mContext)
                .setTitle(messageTitle)
                .setPositiveButton(messageContent, (dialog, which) -> {
                    dialog.dismiss();
                    if (balance < mBookDirectoryList.data.onebook.price) {
                        DialogUtils.showConfirmDialog(mContext, "余额不足", "您购买的书籍售价" + onebookBean.price + "书币，当前可用余额" + balance + "书币" + "，是否去充值？", "取消", (dialog1, which1) -> SensorsDataAutoTrackHelper.trackDialog(dialog1, which1), "去充值", (dialog1, which1) -> {
                            RechargeActivity.startActivity(mContext);
                            SensorsDataAutoTrackHelper.trackDialog(dialog1, which1);
                        });
                    } else {
                        showBuyOneBookDialog();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
        // The original price is shown as a subtitle when the price differs or the title says
        // discount, unless it is 0.
        if (onebookBean.price != onebookBean.originalPrice || buffer.toString().contains("优惠")) {
            if (onebookBean.originalPrice != 0) {
                messageDialogBuilder.setSubTitle(onebookBean.originalPrice + "书币");// 原价
            }
        }
        messageDialogBuilder.create().show();
    }

    /**
     * Local books get a congratulation. Online books re-enable drawing and ask once for chapters
     * after the current one; without a current chapter the end page opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSeeBookEndViewEvent(OnUserSeeBookEndViewEvent event) {
        if (bookId == -1) {
            SnackbarUtil.showSnackbarOnCurrentActivity("恭喜您读完最新章节");
        } else {
            readerView.getArticle().setCanDraw(true);
            readerView.setNorepaint(false);
            if (!isCheckedChapterUpdate) {
                isCheckedChapterUpdate = true;
                ChapterRead chapterRead = getCurrentChapter();
                if (chapterRead != null) {
                    String id = chapterRead.getChapterId();
                    chapterId = Long.valueOf(id);
                    this.showDialog();
                    mPresent.getDirectoryIncrement(bookId + "", id);
                } else {
                    BookEndPageActivity.startActivity(mContext, bookId + "");
                }
            }
        }
    }

    public int getOnBookIsBuyed() {
        return 0;
    }

    /**
     * Acts only while an increment request is pending. New chapters are appended, the first new
     * one opened at position 0 and lastChapter updated; an empty reply opens the end page.
     */
    @Override
    public void showDirectoryIncrement(BookDirectoryList data) {
        if (isCheckedChapterUpdate) {
            hideDialog();
            if (data != null && data.data.volumes.size() > 0) {
                for (Volume volume : data.data.volumes) {
                    List<ChaptersBean> chaptersBeans = volume.chapters;
                    if (chaptersBeans != null) {
                        chapters.addAll(chaptersBeans);
                    }
                }
                chapterId = data.data.volumes.get(0).chapters.get(0).chapterId;
                int position = chapters.size();
                if (position > 1) {
                    lastChapter = chapters.get(position - 1);
                }

                arrayList.clear();
                mProgress = 0;
                start();
            } else {
                BookEndPageActivity.startActivity(mContext, bookId + "");
            }
            isCheckedChapterUpdate = false;
        }
    }

    public void actionButtonClick(View v) {

    }

    @Override
    public void initToolBar() {

    }


    /**
     * Codes 1002, 1003 and 10104 arriving before a real directory offer retry or exit. Any
     * ApiException then shows its message, and the progress dialog is hidden.
     */
    @Override
    public void showError(Exception e) {
        if (e != null && e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            int code = exception.getCode();
            if (code == 1002
                    || code == 1003
                    || code == 10104) {
                if (chapters == null || chapters.size() == 0 || chapters.get(0).wordCount == -1) {
                    DialogUtils.showConfirmDialog(mContext, "提示",
                            "网络错误,请重试", "取消", (dialog, which) -> {
                                finish();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }, "重试", (dialog, which) -> {
                                mPresent.getBookDirectory(bookId);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            });
                }

            }

            String displayMessage = exception.getDisplayMessage();
            DialogUtils.showMutedNoticeDialog(mContext, displayMessage);
        }
        hideDialog();
    }


    /**
     * 用户长按屏幕
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLongPressWindow(ReaderLongPressEvent event) {
        // The properties call updates SUPER_PROPERTIES before the popup reports events. A comment
        // sent from it goes to the presenter with addType 1 and the paragraph id.
        if (mBookDirectoryList == null || mBookDirectoryList.data == null) {
            LogUtils.e((Object) "mBookDirectoryList is null");
            return;
        }
        getParaComJson();
        mWriteParagraphCommentWindow = ParagraphPopupHelper.showParagraphActionMenu(event, layout_reader_root, getCurrentReaderView(), mBookDirectoryList.data, content -> {
            showDialog();
            Map<String, String> params = new HashMap<>();
            params.put("addType", "1");
            params.put("bookId", bookId + "");
            params.put("chapterId", getCurrentReadChapterId());
            params.put("paragraphId", event.selectedParagraph.getParagraphId() + "");
            params.put("content", content);
            mPresent.sendParagraphComment(params, event.selectedParagraph);
        });
    }

    /**
     * Blocked until a real directory is loaded. Running hide animations are cancelled so the show
     * is not overtaken. Teenager mode skips the menu tip.
     */
    public void showReadMenuBars() {
        if (!isCanDo()) {
            return;
        }
        isMenuOnShow = true;
        if (!isBottomBarNotHiding()) {//隐藏底部动画未执行完则取消
            mBottomHideAnim.cancel();
        }
        if (!isTopBarNotHiding()) {//隐藏顶部动画未执行完则取消
            mTopHideAnim.cancel();
        }

        showTopMenuBar();
        showBottomMenuBar();
        if (!isCutOutMode) {
            showStatusBar();
            decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        if (MainActivity.sIsTeenagerMode) {
            return;
        }
        if (!sharedPrefUtil.isMenuTipsShown()) {
            showMenuTips();
        }
    }

    /**
     * Toggles the top bar and shows the current chapter name when opening.
     */
    public void showTopMenuBar() {
        if (topMenuBarContainer.getVisibility() == View.VISIBLE) {
            topMenuBarContainer.setVisibility(View.GONE);
        } else {
            topMenuBarContainer.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(topMenuBarContainer, "translationY", -topMenuBarContainer.getHeight(), 0).setDuration(300).start();
            setTopBarChapterName(getCurrentChapter().getChapterName());
        }
    }

    /**
     * Stores the comment permission read by the comment flows.
     */
    @Override
    public void showUserCommentStatus(UserCommentStatusData data) {
        this.mUserCommentStatusData = data;

    }

    /**
     * When inspirable is 0, the counts are set to 0; otherwise remaining and daily limit are
     * copied to the current chapter before repainting.
     */
    @Override
    public void showVedioReadBookCount(UserCanLookVedioADData userCanLookVedioADData) {
        Chapter chapter = readerView.getCurrentChapter();
        UserCanLookVedioADData.DataBean data = userCanLookVedioADData.data;
        if (data.inspirable == 0) {
            chapter.setVedioCount(0);
            chapter.setVedioSumCount(0);
        } else {
            chapter.setVedioCount(data.userSurCount);
            chapter.setVedioSumCount(userCanLookVedioADData.data.userDayLimit);
        }
        readerView.post(new RePaintRunable());

    }

    /**
     * Keeps the current chapter, re-fetches the directory and account, and reports the
     * subscription with the chapter price.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void successSubscribe(SuccessSubscribeEvent data) {
        chapterId = Long.parseLong(getCurrentReadChapterId());
        showDialog();
        mPresent.getBookDirectory(bookId);
        EventBus.getDefault().post(new RefreshUserInfoEvent());

        Properties properties = new Properties();
        properties.setProperty("eventid", "D14");
        properties.setProperty("bookid", bookId + "");
        properties.setProperty("chapterid", chapterId + "");
        Chapter chapter = getCurrentChapter();
        if (chapter != null) {
            properties.setProperty("kb", chapter.getChapterPrice() + "");
        }
        StatisticsTracker.getInstance().trackEventWithData("click", properties);
    }

    /**
     * Local books count as on the shelf. Otherwise 1 means a row exists with data_type 2 or 5;
     * unique() expects at most one row per book.
     */
    public int theBookIsShelf() {
        if (bookId == -1) {
            return 1;
        }
        BookShelfDao bookshelfdao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
        //在表中查询记录
        BookShelf bookshelf = bookshelfdao.queryBuilder().where(BookShelfDao.Properties.Bookid.eq(bookId)).unique();
        if (bookshelf == null) {
            return 0;
        }
        int type = bookshelf.getData_type();
        if (type == 2 || type == 5) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Reports the favorite event with the current time and book id.
     */
    public void traceAddToBookShelf() {
        long timeStamp = System.currentTimeMillis();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("favorite_time", String.valueOf(timeStamp));
        params.put("book_id", String.valueOf(bookId));
        EventCollector.trackEvent("favorite", params);
    }

    /**
     * Reports at most once per 500 ms and only for non-VIP chapters.
     */
    public void traceRead() {
        long now = System.currentTimeMillis();
        if ((now - mLastTraceReadTime > 500)) {
            if (getCurrentChapter() != null && !getCurrentChapter().isVip()) {
                mLastTraceReadTime = now;
                ArrayMap<String, String> params = new ArrayMap<>();
                params.put("book_id", String.valueOf(bookId));
                params.put("chapter_id", String.valueOf(getCurrentReadChapterId()));
                EventCollector.trackEvent("read", params);
            }
        }
    }


    private int getReadBookProgress(int Pregress, String chapterid) {
        return 0;
    }

    /**
     * Starts a new reader, then finishes an existing reader of the same book found on the activity
     * stack, so the new one replaces it.
     */
    public static void startActivity(Context context, long bookId, long chapterId, int progress, boolean isVolume) {
        Intent intent = new Intent(context, ReaderMainActivity.class)
                .putExtra("bookId", bookId)
                .putExtra("ChapterId", chapterId)
                .putExtra("Volume", isVolume)
                .putExtra("progress", progress);
        Activity activity = ActivityStack.getInstance().getActivityByClass(ReaderMainActivity.class);
        context.startActivity(intent);
        if (activity != null) {
            ReaderMainActivity readerActivity = (ReaderMainActivity) activity;
            final long bookID = readerActivity.getBookId();
            if (bookID == bookId) {
                readerActivity.finish();
            }
        }
    }

    /**
     * Opens a shelf item, using NEW_TASK and CLEAR_TOP so the call also works from a non-activity
     * context.
     */
    public static void startActivity(Context context, BookShelf item) {
        Intent intent = new Intent(context, ReaderMainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("bookId", item.getBookid())
                .putExtra("ChapterId", item.getChapterid())
                .putExtra("EXTRA_FILEPATH", item.getFilePath())
                .putExtra("progress", item.getProgress());
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param bookId        书籍ID
     * @param chapterId     章节ID
     * @param progress      章内进度
     * @param localBookPath 本地书籍文件路径
     */
    public static void startActivity(Context context, long bookId, long chapterId, int progress, String localBookPath) {
        // Same flags as the shelf overload; a non-null path with book id -1 opens a local file.
        Intent intent = new Intent(context, ReaderMainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("bookId", bookId)
                .putExtra("ChapterId", chapterId)
                .putExtra("EXTRA_FILEPATH", localBookPath)
                .putExtra("progress", progress);
        context.startActivity(intent);
    }

    /**
     * Repaints for the new icon and re-fetches the directory when the logged-in user changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void successSubscribe(RefreshUserIconEvent data) {
        if (readerView != null) {
            readerView.repaint("");
        }
        if (userId != UserManager.getInstance().getUserId()) {
            userId = UserManager.getInstance().getUserId();
            mPresent.getBookDirectory(bookId);
        }
    }

    /**
     * Passes login, user and login-condition checks, then chooses the purchase dialog from the
     * lock view's buy text.
     */
    public class OnBuyClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            RequestHelper.requestWithInterceptors(mContext, () -> {
                        String priceText = ((LockView) readerView.getLockView()).getBuyText();
                        doBuyBookLogic(priceText, false);
                    }, new ActionChecker[]{new LoginCheck(mContext, 3),
                    new UserCheck(mContext),
                    new LoginCondition(mContext)});
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Like OnBuyClickListener but reads the buy-many text and marks the batch source; it has no
     * login-condition check.
     */
    public class OnBuyManyClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            RequestHelper.requestWithInterceptors(mContext, () -> {
                        String priceText = ((LockView) readerView.getLockView()).getBuyManyText();
                        doBuyBookLogic(priceText, true);
                    }, new ActionChecker[]{new LoginCheck(mContext, 3),
                    new UserCheck(mContext)});
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Applies setting-bar changes to the window and the reader. Brightness is floored at 10 and
     * divided by 255, e.g. 5 gives 10 / 255, about 0.039, and 255 gives 1.0.
     */
    public class ReadMenuOptionValueChangedCallback implements ReadMenuOptionValueChangeListener {

        @Override
        public void onBrightnessChanged(int value) {
            if (value <= 10) {
                value = 10;
            }

            WindowManager.LayoutParams localLayoutParams = getWindow()
                    .getAttributes();
            localLayoutParams.screenBrightness = (float) (value / 255.0);

            getWindow().setAttributes(localLayoutParams);
        }

        @Override
        public void onSkinThemeChanged(int skinType) {
            ReaderConfig.apply(new TangYuanReadConfig(getApplicationContext()));
            resetColorTheme();
        }

        @Override
        public void onPageOrientationChanged(int value) {
            resetPageOrientation(value);
        }

        @Override
        public void onPagerAnimChanged(int animValue) {
            resetPagerAnimation(animValue);
        }

        @Override
        public void onFontSizeChanged(int fontSize) {
            ReaderConfig.apply(new TangYuanReadConfig(getApplicationContext()));
            resetFontSize(DisplayUtil.dp2px(ReaderMainActivity.this, fontSize));
        }

        @Override
        public void onLineGapChanged(int lineGapValue) {
            ReaderConfig.apply(new TangYuanReadConfig(getApplicationContext()));
            resetLineGap(lineGapValue);
        }

    }

    /**
     * Adds 2 below 30, e.g. 28 becomes 30; 30 and above stay unchanged.
     */
    private int getNextEnlargeFontSize(int preFontSize) {
        int nextFontSize = 30;
        int diff = 2;

        if (preFontSize < nextFontSize) {
            nextFontSize = preFontSize + diff;
        } else {
            nextFontSize = preFontSize;
        }

        return nextFontSize;
    }

    /**
     * Subtracts 2 above 12, e.g. 14 becomes 12; 12 and below stay unchanged.
     */
    private int getNextReduceFontSize(int preFontSize) {
        int nextFontSize = 12;
        int diff = 2;

        if (preFontSize > nextFontSize) {
            nextFontSize = preFontSize - diff;
        } else {
            nextFontSize = preFontSize;
        }

        return nextFontSize;
    }
}
