package com.ixneren.reader.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import butterknife.Bind;

import app.chain.action.base.ActionChecker;
import app.core.base.util.DisplayUtil;
import app.core.reader.check.LoginCheck;
import app.core.reader.check.LoginCondition;
import app.core.reader.check.UserCheck;
import app.core.reader.store.local.config.ReaderConfig;
import app.core.reader.store.local.config.ReaderSettings;
import app.util.ActivityStack;
import app.util.DialogUtils;
import app.util.LogUtils;
import app.util.ParagraphPopupHelper;
import app.util.PreferenceHelper;
import app.util.RequestHelper;
import app.util.RewardVideoHelper;
import app.util.SnackbarUtil;
import app.core.reader.util.UserManager;
import app.report.EventCollector;
import app.report.StatisticsTracker;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.interfaces.ReadMenuOptionValueChangeListener;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;
import com.ixneren.reader.lib.reader.view.vertical.YViewBiz;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.base.Volume;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ReadViewRepaintEvent;
import com.ixneren.reader.support.ReaderLongPressEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.SuccessSubscribeEvent;
import com.ixneren.reader.ui.contract.BookReadContract;
import com.ixneren.reader.ui.presenter.BookReadPresenter;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.view.reader.internal.LockView;
import com.itangyuan.application.config.TangYuanReadConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

public class ReaderMainActivity extends BaseActivity implements ReaderView.RectClickCallback, BookReadContract.View, ViewTreeObserver.OnGlobalLayoutListener {
    @Inject
    public BookReadPresenter mPresent;

    public int mProgress;
    public long bookId;
    public long chapterId;
    public final Handler danmakHandler;
    public boolean isCheckedChapterUpdate;
    public ArrayList<Chapter> arrayList;
    public List<ChaptersBean> chapters;
    public ChaptersBean lastChapter;

    public ReaderSettings sharedPrefUtil;
    public BookDirectoryList mBookDirectoryList;

    public boolean isCutOutMode;
    public boolean isMenuOnShow;

    @Bind(R.id.view_reader_horizontal)
    public PaperView horizontalReadView;
    @Bind(R.id.view_reader_vertical)
    public YViewBiz verticalReadView;
    @Bind(R.id.layout_reader_root)
    public View layout_reader_root;
    @Bind(R.id.layout_reader_top_menu_container)
    public FrameLayout topMenuBarContainer;

    public ObjectAnimator mBottomHideAnim;
    public ObjectAnimator mTopHideAnim;
    public PopupWindow mWriteParagraphCommentWindow;
    public ReadMenuOptionValueChangedCallback menuOptionValueChangedListener;
    public ReaderView readerView;
    public int userId;

    public int getOnBookIsBuyed() {
        return 0;
    }

    @Override
    public void showDirectoryIncrement(BookDirectoryList data) {
        // Only a directory reply that was asked for as a chapter-update check is handled here; the
        // flag is cleared at the end, so later replies are ignored.
        if (isCheckedChapterUpdate) {
            hideDialog();
            // An empty increment means no new chapters exist, so the reader leaves for the book
            // end page instead.
            if (data != null && data.data.volumes.size() > 0) {
                for (Volume volume : data.data.volumes) {
                    List<ChaptersBean> chaptersBeans = volume.chapters;
                    if (chaptersBeans != null) {
                        chapters.addAll(chaptersBeans);
                    }
                }
                // Reading resumes at the first chapter of the first returned volume, which must
                // hold at least one chapter.
                chapterId = data.data.volumes.get(0).chapters.get(0).chapterId;
                int position = chapters.size();
                // lastChapter is only replaced when the combined list has more than one entry.
                if (position > 1) {
                    lastChapter = chapters.get(position - 1);
                }

                // Pages and in-chapter progress are reset so start() lays out the new chapter from
                // its beginning.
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


    @Override
    public void showError(Exception e) {
        if (e != null && e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            int code = exception.getCode();
            // For these codes with no usable directory (empty, or a first chapter whose wordCount
            // is -1), the user can only retry or leave; cancel finishes the activity.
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

            // The server's message is shown for every ApiException, including the codes above.
            String displayMessage = exception.getDisplayMessage();
            DialogUtils.showMutedNoticeDialog(mContext, displayMessage);
        }
        // The loading dialog is hidden for any error, including null or non-API exceptions.
        hideDialog();
    }


    /**
     * 用户长按屏幕
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLongPressWindow(ReaderLongPressEvent event) {
        // The paragraph menu needs the loaded directory data, so a long press before it arrives
        // does nothing.
        if (mBookDirectoryList == null || mBookDirectoryList.data == null) {
            LogUtils.e((Object) "mBookDirectoryList is null");
            return;
        }
        getParaComJson();
        mWriteParagraphCommentWindow = ParagraphPopupHelper.showParagraphActionMenu(event, layout_reader_root, getCurrentReaderView(), mBookDirectoryList.data, content -> {
            showDialog();
            Map<String, String> params = new HashMap<>();
            // The comment is tied to the current chapter and to the paragraph selected when the
            // menu opened.
            params.put("addType", "1");
            params.put("bookId", bookId + "");
            params.put("chapterId", getCurrentReadChapterId());
            params.put("paragraphId", event.selectedParagraph.getParagraphId() + "");
            params.put("content", content);
            mPresent.sendParagraphComment(params, event.selectedParagraph);
        });
    }

    public void showReadMenuBars() {
        if (!isCanDo()) {
            return;
        }
        isMenuOnShow = true;
        // A hide animation still running would otherwise finish after the show and hide the bars
        // again.
        if (!isBottomBarNotHiding()) {//隐藏底部动画未执行完则取消
            mBottomHideAnim.cancel();
        }
        if (!isTopBarNotHiding()) {//隐藏顶部动画未执行完则取消
            mTopHideAnim.cancel();
        }

        showTopMenuBar();
        showBottomMenuBar();
        // In cutout mode the window is kept out of fullscreen instead of showing the status bar
        // with a fullscreen layout.
        if (!isCutOutMode) {
            showStatusBar();
            decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        // Teenager mode never shows the menu tips.
        if (MainActivity.sIsTeenagerMode) {
            return;
        }
        if (!sharedPrefUtil.isMenuTipsShown()) {
            showMenuTips();
        }
    }

    public void showTopMenuBar() {
        // This toggles: a visible bar is hidden without animation.
        if (topMenuBarContainer.getVisibility() == View.VISIBLE) {
            topMenuBarContainer.setVisibility(View.GONE);
        } else {
            topMenuBarContainer.setVisibility(View.VISIBLE);
            // Slides the bar in from one bar height above its place over 300 ms.
            ObjectAnimator.ofFloat(topMenuBarContainer, "translationY", -topMenuBarContainer.getHeight(), 0).setDuration(300).start();
            setTopBarChapterName(getCurrentChapter().getChapterName());
        }
    }

    public UserCommentStatusData mUserCommentStatusData;

    @Override
    public void showUserCommentStatus(UserCommentStatusData data) {
        this.mUserCommentStatusData = data;

    }

    @Override
    public void showVedioReadBookCount(UserCanLookVedioADData userCanLookVedioADData) {
        Chapter chapter = readerView.getCurrentChapter();
        UserCanLookVedioADData.DataBean data = userCanLookVedioADData.data;
        // When inspirable is 0 both counts are zeroed, so the chapter shows no video unlocks left.
        if (data.inspirable == 0) {
            chapter.setVedioCount(0);
            chapter.setVedioSumCount(0);
        } else {
            chapter.setVedioCount(data.userSurCount);
            chapter.setVedioSumCount(userCanLookVedioADData.data.userDayLimit);
        }
        // The repaint is queued on the view's thread instead of being run here.
        readerView.post(new RePaintRunable());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void successSubscribe(SuccessSubscribeEvent data) {
        // The directory is reloaded after a purchase so lock states match, keeping the chapter the
        // reader is on.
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
            // The price field is only tracked when a current chapter exists.
            properties.setProperty("kb", chapter.getChapterPrice() + "");
        }
        StatisticsTracker.getInstance().trackEventWithData("click", properties);
    }

    public int theBookIsShelf() {
        // A bookId of -1 is always reported as on the shelf.
        if (bookId == -1) {
            return 1;
        }
        BookShelfDao bookshelfdao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
        //在表中查询记录
        BookShelf bookshelf = (BookShelf) bookshelfdao.queryBuilder().where(BookShelfDao.Properties.Bookid.eq(bookId)).unique();
        if (bookshelf == null) {
            return 0;
        }
        int type = bookshelf.getData_type();
        // Only shelf rows of data_type 2 or 5 count as on the shelf; returns 1 for yes and 0 for
        // no.
        if (type == 2 || type == 5) {
            return 1;
        } else {
            return 0;
        }
    }


    public long mLastTraceReadTime;

    public void traceAddToBookShelf() {
        long timeStamp = System.currentTimeMillis();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("favorite_time", String.valueOf(timeStamp));
        params.put("book_id", String.valueOf(bookId));
        EventCollector.trackEvent("favorite", params);
    }

    public void traceRead() {
        long now = System.currentTimeMillis();
        // Read events are throttled to at most one per 500 ms, and only for non-VIP chapters; the
        // timestamp moves only when an event is sent.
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

    public static void startActivity(Context context, long bookId, long chapterId, int progress, boolean isVolume) {
        Intent intent = new Intent(context, ReaderMainActivity.class)
                .putExtra("bookId", bookId)
                .putExtra("ChapterId", chapterId)
                .putExtra("Volume", isVolume)
                .putExtra("progress", progress);
        // The old reader is looked up before the new one starts, so the instance found is the
        // earlier one.
        Activity activity = ActivityStack.getInstance().getActivityByClass(ReaderMainActivity.class);
        context.startActivity(intent);
        if (activity != null) {
            ReaderMainActivity readerActivity = (ReaderMainActivity) activity;
            final long bookID = readerActivity.getBookId();
            // An earlier reader of the same book is finished so two readers of one book never
            // stack; one of another book stays.
            if (bookID == bookId) {
                readerActivity.finish();
            }
        }
    }

    public static void startActivity(Context context, BookShelf item) {
        // NEW_TASK lets callers start from a non-activity context; CLEAR_TOP brings back an
        // existing reader and drops activities above it.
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
        Intent intent = new Intent(context, ReaderMainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("bookId", bookId)
                .putExtra("ChapterId", chapterId)
                .putExtra("EXTRA_FILEPATH", localBookPath)
                .putExtra("progress", progress);
        context.startActivity(intent);
    }

    public int mSkinStatus;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void successSubscribe(RefreshUserIconEvent data) {
        if (readerView != null) {
            readerView.repaint("");
        }
        // The directory is only reloaded when the logged-in user changed, since purchase state
        // depends on the user.
        if (userId != UserManager.getInstance().getUserId()) {
            userId = UserManager.getInstance().getUserId();
            mPresent.getBookDirectory(bookId);
        }
    }

    public class OnBuyClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The purchase only runs once every checker passes; the single-chapter buy also
            // requires LoginCondition.
            RequestHelper.requestWithInterceptors(mContext, () -> {
                        String priceText = ((LockView) readerView.getLockView()).getBuyText();
                        doBuyBookLogic(priceText, false);
                    }, new ActionChecker[]{new LoginCheck(mContext, 3),
                    new UserCheck(mContext),
                    new LoginCondition(mContext)});
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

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

    public class OnLoginClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, "打开登录页面");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public class OnBuyMonthClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            //埋点
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页", "包月书库链接"));
            OpenVipNewActivity.start(mContext, 2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public class OnADUnlockClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            Chapter currentChapter = getCurrentChapter();
            // Only VIP chapters can be unlocked by video; the current chapter must not be null
            // here.
            if (currentChapter.isVip()) {
                PreferenceHelper.getInstance().put("LOOK_VEDIO_TYPE", 1);
                EventBus.getDefault().post(new ReadViewRepaintEvent(null));
                RewardVideoHelper.checkNetworkAndPlay(mContext, "1010636");
            } else {
                SnackbarUtil.showSnackbarOnCurrentActivity(currentChapter.getChapterName() + "无需解锁");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public class ReadMenuOptionValueChangedCallback implements ReadMenuOptionValueChangeListener {

        @Override
        public void onBrightnessChanged(int value) {
            // Brightness is clamped to at least 10 of 255 so the screen never goes fully dark; for
            // example 128 gives 0.502 and 5 gives 10/255, about 0.039.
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
            // The reader config is reapplied before resizing so the new size is read from current
            // settings; fontSize is in dp.
            ReaderConfig.apply(new TangYuanReadConfig(getApplicationContext()));
            resetFontSize(DisplayUtil.dp2px(ReaderMainActivity.this, fontSize));
        }

        @Override
        public void onLineGapChanged(int lineGapValue) {
            ReaderConfig.apply(new TangYuanReadConfig(getApplicationContext()));
            resetLineGap(lineGapValue);
        }

    }

    public class RePaintRunable implements Runnable {

        @Override
        public void run() {
            getCurrentReaderView().repaint("刷新");
        }
    }

    public class OnAutoCheckListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            CheckBox autoCheckBox = ((LockView) readerView.getLockView()).getAutoCheckBox();
            if (autoCheckBox != null) {
                PreferenceHelper.getInstance().put(Constant.AUTO_CHECK_KEY, autoCheckBox.isChecked());
            }
            rePaint();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private int getNextEnlargeFontSize(int preFontSize) {
        int nextFontSize = 30;
        int diff = 2;

        // Steps up by 2 while below 30, for example 28 gives 30 and 30 stays 30; an odd 29 gives
        // 31.
        if (preFontSize < nextFontSize) {
            nextFontSize = preFontSize + diff;
        } else {
            nextFontSize = preFontSize;
        }

        return nextFontSize;
    }

    private int getNextReduceFontSize(int preFontSize) {
        int nextFontSize = 12;
        int diff = 2;

        // Steps down by 2 while above 12, for example 14 gives 12 and 12 stays 12; an odd 13 gives
        // 11.
        if (preFontSize > nextFontSize) {
            nextFontSize = preFontSize - diff;
        } else {
            nextFontSize = preFontSize;
        }

        return nextFontSize;
    }

    public class SkinLoadListener implements n.a.c_2.b_2 {

        @Override
        public void onFailed(String arg0) {
            // mSkinStatus is -1 after a failed load, 1 while loading and 0 after success; the
            // theme choices are enabled again on failure and success.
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

            // The night mode button follows whether stored setting 69633 equals 69634.
            if (ReaderSettings.getInstance().getInt(69633) == 69634) {
                setNightModeBtnStatus(true);
            } else {
                setNightModeBtnStatus(false);
            }

            setThemeGroupEnable(true);
        }

    }

    public class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (Intent.ACTION_BATTERY_CHANGED.equals(action) && readerView != null) {
                // A missing scale falls back to 100 so the level is read as a percentage.
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);

                if (verticalReadView != null) {
                    // Integer percentage, for example level 45 with scale 50 gives 90.
                    verticalReadView.setBatteryLevel(level * 100
                            / scale);
                }
                if (horizontalReadView != null) {
                    horizontalReadView.setBatteryLevel(level * 100
                            / scale);
                }
            }
        }

    }

    public class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // The timer runs on its own thread, so the work is passed to the handler as message 1.
            danmakHandler.sendEmptyMessage(1);
        }
    }
}
