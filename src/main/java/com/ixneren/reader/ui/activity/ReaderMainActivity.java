package com.ixneren.reader.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import app.reader.core.danmaku.DanmakuHelper;
import app.reader.core.engine.read.chapter.InitChapterHelperCallBack;
import app.reader.core.engine.read.setting.ReaderSettings;
import app.reader.core.engine.read.skin.SkinManager;
import app.client.core.ui.reader.chapter.ChapterPaginator;
import app.util.SnackbarUtil;
import app.report.StatisticsTracker;
import app.voice.SpeechPlayer;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.danmaku.DanMuView;
import com.ixneren.reader.danmaku.model.roomModel.DanmakuEntity;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;
import com.ixneren.reader.lib.reader.view.vertical.YViewBiz;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.base.Volume;
import com.ixneren.reader.receive.VoiceTaskReceiver;
import com.ixneren.reader.receive.listener.CustomPhoneStateListener;
import com.ixneren.reader.service.ChapterDownloadService;
import com.ixneren.reader.ui.contract.BookReadContract;
import com.ixneren.reader.ui.presenter.BookReadPresenter;
import com.ixneren.reader.view.reader.BottomFontTypeBar;
import com.ixneren.reader.view.reader.BottomMenuBar;
import com.ixneren.reader.view.reader.BottomSettingBar;
import com.ixneren.reader.view.reader.VoiceControllerView;
import com.ixneren.reader.view.reader.internal.LockView;
import com.belsara.gluepudding.ad.ADProxy;

import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class ReaderMainActivity extends BaseActivity implements ReaderView.RectClickCallback, BookReadContract.View, ViewTreeObserver.OnGlobalLayoutListener {
    public static final String EXTRA_VOLUME = "Volume";
    public static final String EXTRA_CHAPTER_ID = "ChapterId";
    public static final String EXTRA_FILEPATH = "EXTRA_FILEPATH";
    public static final String EXTRA_PROGRESS = "progress";
    public static final String INTENT_INDEX = "index";
    public static final String INTENT_ID = "bookId";
    public static final String IS_FOLLOW_SYSTEM = "is_follow_system";


    public String mFilePath;
    public String qrCodeUrl;
    public FrameLayout content;

    public static final String DOWNLOADING = "正在下载，请稍后";
    public final static String START_DOWNLOAD = "已启动进程开始下载";
    public final int menuChangeIntervalTime = 500;

    @Bind(R.id.layout_reader_root)
    public View layout_reader_root;
    @Bind(R.id.view_reader_vertical)
    public YViewBiz verticalReadView;
    @Bind(R.id.view_reader_horizontal)
    public PaperView horizontalReadView;

    public ReaderView readerView;
    public FrameLayout popLayerContainer;
    @Bind(R.id.layout_reader_bottom_menu_container)
    public FrameLayout bottomMenuBarContainer;

    @Bind(R.id.layout_reader_top_menu_container)
    public FrameLayout topMenuBarContainer;

    @Bind(R.id.reader_pop_layer_container)
    public FrameLayout reader_autoscroll_menu_container;//自动阅读控制栏

    @Bind(R.id.reader_voice_reader_container)
    public FrameLayout reader_voice_reader_container;//听书控制栏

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
    @Bind(R.id.ll_box_container)
    public ViewGroup ll_box_container;
    @Bind(R.id.iv_qrcode)
    public ImageView mIvQrcode;

    @Inject
    public BookReadPresenter mPresent;
    public BottomMenuBar mBottomMenuBar;//底部栏
    public AnimatorSet mRewardBoxAnim;//打赏礼盒动画

    public long bookId;

    public long chapterId;
    public int authorId;
    public int balance;

    public int mProgress;
    public BottomSettingBar mBottomSettingBar;
    public BottomFontTypeBar mBottomFontTypeBar;

    public boolean extraViewsInited;

    //设置阅读主题，字体大小，呸色
    public ReadMenuOptionValueChangedCallback menuOptionValueChangedListener;
    public boolean isAutoScrollOn;//自动阅读是否开启
    public ReaderSettings sharedPrefUtil;//SharedPreference工具类
    public int mSkinStatus; //皮肤加载状态
    public TextView tv_current_autoscroll_speed;
    public int currentPageOrientation = 2;
    public SkinLoadListener skinLoadListener;
    public boolean lastNavigationBarShowStatus;
    public boolean isCutOutMode;
    public View top_bar_read_mode;
    public PopupWindow mWriteParagraphCommentWindow;
    public UserCommentStatusData mUserCommentStatusData;
    public boolean isCheckedChapterUpdate = false;//是否确认过章节更新状态
    public TextView mTvAddShelf;
    public View topReadingMenuBar;//陪伴阅读的上方栏目
    @Bind(R.id.iv_write_chapter_comment)
    public ImageView mIvWriteChapterComment;//写章节点评

    public boolean finished;
    /**
     * Each call builds a new ChapterPaginator through its constructor.
     */
    public InitChapterHelperCallBack mInitChapterHelperCallBack = ChapterPaginator::new;
    public ChaptersBean lastChapter;

    public View mFilterView;
    public int userId;
    public Map<String, Integer> imgCache = new HashMap<>();//所有图片信息的缓存
    public DanMuView mDanMuOnly, mDanMuContainerRoom;
    public DanmakuHelper mDanMuHelper;
    /**
     * Bound to the main looper, so getDanmakuInfo runs on the UI thread even though message 1 is
     * sent from the Timer thread. Messages with any other what value only reach the default
     * handling.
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
    public Timer danmakuTimer;

    public String POS;
    public ADProxy adProxy;
    public View autoMenuBar;
    public int currentReadParagraphIndex;
    public CustomPhoneStateListener customPhoneStateListener;
    public PublishSubject<Boolean> getVedioReadCountAction;
    public boolean hasChapterId;
    public boolean hasVolumeData;
    public boolean isExitAutoMode;
    public boolean isFirstShowContent;
    public boolean isMenuOnShow;
    public boolean isReadModeOn;
    public boolean isReadViewInitCanvas;
    public BookDirectoryList mBookDirectoryList;
    public ObjectAnimator mBottomHideAnim;
    public long mChapterIdIn;
    public Chapter mCurrentChapter;
    public ImageButton mIbChapterComment;
    public String mItemType;
    public ImageButton mIvMenuMore;
    public String mLastPvChapterId;
    public long mLastTraceReadTime;
    public int mReaderTime;
    public String mSourceId;
    public String mSourceName;
    public ObjectAnimator mTopHideAnim;
    public PopupWindow mTopMenuPopupWindow;
    public VoiceControllerView mVoiceControllerView;
    public float moveStep;
    public ImageButton top_bar_action_circle;
    public TextView top_bar_book_name;
    public ArrayList<Chapter> arrayList = new ArrayList<>();
    public String fontURL = "http://img.reader.example/cmsimg/reader/font/";
    public List<ChaptersBean> chapters = new ArrayList<>();
    public int retryCount = 0;
    public long startReadTime = 0L;
    public long totalReadTime = 0L;
    public float mAlpha = 0.0F;
    public int[] speeds = new int[]{29, 32, 35, 38, 42, 45, 48, 51, 54, 57};
    public long lastMenuChangeTime = 0L;
    public boolean tempAutoScrollPause = false;
    public boolean isInsertDb = false;
    public boolean isDestroyed = false;
    public boolean needUnlock = false;
    public boolean needShowProgress = false;

    /**
     * Runs on the Timer's own background thread. It does no work there and only posts message 1 to
     * danmakHandler.
     */
    public class MyTimerTask extends TimerTask{

        @Override
        public void run() {
            danmakHandler.sendEmptyMessage(1);
        }
    }
    public MyTimerTask mTimerTask;
    /**
     * mSkinStatus is 1 while loading, 0 after success and -1 after failure. The theme group is
     * enabled again whether loading succeeds or fails.
     */
    public class SkinLoadListener implements n.a.c_2.b_2 {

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
            // The night-mode button is on only when the stored theme equals 69634. 69633 is the
            // default passed to getTheme.
            if (ReaderSettings.getInstance().getTheme(69633) == 69634) {
                setNightModeBtnStatus(true);
            } else {
                setNightModeBtnStatus(false);
            }
            setThemeGroupEnable(true);
        }
    }

    /**
     * Battery updates are ignored until readerView is set.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action) && readerView != null) {
                // The level is scaled to a percentage with integer division. Level 45 on scale 50
                // gives 90, and level 7 on scale 9 gives 77. Missing extras use 0 and 100, which
                // gives 0.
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
     * Local danmaku use mDanMuOnly and the others use the room container, and only one of the two
     * is visible at a time. Nothing happens once mDanMuHelper is null, which destroy sets.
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
     * The Intent must match the one used when scheduling, with the same receiver class and request
     * code 0. Otherwise no PendingIntent is found and nothing is cancelled.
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
     * A positive mReaderTime schedules the task once and is then reset to 0, so a later call does
     * not schedule it again. -1 cancels it, and 0 does nothing.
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
        isMenuOnShow = false;

        // A book id of -1 also has its local progress row hidden when the menus close.
        if (bookId == -1) {
            mBottomMenuBar.setLocalReaderProgressVisible(View.GONE);
        }
        mBottomMenuBar.showProgressName("", false);

        // Bars that are already gone or already hiding are skipped, so a hide is not started a
        // second time.
        if (this.topMenuBarContainer.getVisibility() != View.GONE) {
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
        // In cutout mode the status bar is not hidden and low-profile is not set. Only the
        // force-not-fullscreen flag is cleared.
        if (!isCutOutMode) {
            hideStatusBar();
            decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

    }

    /**
     * Safe to call more than once. The first call sets isDestroyed and does the teardown, and
     * every later call returns at once.
     */
    private void destroy() {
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

        // The read is finished only if it has not been finished already, so finishRead does not
        // run twice.
        if (!finished) {
            finishRead();
        }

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
        // When auto-scroll was running, the last chosen page-turn option is put back (rb_fz if
        // none was saved). rb_sx is not passed to setAnim.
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
     * Runs only when the download button text is neither "下载中" nor "已下载", so pressing it again
     * during or after a download does nothing. A bookmark is saved first, and a progress of -1 is
     * stored as 0.
     */
    private void ToDownLoad(){
        String text = mBottomMenuBar.getButtonText(false);
        if(!"下载中".equals(text) && !"已下载".equals(text)){
            SnackbarUtil.showSnackbarOnCurrentActivity("开始下载");
          String chapterId=getCurrentReadChapterId();
            int percent=readerView.getProgress();
            if (percent == -1) percent = 0;
            mPresent.addBookmarkNoTips(bookId,chapterId,authorId+"",percent);
        Long chapterid = 0L;
        Map<String, HashMap<String, Integer>> sourceCounts = ReaderApplication.getInstance().sourceCounts;
        // Each chapter gets a zero count under this book, but counts that already exist are left
        // as they are.
        if (!sourceCounts.containsKey(bookId + "")) {
            sourceCounts.put(bookId + "", new HashMap<String, Integer>());
        }
        HashMap<String, Integer> tempMap = sourceCounts.get(bookId + "");
        for (Volume volume : mBookDirectoryList.data.volumes) {
            for (ChaptersBean chapter : volume.chapters) {
                if (!tempMap.containsKey(chapter.chapterId + "")) {
                    tempMap.put(chapter.chapterId + "", 0);
                }
                // One service start per chapter across all volumes. A book with 3 volumes of 40
                // chapters sends 120 intents.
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
        // Holds the id of the last chapter iterated. For volumes with chapters 11 and 12, then 20,
        // the timestamp is 20. It is 0 when the directory has no chapters.
        Map<String, Long> stamp = ReaderApplication.getInstance().timestamps;
        stamp.put(bookId + "", chapterid);
        }
    }

    /**
     * Both statistics caches are cleared and refilled before any dialog opens. isChecked only
     * changes the ACTIVITY_CACHE Source, between the subscribe page and the batch window.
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

        // The order of these checks matters. A title with "订阅本章" is matched before the other
        // phrases, and any title that matches nothing falls back to batch subscribe.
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

}
