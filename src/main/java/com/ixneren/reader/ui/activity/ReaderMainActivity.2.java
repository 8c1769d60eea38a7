package com.ixneren.reader.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import app.shared.base.util.DisplayUtil;
import app.shared.main.store.prefs.reader.ReaderSettings;
import app.util.RequestHelper;
import app.util.ViewClickHelper;
import app.util.SnackbarUtil;
import app.report.StatisticsTracker;
import app.shared.main.utils.UserManager;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.ChapterRead;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;
import com.ixneren.reader.lib.reader.view.vertical.YView;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.service.DownloadService;
import com.ixneren.reader.support.ParagraphCommentCountChangeEvent;
import com.ixneren.reader.ui.contract.BookReadContract;
import com.ixneren.reader.ui.presenter.BookReadPresenter;
import com.ixneren.reader.view.reader.BottomMenuBar;
import com.ixneren.reader.view.reader.BottomSettingBar;
import com.ixneren.reader.view.reader.VoiceControllerView;
import com.orhanobut.logger.Logger;
import java.util.List;

import javax.inject.Inject;
import org.json.JSONObject;

/**
 * Reader screen: wires the auto-scroll, bookmark, back and download actions, battery updates,
 * chapter navigation and the show/hide animations of the menu bars.
 */
public class ReaderMainActivity extends BaseActivity
        implements ReaderView.RectClickCallback, BookReadContract.View, ViewTreeObserver.OnGlobalLayoutListener {

    public ReaderView readerView;
    @Inject
    public BookReadPresenter mPresent;
    public BookDirectoryList mBookDirectoryList;

    public long bookId;
    public long chapterId;
    public String mSourceId;
    public String mSourceName;

    public View autoMenuBar;
    public boolean isAutoScrollOn;
    public boolean isReadModeOn;
    public VoiceControllerView mVoiceControllerView;
    public boolean isExitAutoMode;
    public TextView tv_current_autoscroll_speed;
    public int[] speeds;

    public BottomMenuBar mBottomMenuBar;
    public BottomSettingBar mBottomSettingBar;

    public BatteryReceiver batteryReceiver;

    public ReaderSettings sharedPrefUtil;

    public ObjectAnimator mTopHideAnim;
    public ObjectAnimator mBottomHideAnim;

    @Bind(R.id.view_reader_horizontal)
    public PaperView horizontalReadView;

    @Bind(R.id.layout_reader_top_menu_container)
    public FrameLayout topMenuBarContainer;

    @Bind(R.id.layout_reader_bottom_menu_container)
    public FrameLayout bottomMenuBarContainer;

    @Bind(R.id.reader_pop_layer_container)
    public FrameLayout reader_autoscroll_menu_container;

    @Bind(R.id.reader_voice_reader_container)
    public FrameLayout reader_voice_reader_container;


    /**
     * Turns battery broadcasts into a 0 to 100 percentage for both page views.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                if (readerView != null) {
                    // Multiplying before dividing keeps integer math from truncating to 0, e.g.
                    // level 45 with scale 50 gives 4500 / 50 = 90. Scale defaults to 100, so a
                    // missing level reads as 0 percent.
                    int level = intent.getIntExtra("level", 0);
                    int scale = intent.getIntExtra("scale", 100);
                    // Each view is updated on its own, so either one may be absent.
                    if (verticalReadView != null)
                        verticalReadView.setBatteryLevel(level * 100 / scale);
                    if (horizontalReadView != null)
                        horizontalReadView.setBatteryLevel(level * 100 / scale);
                }
            }
        }
    }



    private void initAutoReadMenu() {
        autoMenuBar = LayoutInflater.from(this)
                .inflate(R.layout.view_read_autoscroll_menu_bar, null);
        reader_autoscroll_menu_container.addView(autoMenuBar);
    }


    private void doClicks() {

        tv_current_autoscroll_speed = (TextView) autoMenuBar.findViewById(R.id.tv_current_autoscroll_speed);
        View tv_add_autoscroll_speed = autoMenuBar.findViewById(R.id.tv_add_autoscroll_speed);
        View tv_reduce_autoscroll_speed = autoMenuBar.findViewById(R.id.tv_reduce_autoscroll_speed);
        // 主工具栏自动阅读菜单
        // 减自动阅读速度
        ViewClickHelper.bindClick(tv_reduce_autoscroll_speed, v -> {
            StatisticsTracker.getInstance().trackEventWithData(
                    "ButtonClick", new ButtonClickEvent("自动阅读", "减速"));
            // Stepping down always leaves room to step up again, so the add button is re-enabled
            // before the level changes.
            if (!tv_add_autoscroll_speed.isEnabled())
                tv_add_autoscroll_speed.setEnabled(true);
            int currentSize = sharedPrefUtil.getFontSizeSp(20);
            int currentSizePx = DisplayUtil.dp2px(mContext, currentSize);
            Paint paint = new Paint();
            paint.setAntiAlias(true); //抗锯齿
            paint.setTextSize(currentSizePx);
            // The cast comes before the integer math, e.g. a width of 61.7 becomes 61, then 61 / 3
            // = 20, then 20 * 2 = 40. This value is only the default line spacing passed to
            // getLineSpacing.
            int standardWordSize = (int) paint.measureText("啊") / 3 * 2;

            int currLineSpacing = sharedPrefUtil.getLineSpacing(standardWordSize);
            // The speed level runs from 1 to 10 and defaults to 5. It cannot go below 1.
            int auto_scroll_speed_level = sharedPrefUtil.getInt("auto_scroll_speed_level", 5);
            if (auto_scroll_speed_level > 1) {
                auto_scroll_speed_level--;
            }

            // The level is 1-based while speeds is indexed from 0, so speeds needs at least 10
            // entries.
            int i = speeds[auto_scroll_speed_level - 1];
            // Scroll speed is line height times the level's speed, divided by 60 with integer
            // division. For example, font 60 px plus spacing 40 px at speed 30 gives 100 * 30 / 60
            // = 50.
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
            // Stepping up always leaves room to step down, so the reduce button is re-enabled.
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

            // Capped at 10, which matches the disable check below.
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
                    if (readerView instanceof YView) {
                        // isAutoScrollOn must be cleared before hideAutoScrollMenuBar. Otherwise
                        // that call would save auto_scroll as true and restart scrolling.
                        isAutoScrollOn = false;

                        sharedPrefUtil.putBoolean("auto_scroll", false);

                        ((YView) readerView).stopScroll();
                    }

                    hideAutoScrollMenuBar();
                    int showReadSettingId = sharedPrefUtil.getInt(
                            "AUTO_SCROLL_LAST_CHECK_RADIO_ID", R.id.rb_fz);
                    // Restores the page animation remembered when auto-scroll started. The rb_sx
                    // id is left unapplied.
                    if (showReadSettingId != R.id.rb_sx) {
                        mBottomSettingBar.setAnim(showReadSettingId);
                    }
                    isExitAutoMode = true;
                }
        );


        // 添加书签
        ViewClickHelper.bindClick(findViewById(R.id.top_bar_chapter_catalog_action),
                v -> {
                    RequestHelper.request(mContext, () -> {
                                // A bookId of -1 marks a local book, which cannot hold bookmarks.
                                if (bookId == -1) {
                                    SnackbarUtil.showSnackbarForActivityClass(TAG, "本地书籍暂无法保存书签！");
                                } else {

                                    mPresent.addBookmark(bookId, getCurrentReadChapterId(), authorId + "");

                                }


                            }
                    );

                });


        ViewClickHelper.bindClick(findViewById(R.id.top_bar_action_back), v -> {
            StatisticsTracker.getInstance().trackEventWithData(
                    "ButtonClick", new ButtonClickEvent("阅读页顶部菜单", "返回退出"));
            //未登录用户
            if (UserManager.getInstance().getLoginState() == 0) {
                finish();
            }
            //已登录
            else {
                // A logged-in user whose book is not on the shelf is offered the collection
                // dialog, unless no chapter is loaded, in which case the screen just closes.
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


    private void download() {

        RequestHelper.request(mContext, () -> {
            // Both caches are cleared before being filled, so keys from an earlier event do not
            // leak into this one.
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
                // The purchase and subscription checks run only when the bottom button shows one
                // of these two labels. Any other label goes straight to the chapter download
                // screen.
                if ("优惠下载全本".equals(mBottomMenuBar.getButtonText(true)) ||
                        "免费下载".equals(mBottomMenuBar.getButtonText(true))) {
                    //是选择全本
                    if (mBookDirectoryList.data.getIsChoice().id == 1) {
                        //不是vip
                        if (mBookDirectoryList.data.memberType != 2) {
                            // A book already bought or in a limited free period downloads at once.
                            // A subscribed book offers a choice of type. Otherwise the one-book
                            // purchase dialog opens.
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






    public String fontURL;

    private void downloadFontFile(String classify) {


        SnackbarUtil.showSnackbarForActivityClass(TAG,"已启动进程开始下载");
        Intent intent = new Intent(mContext, DownloadService.class);
        // classify is both the URL suffix and the saved file name.
        intent.putExtra("DOWN_URL", fontURL + classify);
        intent.putExtra("FILE_NAME", classify);
        startService(intent);
        radioGroupFontDelayClearCheck();
    }


    private void exitVoiceRead() {

        // Switches the timer option to off first, then restores the page animation saved when
        // voice reading began, unless that saved id is rb_noanim.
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
                        // event.status is added as a delta to the count. Only the first paragraph
                        // with a matching id is changed.
                        para.setCommentCount(para.getCommentCount() + event.status);
                        rePaint();
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public boolean finished;

    private void finishRead() {
        // Progress is saved first, while the article is still loaded and not yet freed.
        saveReadProgress();
        if (readerView != null && readerView.getArticle() != null) {
            readerView.getArticle().freeMemory();

        }
        if (horizontalReadView != null) {
            horizontalReadView.releaseResources();
            horizontalReadView.recycleBitmaps();
        }
        if (batteryReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. Catching it lets the rest of the teardown finish.
            try {
                unregisterReceiver(batteryReceiver);
            } catch (IllegalArgumentException e) {
                Logger.e(e);
            }
        }
        finished = true;

    }


    public int mProgress;

    private JSONObject getParaComJson() {
        JSONObject object = new JSONObject();
        // If any step fails, for example a chapter id that is not a number, the keys already put
        // are kept. The partial object is still stored as SUPER_PROPERTIES.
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


    private void goToLastChapter() {
        ChapterRead prevChapt = getCurrentChapter();
        // A preId above 0 means a previous chapter exists. Otherwise nothing happens.
        if (prevChapt.getPreId() > 0) {
            if (bookId == -1) {
                // For local books the chapter id is parsed as a number, and the seek bar gets id -
                // 2 here but the id itself when moving forward. For example, id 5 gives 3 going
                // back and 5 going forward.
                setSeekBarLocalReadProgress(Integer.valueOf(getCurrentChapter().getChapterId()) - 2, false);
            } else {
                setReaderProgress(readerView.getArticle().getPreviousChapter().getChapterName());
            }


            chapterId = prevChapt.getPreId();
            // The previous chapter opens from its start.
            mProgress = 0;
            readerView.loadPreviousChapter();
        }
    }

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

    private void gotoChapterCommentList() {
        String chapterName = "";
        String chapterId = "";
        // Falls back to the activity's current chapter when the article has none.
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

    private void hiddenAll() {
        mBottomMenuBar.setLocalReaderProgressVisible(View.GONE);
        if (mBottomMenuBar != null) {
            mBottomMenuBar.showProgressName("", false);
        }
    }

    private void hideAutoScrollMenuBar() {
        reader_autoscroll_menu_container.setVisibility(View.GONE);

        // Hiding the menu resumes scrolling when auto-scroll is still on in the vertical view, and
        // stores that state.
        if (isAutoScrollOn && readerView instanceof YView) {


            sharedPrefUtil.putBoolean("auto_scroll", true);
            ((YView) readerView).autoScroll();

        }

    }


    private void hideBottomBar() {
        // Slides the bar down by its own height. It is set to GONE only when the animation ends,
        // so it stays visible while moving. A new animator is built on every call.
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

    private void hideTopBar() {
        // A negative height slides the top bar up and out of view. GONE is set only after the 300
        // ms slide finishes.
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


    public int authorId;


}
