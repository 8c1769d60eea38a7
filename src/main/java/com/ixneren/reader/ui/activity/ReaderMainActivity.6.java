package com.ixneren.reader.ui.activity;

import android.animation.ObjectAnimator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import app.core.base.reader.engine.callback.InitChapterHelperCallBack;
import app.core.base.reader.engine.prefs.ReaderSettings;
import app.util.BookRewardRouter;
import app.util.DensityUtil;
import app.util.DialogUtils;
import app.core.base.util.NavigationBarUtil;
import app.util.PreferenceHelper;
import app.util.RxUtils;
import app.util.ScreenUtil;
import app.report.StatisticsTracker;
import app.voice.SpeechPlayer;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.receive.VoiceTaskReceiver;
import com.ixneren.reader.receive.listener.CustomPhoneStateListener;
import com.ixneren.reader.ui.contract.BookReadContract;
import com.ixneren.reader.ui.dialog.ReminderWithAdDialog;
import com.ixneren.reader.ui.presenter.BookReadPresenter;
import com.ixneren.reader.view.reader.BottomSettingBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class ReaderMainActivity extends BaseActivity implements ReaderView.RectClickCallback, BookReadContract.View, ViewTreeObserver.OnGlobalLayoutListener {
    @Bind(R.id.layout_reader_bottom_menu_container)
    public FrameLayout bottomMenuBarContainer;
    @Bind(R.id.fl_tips_1)
    public View fl_tips_1;
    @Bind(R.id.fl_tips_2)
    public View fl_tips_2;
    @Bind(R.id.iv_tips_2_1)
    public ImageView iv_tips_2_1;
    @Bind(R.id.iv_tips_2_2)
    public ImageView iv_tips_2_2;

    public long chapterId;

    public long bookId;

    public String mFilePath;
    public List<ChaptersBean> chapters;
    public ArrayList<Chapter> arrayList;
    public int retryCount;

    public int authorId;
    public int userId;
    public int mProgress;
    public boolean hasChapterId;
    public boolean isFirstShowContent = false;
    public CustomPhoneStateListener customPhoneStateListener;
    public BookDirectoryList mBookDirectoryList;
    public Timer danmakuTimer;
    public MyTimerTask mTimerTask;
    public boolean lastNavigationBarShowStatus;

    @Inject
    public BookReadPresenter mPresent;
    public Chapter mCurrentChapter;

    public InitChapterHelperCallBack mInitChapterHelperCallBack;
    public int mReaderTime;

    public ReaderView readerView;
    public BottomSettingBar mBottomSettingBar;
    public ReaderSettings sharedPrefUtil;


    public static void startActivity(Context context, long bookId, long chapterId, int fromWhere) {
        startActivity(context, bookId, chapterId, fromWhere, false);
    }

    /**
     * Only asks when the book is not on the shelf and the directory has loaded; otherwise it
     * finishes at once. Close finishes the activity. OK only starts the add and shows the loading
     * dialog; it does not finish here.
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
                    // getProgress returns -1 when no progress is known; it is stored as 0.
                    int progress = readerView.getProgress();
                    int readProgress = progress == -1 ? 0 : progress;
                    mPresent.addBooshelf(bookId, getCurrentReadChapterId(), "" + authorId, readProgress, true);
                    ReaderMainActivity.this.showDialog();
                    traceAddToBookShelf();
                }
            });
            // The recommendation is only attached when free content is shown and the shared config
            // carries one. It is set after show(), so it updates a dialog that is already visible.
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

    private void showMenuTips() {
        fl_tips_2.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_tips_2_2.getLayoutParams();
        if (!ScreenUtil.hasNavigationBar(mContext)) {
            params.setMargins(0, ScreenUtil.getNavigationBarHeight(mContext), DensityUtil.dp2px(mContext, 26), 0);
        }
        iv_tips_2_2.setLayoutParams(params);

        // The menu tip is recorded as shown as soon as it is displayed.
        sharedPrefUtil.setMenuTipShown(true);
        iv_tips_2_1.setVisibility(View.GONE);
    }

    private void showParaCommentTips() {
        if (!sharedPrefUtil.isParaCommentTipShown()) {
            PreferenceHelper.getInstance().getBoolean("TEENAGERMODE", false);
        }
    }

    private void showRewardBookDialog() {
        // eventProperties is a shared static map. It is cleared first so keys from earlier events
        // are not sent with this one. mBookDirectoryList.data must be non-null here.
        StatisticsTracker.eventProperties.clear();
        StatisticsTracker.eventProperties.put("BookID", String.valueOf(bookId));
        StatisticsTracker.eventProperties.put("BookName", mBookDirectoryList.data.bookName);
        StatisticsTracker.eventProperties.put("Source", "Reader");
        BookRewardRouter.showRewardDialog(mContext, "" + bookId);
    }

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


    private void showSettingBar() {
        bottomMenuBarContainer.removeAllViews();
        bottomMenuBarContainer.addView(mBottomSettingBar);
        // Slides the bar up from one container height below its place to 0 over 300 ms.
        ObjectAnimator.ofFloat(bottomMenuBarContainer, "translationY", bottomMenuBarContainer.getHeight(), 0).setDuration(300).start();

        // 20 is the font size used when none has been saved.
        mBottomSettingBar.setFontSize(sharedPrefUtil.getFontSize(20));
        hideTopBar();
    }

    /**
     * 开始重新设置章节信息
     */
    private void start() {
        // Builds the reader's chapter list from the directory, but only when arrayList is still
        // empty. hasChapterId starts true, so a list that is already filled skips the rebuild and
        // counts as containing chapterId. It is false only when a fresh build finds no chapter
        // with that id.
        Disposable disposable = RxUtils.subscribe(Observable.just(chapters)
                .map(chapterBeans -> {
                    hasChapterId = true;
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
                            // A bookId of -1 marks a local book. The retry branch in onNext also
                            // skips such books.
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
                            // An unpublished chapter is always shielded and never VIP, whatever
                            // its free flag says.
                            if (chapter.hasPublished()) {
                                charpter.setVip(chapter.free != 1);
                                charpter.setShielded(false);
                            } else {
                                charpter.setVip(false);
                                charpter.setShielded(true);
                            }
                            // freeEndTime is only copied for free chapters; other chapters keep
                            // the Chapter default.
                            if (chapter.free == 1) {
                                charpter.setFreeEndTime(chapter.freeEndTime);
                            }
                            charpter.setNextId(chapter.nextChapterId);
                            charpter.setPreId(chapter.lastChapterId);
                            charpter.setChapterName(chapterName);

                            // mCurrentChapter is only set when the requested chapter is a VIP
                            // chapter, meaning it is published and not free. Otherwise it keeps
                            // its previous value.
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
                // On an empty list this returns without hiding the loading dialog and without
                // setting isFirstShowContent.
                if (arrayList == null || arrayList.size() == 0) {
                    return;
                }
                // Frees the memory held by the previously loaded article before the new chapter
                // list is handed over.
                if (readerView != null && readerView.getArticle() != null)
                    readerView.getArticle().freeMemory();
                if (arrayList != null) {
                    //章节id不存在
                    //提示并重新获取数据
                    if (chapterId > 0 && !hasChapterId && bookId != -1) {
                        // Recovers a missing chapter id at most once per retryCount. The first
                        // time, it reloads the directory and returns with the loading dialog still
                        // shown. After that, it opens the first chapter in the list. Parsing is
                        // safe there because every chapter id was written as chapter.chapterId +
                        // "".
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
                    // A width of 0 means the view has not been laid out yet, so onChapterLoaded
                    // waits for the first global layout. The listener removes itself before doing
                    // any work, so it fires only once. The API 16 split is needed because
                    // removeOnGlobalLayoutListener does not exist below API 16.
                    if (readerView.getWidth() <= 0) {
                        readerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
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
                // The first display shows fl_tips_1 and records it, so that tip appears only once;
                // later displays go to the paragraph-comment tip.
                isFirstShowContent = true;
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


    private void startTask() {
        AlarmManager alarmMgr;
        PendingIntent alarmIntent;

        alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, VoiceTaskReceiver.class);
        // The wake-up time is wall-clock time plus mReaderTime in milliseconds. Because it uses
        // RTC_WAKEUP, a change to the system clock moves when it fires.
        long ltime = System.currentTimeMillis() + mReaderTime;
        // Request code 0 with FLAG_CANCEL_CURRENT means each call replaces any pending
        // VoiceTaskReceiver alarm rather than adding a second one.
        alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Android 6.0 and later use the idle-allowed variant so Doze does not hold the alarm back.
        // From KitKat, set() is inexact, so setExact is used instead.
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
        // This does nothing once stopTimer has cancelled and nulled danmakuTimer. A cancelled
        // Timer cannot schedule again, so a new one must be assigned first.
        if (danmakuTimer == null) {
            return;
        }
        // The previous task is cancelled first so only one task posts to the handler. The new one
        // runs after 1 s and then every 30 s.
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = new MyTimerTask();
        danmakuTimer.schedule(mTimerTask, 1000, 30 * 1000);
    }

    /**
     * The traffic tip appears until the user confirms it once. Cancel stops the player and does
     * not start reading aloud. Confirm clears the flag, so later calls go straight to
     * initVoiceManager.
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
     * The Timer is cancelled and nulled so startTimer cannot schedule on a dead Timer. The task is
     * nulled so a later startTimer does not cancel it twice.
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
        // LISTEN_NONE stops all callbacks to this listener. The null checks let this run even if
        // the listener was never registered.
        if (null != tm && customPhoneStateListener != null) {
            tm.listen(customPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    public class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            //发送消息将执行任务放到主线程更新UI
            danmakHandler.sendEmptyMessage(1);
        }
    }
}
