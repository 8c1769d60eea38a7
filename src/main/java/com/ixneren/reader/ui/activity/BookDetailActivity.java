/*
 * Shows one book's detail page as a refreshable list fed by a presenter, and drives the read,
 * add-to-shelf, download, purchase, reward and share actions around it. configViews wires the
 * list, its scroll and detach listeners and the buttons, then calls onRefresh, which asks the
 * presenter for page 1. showBookDetail keeps the header book, sets the read and download buttons,
 * appends the items and, while start is 1, calls onLoadMore for more. A whole-book download adds
 * the book to the shelf, fetches the directory and starts one download service per chapter, while
 * per-chapter status maps on the application object feed the percentage shown by download events.
 * Static maps on StatisticsTracker carry source parameters between screens, so several methods
 * clear and refill them just before navigating.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.ui.dialog.MessageDialog;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.util.RequestHelper;
import app.util.LargeAmountRewardHelper;
import app.util.ChannelFeatureHelper;
import app.util2.ScreenUtil;
import app.util.ViewClickHelper;
import app.util.PreferenceHelper;
import app.util.StatusBarUtil;
import app.util.DateUtils2;
import app.util.DensityUtil;
import app.util.TimeFormatUtil;
import app.util.DialogUtils;
import app.util.SnackbarUtil;
import app.util2.FileUtils2;
import app.util.UiUtils;
import app.util.BookRewardRouter;
import app.core.common.util.UserManager;
import app.report.StatisticsTracker;
import app.report.StatisticsReporter;
import app.report.EventCollector;
import app.reader.common.share.ShareHelper;

import com.aliyun.player.IPlayer;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookBuyStatusData;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.PlanningRankData;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.base.OnebookBean;
import com.ixneren.reader.model.base.Volume;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.service.ChapterDownloadService;
import com.ixneren.reader.support.BookDetailVideoEvent;
import com.ixneren.reader.support.BookDetailsDashangEvent;
import com.ixneren.reader.support.DownloadChapterSuccessEvent;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.RefreshAvatarEvent;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.ShowLargeAmountRewardNoticeEvent;
import com.ixneren.reader.support.SuccessSubscribeEvent;
import com.ixneren.reader.ui.adapter.BookDetailRecyclerViewAdapter;
import com.ixneren.reader.ui.contract.BookDetailContract;
import com.ixneren.reader.ui.dialog.DreamIntegrationDialog;
import com.ixneren.reader.ui.presenter.BookDetailPresenter;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.view.video.AliYunVideoPlayerView;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.OpenHistory;
import test.greenDAO.dao.BookShelfDao;
import test.greenDAO.dao.OpenHistoryDao;

/**
 * Each list item is a BookDetailResult.DataBean whose type string picks its row; implementing the
 * contract view lets the presenter deliver detail pages, the directory, purchase results and shelf
 * results back into this activity.
 */
public class BookDetailActivity extends BaseRVActivity<BookDetailResult.DataBean> implements BookDetailContract.View {

    /**
     * Intent extra keys written by the static startActivity helpers and read back in initDatas.
     */
    public static final String INTENT_ID = "bookId";
    public static final String INTENT_TITLE = "bookName";
    public static final String INTENT_INDEX = "index";
    public static final String INTENT_TASK = "task";

    /**
     * Created at most once, in showBookDetail, for a time-limited discount; it keeps ticking
     * across refreshes and is cancelled only in onDestroy.
     */
    public CountDownTimer countDownTimer;

    /**
     * Filled by setupActivityComponent through the app component, attached in configViews before
     * the first request and detached in onDestroy.
     */
    @Inject
    public BookDetailPresenter bookDetailPresenter;

    @Bind(R.id.ll_read)
    public View ll_read;
    @Bind(R.id.tv_add_bookshelf)
    public TextView tv_add_bookshelf;
    @Bind(R.id.tv_read)
    public TextView tv_read;
    @Bind(R.id.tv_read_tip)
    public TextView tv_read_tip;
    @Bind(R.id.tv_download)
    public TextView tv_download;

    /**
     * 标题
     */
    @Bind(R.id.tv_center)
    public TextView tv_title;

    @Bind(R.id.iv_right)
    public ImageView iv_right;

    //错误容器
    @Bind(R.id.error)
    public FrameLayout mErrorView;

    /**
     * 顶部
     */
    @Bind(R.id.topbar)
    public View topbar;

    /**
     * Book id exactly as passed in the intent, already trimmed by startActivity; several paths
     * parse it with Long.parseLong, and theBookIsShelf treats "-1" as always shelved.
     */
    public String bookId;
    public String title;
    /**
     * Refreshed from MainActivity's account info just before a buy dialog opens; stays 0 when no
     * account info has been loaded, so any positive price then shows the insufficient-balance
     * prompt.
     */
    public int balance = 0;
    /**
     * Set to true by insertDB's observer once the open-history row has been written or updated.
     */
    public boolean isInsertDb = false;
    public boolean isForTask = false;
    /**
     * Header book from the first page; null until that page arrives, which is why the scroll
     * listener, startRead, addBookshelf, share and download return early when it is missing.
     */
    public BookDetailResult.DataBean.BookInfo mBookDetail;
    public RecyclerView.RecycledViewPool mRecycledViewPool;

    /**
     * User id compared with 0 in setDownLoadBtnStatus to choose between a local file check and the
     * fixed discount label; refreshed after a subscription or a type-4 reward event.
     */
    public int uid;
    /**
     * Captured from the "firstChapter" item so startReaderNextChapter knows the following chapter
     * id.
     */
    public ChapterInfo.Chapter firstChapter;
    public static final int CLICK_TYPE_DOWNLOAD = 1;
    public static final int CLICK_TYPE_PAYMENT = 2;
    public static final int CLICK_TYPE_HONGBAO = 3;
    /**
     * Single player kept for the whole activity; getPlayerView builds it from the application
     * context, and destroyVideoPlayer releases it and clears this field.
     */
    public AliYunVideoPlayerView mPlayerView;
    public int mAuthorId;
    @Bind(R.id.default_container)
    public FrameLayout default_container;
    @Bind(R.id.iv_scroll_to_top)
    public ImageView mIvScrollToTop;
    //第一章正文位置
    public int mFirstChapterContentPosition = -1;

    @Bind(R.id.vs_large_amount_reward)
    public ViewStub mVSLargeAmountReward;
    public ViewGroup mVGLargeAmountReward;
    /**
     * Source book id and name are copied once in initDatas, so later screens that overwrite the
     * shared pageSourceParams map do not change what this page reports.
     */
    public String mSourceId;
    public String mSourceName;


    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail;
    }


    @Override
    public void initToolBar() {
    }

    @Override
    public void configViews() {
        // Makes the status bar transparent and lays content out behind it; the top bar is then
        // padded by the status-bar height in setTopbarLocation.
        StatusBarUtil.setStatusBarColor(this, 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // On ROMs flagged by ChannelFeatureHelper the dark status-bar mode goes through the
        // helper; elsewhere the visibility flags are set again with LIGHT_STATUS_BAR added, and
        // the fullscreen flag is repeated because this call replaces the whole flag set.
        if (ChannelFeatureHelper.isSpecialRom()) {
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        // Must come before onRefresh below, since that call starts the first presenter request
        // whose results come back through this view.
        bookDetailPresenter.attachView(this);

        // Moves where the pull-to-refresh spinner comes to rest down to 128dp from the top.
        mRecyclerView.getSwipeToRefresh().setProgressViewEndTarget(false, DensityUtil.dp2px(mContext, 128));
        setTopbarLocation();
        // Sets the shelf button from the local database at once, without waiting for the network.
        isInShelf();
        // A pool owned by the activity, so createHolderByViewType can put pre-built holders into
        // the same pool the RecyclerView draws from.
        mRecycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.getRecyclerView().setRecycledViewPool(mRecycledViewPool);

        initAdapter(BookDetailRecyclerViewAdapter.class, true, false);
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scroll events can fire before the first page arrives; the title handling below
                // reads mBookDetail.bookName.
                if (mBookDetail == null) {
                    return;
                }
                // Shows the solid title bar once the list has scrolled past the header minus the
                // 44dp bar; e.g. a 600px header at density 3 (44dp = 132px) switches at a distance
                // of 468px.
                int distance = getScollYDistance();
                //滚动距离超过顶部布局高度减标题栏高度时显示标题栏
                View topLayout = mRecyclerView.getChildAt(0);
                if (topLayout != null) {
                    View titleLayout = topLayout.findViewById(R.id.cl_top1);
                    if (titleLayout != null) {
                        if (distance >= titleLayout.getHeight() - DensityUtil.dp2px(mContext, 44)) {
                            setTitleBarShow();
                        } else {
                            setTitleBarHidder();
                        }
                    }
                }

                //按住拉动， dy =0，向上拉，dy>0, 向下拉，dy<0
                TextView tvShowAll = (TextView) mRecyclerView.findViewById(R.id.tv_show_all);
                // When the expand/collapse label is no longer among the attached views, the first
                // chapter's content is off screen, so the scroll-to-top button is hidden.
                if (tvShowAll == null) {
                    if (mIvScrollToTop.getVisibility() == View.VISIBLE) {
                        setScrollToTopButtonVis(View.GONE);
                    }
                } else if (dy != 0 && tvShowAll.getText().toString().contains("继续阅读")) {
                    int firstChildVisiblePosition = ((LinearLayoutManager) mRecyclerView.getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
                    setScrollToTopButtonVis(firstChildVisiblePosition == mFirstChapterContentPosition ? View.VISIBLE :
                            View.GONE);
                }
            }

        });
        //针对播放器
        mRecyclerView.getRecyclerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            // Only detaches matter here; attaching needs no action.
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When the first header row, which hosts the video, scrolls out of the window, the
                // player is moved to default_container so it does not stay inside a recycled row.
                if (mRecyclerView != null && mRecyclerView.getRecyclerView() != null) {
                    RecyclerView.ViewHolder viewHolder = mRecyclerView.getRecyclerView().getChildViewHolder(view);
                    if (viewHolder instanceof BookDetailRecyclerViewAdapter.DetailHeader0Holder &&
                            getPlayerView() != null) {
                        movePlayerToDefaultPosition();
                    }
                }
            }
        });
        ((BookDetailRecyclerViewAdapter) mAdapter).setCallBack(this::setScrollToTopButtonVis);
        // First load; later loads come from pull-to-refresh, login and subscription events.
        onRefresh();

        // Read button: opens the reader, then reports click code 7 with the URL-encoded
        // "worksid=<bookId>" string.
        ViewClickHelper.onClick(ll_read, v -> {
            startRead();
            StatisticsReporter.getInstance().reportDefaultClick(7, URLEncoder.encode("worksid=" + bookId,
                    "UTF-8"));
        });
        // Download button: runs the purchase/download decision in download(), then reports click
        // code 6.
        ViewClickHelper.onClick(tv_download, v -> {
            download();
            StatisticsReporter.getInstance().reportDefaultClick(6, URLEncoder.encode("worksid=" + bookId,
                    "UTF-8"));
        });

        // Collapses the expanded first chapter: restores the fade mask, scrolls back to the
        // content row, limits the text to 7 lines and resets the label and arrow to the "展开全部内容"
        // state before hiding itself.
        ViewClickHelper.onClick(mIvScrollToTop, v -> {
            TextView tvContent = (TextView) mRecyclerView.findViewById(R.id.tv_chapter_content);
            TextView view = (TextView) mRecyclerView.findViewById(R.id.tv_show_all);
            View mask = mRecyclerView.findViewById(R.id.chapter_content_mask);
            if (mask != null) {
                mask.setVisibility(View.VISIBLE);
            }
            mRecyclerView.scrollToPosition(mFirstChapterContentPosition);
            if (tvContent != null) {
                tvContent.setMaxLines(7);
            }

            if (view != null) {
                view.setText("展开全部内容");
                Drawable arrow_down = mContext.getResources().getDrawable(R.drawable.filter_arrow_down_gray);
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow_down, null);
            }
            setScrollToTopButtonVis(View.GONE);
        });
    }

    @Override
    public void initDatas() {
        // Reads the user id once here; only successSubscribe and the type-4 reward event refresh
        // it later.
        uid = UserManager.getInstance().getUid();

        Properties properties;
        // Source values are read before this book's own details overwrite the shared map
        // (showBookDetail puts "BookName" there).
        mSourceId = StatisticsTracker.pageSourceParams.get("SourceBookID");
        mSourceName = StatisticsTracker.pageSourceParams.get("SourceBookName");
        bookId = getIntent().getStringExtra(INTENT_ID);
        title = getIntent().getStringExtra(INTENT_TITLE);
        isForTask = getIntent().getBooleanExtra(INTENT_TASK, false);
        // Impression record with event id F01 for this book, completed with common fields by the
        // tracker.
        properties = new Properties();
        properties.setProperty("eventid", "F01");
        properties.setProperty("bookid", "" + bookId);
        StatisticsTracker.getInstance().fillCommonProperties("impression", properties);
    }

    @Override
    public void onLoadMore() {
        // Requests the page held in start; the base class handles the paging state before this
        // runs.
        super.onLoadMore();
        bookDetailPresenter.getBookDetail(bookId, start);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Drops pending presenter work before resetting start to 1, so the fresh page 1 request is
        // the one being served.
        bookDetailPresenter.dispose();
        start = 1;
        bookDetailPresenter.getBookDetail(bookId, start);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showBookDetail(final BookDetailResult response) {

        if (start == 1) {
            if (response.data != null && response.data.size() > 0) {
                // Clears the title so setTitleBarShow, which only fills an empty title, can put
                // the book name there later.
                tv_title.setText("");
                //拿到书的详情信息
                BookDetailResult.DataBean.BookInfo book = response.data.get(0).bookTop;
                if (book != null) {
                    mBookDetail = book;
                    // item_type comes from the launching intent, not from the server, and is
                    // copied into share, download and vote events.
                    mBookDetail.item_type = getIntent().getStringExtra("item_type");

                    StatisticsTracker.getInstance().trackBookScreen(BookDetailActivity.this, book);
                    mAuthorId = mBookDetail.authorId;
                    title = mBookDetail.bookName;
                    // Publishes the name for later screens that read pageSourceParams.
                    StatisticsTracker.pageSourceParams.put("BookName", title);
                }
            }
        }

        if (response.data != null) {
            for (BookDetailResult.DataBean data : response.data) {
                // Each recommended book is tagged with this book's id and the intent's item_type
                // as its origin, for the analytics sent when it is opened.
                if ("recommendBook".equals(data.type) && data.recommendBook != null) {
                    for (BookDetailResult.DataBean.RecommendBookInfo.RecommendBean recommendBean : data.recommendBook
                            .recommendBook) {
                        recommendBean.original_item_id = bookId;
                        recommendBean.original_item_type = getIntent().getStringExtra("item_type");
                    }

                } else if ("firstChapter".equals(data.type)) {
                    firstChapter = data.firstChapter;
                } else if ("oneBook".equals(data.type)) {
                    // The oneBook branch reads mBookDetail, so it relies on the header item having
                    // arrived on an earlier or the same page.
                    OnebookBean oneBook = data.oneBook;
                    mBookDetail.onebook = oneBook;
                    setDownLoadBtnStatus(oneBook);
                    int isChargeType = mBookDetail.getIsChoice().id;
                    int bookType = mBookDetail.getIsChoice().id;
                    if (mBookDetail.getIsChoice().id == 0) {
                        int isVIPBookType = mBookDetail.getIsVIP().id;
                    }

                    // Free means both the choice id and the VIP id are 0; a non-zero limitFree
                    // means a channel promotion makes it free.
                    boolean isFree = mBookDetail.getIsChoice().id == 0 && mBookDetail.getIsVIP().id == 0;
                    boolean channelFree = mBookDetail.limitFree != 0;

                    // A discount exists when price differs from originalPrice; with isTimeLimit 1
                    // the tip line shows a countdown instead of changing the read label.
                    boolean freeLimit = oneBook != null && oneBook.price != oneBook.originalPrice;
                    if (freeLimit && oneBook.isTimeLimit == 1) {
                        tv_read_tip.setVisibility(View.VISIBLE);
                        // Remaining time in milliseconds; the channel promotion's end time takes
                        // precedence over the book's own. E.g. an end one hour away gives
                        // 3,600,000 and a tick every 1000 ms.
                        long currentTime = System.currentTimeMillis();
                        long interval = 0;
                        if (channelFree) {
                            interval = mBookDetail.channelLimitFree.endTime - currentTime;
                        } else {
                            interval = oneBook.endTimeValue - currentTime;
                        }
                        // Only one timer is ever created, and none when the end time is already
                        // past (interval 0 or less).
                        if (countDownTimer == null && interval > 0)
                            countDownTimer = new CountDownTimer(interval, 1000) {
                                @Override
                                public void onTick(long l) {
                                    // While another activity is on top, ticks skip the text update
                                    // but the timer keeps running.
                                    if (!UiUtils.isActivityOnTop(mContext, BookDetailActivity.class.getName())) {
                                        return;
                                    }
                                    tv_read_tip.setText("限时特惠:" + TimeFormatUtil.formatCountdown(l));
                                }

                                @Override
                                public void onFinish() {
                                    tv_read_tip.setText("");
                                    tv_read_tip.setVisibility(View.GONE);
                                }
                            }.start();
                    } else {
                        // Without a running discount, the read label says "免费阅读" for free or
                        // channel-free books and "开始阅读" otherwise.
                        if (channelFree || isFree) {
                            tv_read.setText("免费阅读");
                        } else {
                            tv_read.setText("开始阅读");
                        }
                    }
                }
            }

            // No whole-book offer has been seen yet, so the download button falls back to the
            // plain "下载" chapter-download label; a later oneBook item overrides it.
            if (mBookDetail != null && mBookDetail.onebook == null) {
                setDownLoadBtnStatus(null);
            }
        }
        addData(response.data);
        // Recomputed over all adapter items after each append, because the chapter content row may
        // arrive on any page.
        mFirstChapterContentPosition = -1;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getViewType(i) == 11) {
                mFirstChapterContentPosition = i;
                break;
            }
        }

        //分离出来 再去请求
        if (response.data != null && response.data.size() > 0 && start == 1) {
            onLoadMore();
        }
    }

    @Override
    public void showBookDirectory(BookDirectoryList response) {
        if (response != null && response.data != null && response.data.volumes != null && response.data.volumes
                .size() > 0) {
            Map<String, HashMap<String, Integer>> sourceCounts = ReaderApplication.getInstance().sourceCounts;
            // Keys are strings; the same "" + bookId form is used when reading the map back.
            if (!sourceCounts.containsKey("" + bookId)) {
                sourceCounts.put("" + bookId, new HashMap<String, Integer>());
            }
            HashMap<String, Integer> sourceCount = sourceCounts.get("" + bookId);
            long chapte_update = 0;
            for (Volume volume : response.data.volumes) {
                List<ChaptersBean> chapters = volume.chapters;
                for (ChaptersBean chapter : chapters) {
                    // A chapter already in the map keeps its status, so a repeat download does not
                    // reset finished chapters to 0.
                    if (!sourceCount.containsKey("" + chapter.chapterId))
                        sourceCount.put("" + chapter.chapterId, 0);
                    // One service start per chapter, e.g. two volumes of 3 and 4 chapters give 7
                    // starts; download_type 1 and the update time travel with each intent.
                    Intent service = new Intent(mContext, ChapterDownloadService.class);
                    service.putExtra("BOOK_DETAIL", Long.parseLong(bookId));
                    service.putExtra("CHAPTER_ID", chapter.chapterId);
                    service.putExtra("CHAPTER_UPDATE_TIME", chapter.updateTime);
                    service.putExtra("BOOK_NAME", mBookDetail.bookName);
                    service.putExtra("download_type", 1);
                    startService(service);
                    chapte_update = chapter.chapterId;
                }
            }
            // Stores the id of the last chapter iterated (the variable holds a chapter id, not a
            // time) under the book id; nothing is stored when the directory is empty.
            ReaderApplication.getInstance().timestamps.put("" + bookId, chapte_update);
        }
    }

    @Override
    public void showPlanningRank(PlanningRankData response) {
    }

    @Override
    public void showBookBuyStatus(BookBuyStatusData bookBuyStatusData) {
        if (bookBuyStatusData != null) {
            if (bookBuyStatusData.data.state) {
                ToDownLoad();
            } else {
                if (MainActivity.sAcountInfoResult != null) {
                    this.balance = MainActivity.sAcountInfoResult.data.accountInfo.balance;
                }

                Spanned first = Html.fromHtml("<font color=\"#000000\">购买本书共需支付</font>: <font color=\"#f36421\">" +
                        mBookDetail.onebook.price + "书币</font><br/>请选择支付方式");
                Spanned second = Html.fromHtml("<font color=\"#000000\">书币支付（余额</font>: <font color=\"#f36421\">"
                        + balance + "书币</font>）");
                new MessageDialog.MessageDialogBuilder(mContext)
                        .setMessage(first)
                        .setPositiveButton(second, (dialog, which) -> {
                            dialog.dismiss();
                            // E.g. price 300 with balance 250 opens the recharge prompt; with
                            // balance 300 or more the purchase starts and its result arrives in
                            // subscribeForSingleBookData.
                            if (balance < mBookDetail.onebook.price) {
                                DialogUtils.showConfirmDialog(mContext, "余额不足", "您购买的书籍售价" +
                                                mBookDetail.onebook.price + "书币，当前可用余额" + balance + "书币，是否去充值？",
                                        "取消", (dialog1, which1) -> {
                                            SensorsDataAutoTrackHelper.trackDialog(dialog1, which1);
                                        }, "去充值", (dialog1, which1) -> {
                                            RechargeActivity.startActivity(mContext);
                                            SensorsDataAutoTrackHelper.trackDialog(dialog1, which1);
                                        });
                            } else {
                                // Progress dialog shown until complete() or
                                // subscribeForSingleBookData dismisses it.
                                showDialog();
                                bookDetailPresenter.subscribeForSingleBook(Long.valueOf(bookId));
                            }
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }).setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }).create().show();
            }
        }
    }

    public void startRead() {

        if (mBookDetail == null || mBookDetail == null)
            return;
        StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("shushouye",
                "kaishiyuedu"));
        // The shelf lookup compares the Bookid column with the id string as passed, unlike
        // theBookIsShelf which parses it to a long first.
        List<BookShelf> mainBookShelfList = ReaderApplication.getInstance().getDaoSession().getBookShelfDao().queryBuilder()
                .where(BookShelfDao.Properties.Bookid.eq(bookId)).build().list();
        Properties properties = null;

        properties = new Properties();
        properties.setProperty("eventid", "F02");
        properties.setProperty("bookid", "" + bookId);
        // Trace parameters must be in place before the reader starts, since the reader reads them
        // from the shared static map; Source is then set to "BookDetails".
        setReaderTrace();
        StatisticsTracker.readerTraceParams.put("Source", "BookDetails");
        if (mainBookShelfList.size() > 0) {
            BookShelf bookShelf = mainBookShelfList.get(0);
            // Resumes at the saved chapter id and progress from the first matching shelf row.
            ReaderMainActivity.startActivity(mContext, Long.parseLong(bookId), bookShelf.getChapterid(), bookShelf
                    .getProgress());
            properties.setProperty("status", "继续阅读");
        } else {
            ReaderMainActivity.startActivity(mContext, Long.parseLong(bookId), 0, 0);
            properties.setProperty("status", "开始阅读");
        }
        StatisticsTracker.getInstance().fillCommonProperties("click", properties);

        // Sends the same trace map as the reader receives, under the start-reading event.
        JsonObject eventObj = new JsonObject();
        for (Map.Entry<String, String> entry : getTraceParamsMap().entrySet()) {
            eventObj.addProperty(entry.getKey(), entry.getValue());
        }
        StatisticsTracker.getInstance().trackEventWithData("BookDetails_StartReading", eventObj);
    }


    /**
     * 加入书架
     */
    @OnClick(R.id.tv_add_bookshelf)
    public void addBookshelf() {
        StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("shushouye",
                "jiarushujia"));
        if (mBookDetail == null)
            return;
        // A book already shelved locally only gets its button updated and the success snackbar,
        // with no network call.
        if (theBookIsShelf() > 0) {
            setBtnIsInShelf();
            SnackbarUtil.showSnackbarForActivityClass(TAG, "书架添加成功");
        } else
            RequestHelper.request(mContext, () -> {
                bookDetailPresenter.addBookshelf(bookId, "" + mAuthorId);
            });


        try {
            // Click code 5 with the URL-encoded "worksid=<bookId>" string.
            StatisticsReporter.getInstance().reportDefaultClick(5, URLEncoder.encode("worksid=" + bookId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击分享
     */
    @OnClick(R.id.iv_right)
    public void share() {
        StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("shushouye",
                "fenxiang"));
        ShareHelper helper = new ShareHelper(this);
        // For task launches a success listener is attached: sharing to WEIXIN_CIRCLE stores true
        // under "shareBook" plus today's date plus the user id, so each day and user gets its own
        // key.
        if (isForTask) {
            helper.setShareListener(new ShareHelper.ShareListener() {
                @Override
                public void success(SHARE_MEDIA share_media) {
                    if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        //分享朋友圈
                        PreferenceHelper.getInstance().putBoolean("shareBook" + DateUtils2.getCurrentDate() + UserManager.getInstance().getUid(), true);
                    }
                }

                @Override
                public void fail(SHARE_MEDIA share_media) {

                }
            });
        }
        // Share-type analytics need the book's name, class and id, so nothing is sent before the
        // details load.
        helper.setOnShareClickListener(share_media -> {
            if (mBookDetail == null)
                return;
            JsonObject eventObj = new JsonObject();
            eventObj.addProperty("operation_type", "分享");
            eventObj.addProperty("share_type", ShareHelper.getShareType(share_media));
            eventObj.addProperty("item_name", mBookDetail.bookName);
            eventObj.addProperty("category", mBookDetail.getBookClass() == null ? "" : "" + mBookDetail.getBookClass().id);
            eventObj.addProperty("item_id", "" + mBookDetail.bookId);

            if (!TextUtils.isEmpty(mBookDetail.item_type)) {
                eventObj.addProperty("item_type", mBookDetail.item_type);
            }
            StatisticsTracker.getInstance().trackEventWithData("itemShare", eventObj);
        });
        helper.setBook(mBookDetail);
        helper.show();
    }

    /**
     * 判断书架是否已有（数据类型为2或5）
     */
    private int theBookIsShelf() {
        // The id "-1" is always treated as shelved, without a database lookup.
        if ("-1".equals(bookId)) {
            return 1;
        }

        long book_id = 0L;
        // An id that does not parse as a long, such as an empty string, counts as not shelved.
        try {
            book_id = Long.valueOf(bookId.trim());
        } catch (Exception e) {
            return 0;
        }

        BookShelfDao bookShelfDao = getBookshelfDao();
        BookShelf bookShelf = bookShelfDao.queryBuilder().where(BookShelfDao.Properties.Bookid.eq(book_id)).unique();
        if (bookShelf != null) {
            int type = bookShelf.getData_type();
            if (type == 2 || type == 5) {
                return 1;
            }
        }

        return 0;
    }

    /**
     * 数据库实例
     */
    private BookShelfDao getBookshelfDao() {
        return ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
    }

    /**
     * 记录打开历史
     */
    private void insertDB(String bid, String bookName) {
        // Database work runs on the io scheduler and the flag is set back on the main thread;
        // failures are only logged.
        Observable.<String>create(emitter -> {
            try {
                OpenHistoryDao openHistoryDao = ReaderApplication.getInstance().getDaoSession().getOpenHistoryDao();
                List<OpenHistory> histories = openHistoryDao.queryBuilder()
                        .where(OpenHistoryDao.Properties.Bid.eq(Long.parseLong(bid))).build().list();
                // First open inserts a new history row with the current time; a later open only
                // updates openTime on the first matching row.
                if (histories.size() == 0) {
                    openHistoryDao.insert(new OpenHistory(null, bookName, System.currentTimeMillis(),
                            Long.parseLong(bid), 0L, 0));
                } else {
                    OpenHistory history = histories.get(0);
                    history.setOpenTime(System.currentTimeMillis());
                    openHistoryDao.update(history);
                }
                emitter.onNext("");
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e((Exception) e, "");
                    }

                    @Override
                    public void onNext(String s) {
                        isInsertDb = true;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void complete() {
        // Called when a presenter request ends; it stops the refresh spinner and dismisses any
        // progress dialog, such as the one from showDreamFrame.
        mRecyclerView.setRefreshing(false);
        dismissDialog();
    }

    /**
     * 网络请求错误
     */
    @Override
    public void showError(Exception e) {
        loaddingError();

    }

    /**
     * Decides between a direct download, a buy dialog, a buy-type choice or the chapter download
     * page, based on the whole-book offer and the book's flags, after filling the pay and download
     * source maps that later screens read.
     */
    public void download() {
        RequestHelper.request(mContext, () -> {
            if (mBookDetail == null)
                return;

            // Both shared maps are cleared first, so values left by another screen cannot leak
            // into this flow.
            StatisticsTracker.paySourceParams.clear();
            StatisticsTracker.paySourceParams.put("Source", "BatchDownload");
            StatisticsTracker.paySourceParams.put("SourceBookID", String.valueOf(mBookDetail.bookId));
            StatisticsTracker.paySourceParams.put("SourceBookName", mBookDetail.bookName);

            StatisticsTracker.downloadSourceParams.clear();
            StatisticsTracker.downloadSourceParams.put("BookID", String.valueOf(bookId));
            StatisticsTracker.downloadSourceParams.put("BookName", mBookDetail.bookName);
            StatisticsTracker.downloadSourceParams.put("Source", "DownloadPage");
            StatisticsTracker.downloadSourceParams.put("SourceBookID", mSourceId);
            StatisticsTracker.downloadSourceParams.put("SourceBookName", mSourceName);


            OnebookBean onebook = mBookDetail.onebook;

            JsonObject eventObj = new JsonObject();
            eventObj.addProperty("operation_type", tv_download.getText().toString());
            eventObj.addProperty("item_name", mBookDetail.bookName);
            eventObj.addProperty("category", mBookDetail.getBookClass() == null ? "" : "" + mBookDetail.getBookClass().id);
            eventObj.addProperty("item_id", "" + mBookDetail.bookId);

            if (!TextUtils.isEmpty(mBookDetail.item_type)) {
                eventObj.addProperty("item_type", mBookDetail.item_type);
            }
            StatisticsTracker.getInstance().trackEventWithData("itemDownload", eventObj);

            // Only the "优惠下载全本" and "免费下载" labels go on; a finished label "已下载" or a progress
            // percentage stops here.
            if (onebook != null) {
                boolean goDownload = tv_download.getText().toString().equals("优惠下载全本")
                        || tv_download.getText().toString().equals("免费下载");
                if (!goDownload) {
                    return;
                }
                // For choice books memberType 2 downloads directly; otherwise a bought or
                // limit-free book downloads, a book with partly bought chapters (isSubscribe 1)
                // gets the choice dialog, and any other opens the buy dialog.
                if (mBookDetail.getIsChoice().id == 1) {
                    if (mBookDetail.memberType == 2) {
                        ToDownLoad();
                    } else if (mBookDetail.isBuyOnebook == 1 || mBookDetail.limitFree == 1) {
                        //购买或者限免
                        ToDownLoad();
                    } else {
                        if (mBookDetail.isSubscribe == 1) {
                            showSelectTypeDialog();
                        } else {
                            oneBookBuyDilog();
                        }
                    }

                } else if (mBookDetail.memberType == 0) {
                    if (mBookDetail.isBuyOnebook == 1 || mBookDetail.limitFree == 1) {
                        //购买或者限免
                        ToDownLoad();
                    } else {
                        if (mBookDetail.isSubscribe == 1) {
                            showSelectTypeDialog();
                        } else {
                            oneBookBuyDilog();
                        }
                    }
                } else {
                    ToDownLoad();
                }
            } else {

                // Without a whole-book offer, downloading goes chapter by chapter on its own page.
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("shushouye",
                        "xiazai"));
                ChapterDownloadActivity.startActivity(mContext, bookId, title);
            }
        });
    }


    /**
     * 根据本地已下载章节数设置下载按钮状态
     * 50章以内：已下载章节数不小于总章节数视为已下载
     * 50-200章：已下载章节数不小于总章节数-10视为已下载
     * 200章以上：已下载章节数不小于总章节数-15视为已下载
     */
    public void checkOneBookLoaclStatus() {
        // Counts the files in the book's cache folder on the io scheduler, then on the main thread
        // picks the download label from that count, the chapter count and the book's flags.
        Observable.<Integer>create(emitter -> {
            try {
                emitter.onNext(FileUtils2.getFileCount(new File(Constant.BOOK_CACHE_PATH + mBookDetail.id + File.separator)));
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
                    public void onNext(Integer pages) {
                        // A count of exactly 50 takes this first branch, so the next branch's
                        // tolerance of 10 starts at 51.
                        if (mBookDetail.chapterCount <= 50) {
                            // Label rules, the same in each size band: choice books with
                            // memberType 2, or bought or limit-free books, show "已下载" (disabled)
                            // once enough files exist and "免费下载" otherwise; other paid books show
                            // "优惠下载全本".
                            if (mBookDetail.getIsChoice().id == 1) {
                                if (mBookDetail.memberType == 2) {
                                    if (pages >= mBookDetail.chapterCount) {
                                        tv_download.setText("已下载");
                                        tv_download.setEnabled(false);
                                    } else {
                                        tv_download.setText("免费下载");
                                        tv_download.setEnabled(true);
                                    }
                                    return;
                                }
                                if (mBookDetail.isBuyOnebook == 1 || mBookDetail.limitFree == 1) {
                                    if (pages >= mBookDetail.chapterCount) {
                                        tv_download.setText("已下载");
                                        tv_download.setEnabled(false);
                                    } else {
                                        tv_download.setText("免费下载");
                                        tv_download.setEnabled(true);
                                    }
                                } else {
                                    tv_download.setText("优惠下载全本");
                                    tv_download.setEnabled(true);
                                }


                            } else {
                                // Non-choice books with memberType 0 follow the bought /
                                // limit-free rule; any other memberType is checked on file count
                                // alone.
                                if (mBookDetail.memberType == 0) {
                                    if (mBookDetail.isBuyOnebook == 1 || mBookDetail.limitFree == 1) {
                                        if (pages >= mBookDetail.chapterCount) {
                                            tv_download.setText("已下载");
                                            tv_download.setEnabled(false);
                                        } else {
                                            tv_download.setText("免费下载");
                                            tv_download.setEnabled(true);
                                        }
                                    } else {
                                        tv_download.setText("优惠下载全本");
                                        tv_download.setEnabled(true);
                                    }

                                } else {
                                    if (pages >= mBookDetail.chapterCount) {
                                        tv_download.setText("已下载");
                                        tv_download.setEnabled(false);
                                    } else {
                                        tv_download.setText("免费下载");
                                        tv_download.setEnabled(true);
                                    }
                                }
                            }
                        } else if (mBookDetail.chapterCount >= 50 && mBookDetail.chapterCount <= 200) {
                            if (mBookDetail.getIsChoice().id == 1) {
                                if (mBookDetail.memberType == 2) {
                                    // For 51 to 200 chapters up to 10 missing files still count as
                                    // downloaded, e.g. 120 chapters with 112 files gives 112 >=
                                    // 110.
                                    if (pages >= mBookDetail.chapterCount || pages >= (mBookDetail.chapterCount - 10)) {
                                        tv_download.setText("已下载");
                                        tv_download.setEnabled(false);
                                    } else {
                                        tv_download.setText("免费下载");
                                        tv_download.setEnabled(true);
                                    }
                                    return;
                                }
                                if (mBookDetail.isBuyOnebook == 1 || mBookDetail.limitFree == 1) {
                                    if (pages >= mBookDetail.chapterCount || pages >= (mBookDetail.chapterCount - 10)) {
                                        tv_download.setText("已下载");
                                        tv_download.setEnabled(false);
                                    } else {
                                        tv_download.setText("免费下载");
                                        tv_download.setEnabled(true);
                                    }
                                } else {
                                    tv_download.setText("优惠下载全本");
                                    tv_download.setEnabled(true);
                                }


                            } else {
                                if (mBookDetail.memberType == 0) {
                                    if (mBookDetail.isBuyOnebook == 1 || mBookDetail.limitFree == 1) {
                                        if (pages >= mBookDetail.chapterCount || pages >= (mBookDetail.chapterCount - 10)) {
                                            tv_download.setText("已下载");
                                            tv_download.setEnabled(false);
                                        } else {
                                            tv_download.setText("免费下载");
                                            tv_download.setEnabled(true);
                                        }
                                    } else {
                                        tv_download.setText("优惠下载全本");
                                        tv_download.setEnabled(true);
                                    }

                                } else {
                                    if (pages >= mBookDetail.chapterCount || pages >= (mBookDetail.chapterCount - 10)) {
                                        tv_download.setText("已下载");
                                        tv_download.setEnabled(false);
                                    } else {
                                        tv_download.setText("免费下载");
                                        tv_download.setEnabled(true);
                                    }
                                }
                            }

                        } else {
                            if (mBookDetail.getIsChoice().id == 1) {
                                if (mBookDetail.memberType == 2) {
                                    // Above 200 chapters the tolerance is 15, e.g. 300 chapters
                                    // with 285 files passes.
                                    if (pages >= mBookDetail.chapterCount || pages >= (mBookDetail.chapterCount - 15)) {
                                        tv_download.setText("已下载");
                                        tv_download.setEnabled(false);
                                    } else {
                                        tv_download.setText("免费下载");
                                        tv_download.setEnabled(true);
                                    }
                                    return;
                                }
                                if (mBookDetail.isBuyOnebook == 1 || mBookDetail.limitFree == 1) {
                                    if (pages >= mBookDetail.chapterCount || pages >= (mBookDetail.chapterCount - 15)) {
                                        tv_download.setText("已下载");
                                        tv_download.setEnabled(false);
                                    } else {
                                        tv_download.setText("免费下载");
                                        tv_download.setEnabled(true);
                                    }
                                } else {
                                    tv_download.setText("优惠下载全本");
                                    tv_download.setEnabled(true);
                                }


                            } else {
                                if (mBookDetail.memberType == 0) {
                                    if (mBookDetail.isBuyOnebook == 1 || mBookDetail.limitFree == 1) {
                                        if (pages >= mBookDetail.chapterCount || pages >= (mBookDetail.chapterCount - 15)) {
                                            tv_download.setText("已下载");
                                            tv_download.setEnabled(false);
                                        } else {
                                            tv_download.setText("免费下载");
                                            tv_download.setEnabled(true);
                                        }
                                    } else {
                                        tv_download.setText("优惠下载全本");
                                        tv_download.setEnabled(true);
                                    }

                                } else {
                                    if (pages >= mBookDetail.chapterCount || pages >= (mBookDetail.chapterCount - 15)) {
                                        tv_download.setText("已下载");
                                        tv_download.setEnabled(false);
                                    } else {
                                        tv_download.setText("免费下载");
                                        tv_download.setEnabled(true);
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
     * Shelving comes first so the downloaded book also appears on the shelf; the directory reply
     * then starts the per-chapter downloads in showBookDirectory.
     */
    private void ToDownLoad() {
        addBookshelf();
        bookDetailPresenter.getBookDirectory(mBookDetail.id);
    }

    /**
     * 下载状态显示，下载百分比
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BookDetailsDownloadSuccessEvent(final DownloadChapterSuccessEvent event) {
        if (!("" + event.bookId).equals("" + bookId)) {
            return;
        }
        if (!UiUtils.isActivityOnTop(mContext, TAG)) {
            return;
        }
        // Progress is the share of this book's chapters whose status is 1, e.g. 3 of 8 entries
        // formats as "37.50%".
        int size = 0;
        double dt = 0.00;
        Map<String, HashMap<String, Integer>> sourceCounts = ReaderApplication.getInstance().sourceCounts;
        if (sourceCounts.containsKey("" + bookId)) {
            HashMap<String, Integer> hashMap = sourceCounts.get("" + bookId);
            Set<String> keys = hashMap.keySet();
            for (String key : keys) {
                Integer stats = hashMap.get(key);
                if (stats == 1) {
                    size++;
                }
            }

            DecimalFormat df = new DecimalFormat();
            df.applyPattern("0.00%");
            dt = ((double) size) / hashMap.size();
            tv_download.setText(df.format(dt));
        }

        // With no status map for this book the button shows "已下载".
        if (!sourceCounts.containsKey("" + bookId)) {
            if (bookId.equals("" + event.bookId)) {
                tv_download.setText("已下载");
            }
        }
    }

    /**
     * 登录返回来刷新一下
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEndFinish(LoginEndEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void successSubscribe(SuccessSubscribeEvent event) {
        // The user id is refreshed before reloading, because setDownLoadBtnStatus uses it to
        // choose between the local file check and the fixed label.
        uid = UserManager.getInstance().getUid();
        onRefresh();
    }

    @Override
    public void subscribeForSingleBookData(BaseBean baseBean) {
        dismissDialog();
        // Status code 0 means the purchase went through, so the whole book is downloaded at once;
        // the progress dialog is dismissed on every result.
        if (baseBean.status.code == 0) {
            ToDownLoad();
        }
    }

    public void oneBookBuyDilog() {
        // Builds the whole-book buy dialog: a colored prefix and price as the message, the current
        // balance on the confirm button, and a crossed-out original price when a discount applies.
        if (MainActivity.sAcountInfoResult != null) {
            balance = MainActivity.sAcountInfoResult.data.accountInfo.balance;
        }


        OnebookBean onebook = mBookDetail.onebook;
        StringBuilder builder = new StringBuilder();
        builder.append("<font color=\"#f36421\">");
        if (onebook != null) {
            // With originalPrice 0 the prefix depends only on memberType: 0 gives "价格：", 1 gives
            // "包月优惠：", and other values add none.
            if (onebook.originalPrice == 0) {
                switch (mBookDetail.memberType) {
                    case 0:
                        builder.append("价格：");
                        break;
                    case 1:
                        builder.append("包月优惠：");
                        break;
                }
            } else {
                // A running time-limited discount wins; then choice books with memberType 0 or 1
                // get "包月优惠：", and non-choice books with memberType 0 get "价格：".
                if (onebook.isTimeLimit == 1 && onebook.price != onebook.originalPrice) {
                    builder.append("限时特惠：");
                } else if (mBookDetail.getIsChoice().id == 1) {
                    switch (mBookDetail.memberType) {
                        case 0:
                            builder.append("包月优惠：");
                            break;
                        case 1:
                            builder.append("包月优惠：");
                            break;
                    }
                } else if (mBookDetail.memberType == 0) {
                    builder.append("价格：");
                }
            }
        }

        builder.append(onebook.price);
        builder.append("书币</font>");
        builder.append("  ");
        Spanned second = Html.fromHtml(builder.toString());
        // Confirm button label: the balance read above, or the earlier value when no account info
        // is loaded.
        Spanned first = Html.fromHtml(balance + "书币");


        MessageDialog.MessageDialogBuilder messageDialog = new MessageDialog.MessageDialogBuilder(mContext)
                .setMessage(second)
                .setPositiveButton(first, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // Same balance rule as in showBookBuyStatus: not enough coins opens the
                    // recharge prompt, otherwise a progress dialog shows and the single-book
                    // purchase starts.
                    if (balance < mBookDetail.onebook.price) {
                        DialogUtils.showConfirmDialog(mContext, "余额不足", "您购买的书籍售价" + onebook
                                        .price + "书币，当前可用余额" + balance + "书币，是否去充值？",
                                "取消", (dialog1, which1) -> {
                                    SensorsDataAutoTrackHelper.trackDialog(dialog1, which1);
                                }, "去充值", (dialog1, which1) -> {
                                    RechargeActivity.startActivity(mContext);
                                    SensorsDataAutoTrackHelper.trackDialog(dialog1, which1);
                                });
                    } else {
                        showDialog();
                        bookDetailPresenter.subscribeForSingleBook(Long.valueOf(bookId));
                    }
                })
                .setNegativeButton("取消", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                });
        // The original price is shown when the price is discounted or the prefix mentions "优惠",
        // and only if that original price is not 0; e.g. price 300, original 500 with isTimeLimit
        // 1 shows "限时特惠：300书币" plus "500书币".
        if (!(onebook.price == onebook.originalPrice) || builder.toString().contains("优惠")) {
            //原价不为0的时候
            if (!(onebook.originalPrice == 0)) {
                messageDialog.setOriginalPrice(onebook.originalPrice + "书币");
            }
        }
        messageDialog.create().show();
    }

    /**
     * 购买弹出选择类型
     */
    private void showSelectTypeDialog() {
        // Asks a user who already bought some chapters whether to keep buying by chapter, which
        // opens the chapter download page, or to buy the whole book through oneBookBuyDilog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您曾购买过该作品部分章节，继续按章订阅还是购买整本作品？");
        builder.setNegativeButton("按章购买", (dialogInterface, i) -> {
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent
                    ("shushouye", "xiazai"));
            //章节购买
            ChapterDownloadActivity.startActivity(mContext, bookId, title);
            dialogInterface.dismiss();

            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
        });
        builder.setPositiveButton("全本购买", (dialogInterface, i) -> {
            //全本购买
            oneBookBuyDilog();
            dialogInterface.dismiss();

            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
        });
        builder.setNeutralButton("取消", (dialog, which) -> {
            dialog.dismiss();

            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });
        builder.show();
    }


    @OnClick(R.id.iv_left)
    public void closeActivity() {
        finish();
    }

    public static void startActivity(Context context, String bookid, String bookTitle, int num, boolean isForTask) {
        // Task-mode launch: trims the id and sets INTENT_TASK, but passes no item_type, so
        // showBookDetail stores null there.
        String lastBookId = bookid;
        if (!TextUtils.isEmpty(bookid)) {
            lastBookId = bookid.trim();
        }
        context.startActivity(new Intent(context, BookDetailActivity.class).putExtra(INTENT_ID, lastBookId)
                .putExtra(INTENT_TITLE, bookTitle).putExtra(INTENT_TASK, isForTask).putExtra(INTENT_INDEX, num));
    }

    public static void startActivity(Context context, String bookid, String bookTitle, int num) {
        // Same as the item_type launch with an empty item_type.
        startActivity(context, bookid, bookTitle, num, "");
    }

    public static void startActivity(Context context, String bookid, String bookTitle, int num, String
            item_type) {
        String lastBookId = bookid;
        if (!TextUtils.isEmpty(bookid)) {
            lastBookId = bookid.trim();
        }

        // Ids listed in the "special_books" preference, found with a substring test on the stored
        // string, open in task mode instead.
        String open_books = PreferenceHelper.getInstance().getString("special_books");
        if (!TextUtils.isEmpty(open_books) && open_books.contains(lastBookId)) {
            startActivity(context, lastBookId, bookTitle, num, true);
            return;
        }
        context.startActivity(new Intent(context, BookDetailActivity.class).putExtra(INTENT_ID, lastBookId)
                .putExtra(INTENT_TITLE, bookTitle).putExtra(INTENT_INDEX, num)
                .putExtra("item_type", item_type));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK, which needs them to finish share and login callbacks
        // started from this page.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BookDetailsDashangEvent event) {
        // Type 2 opens the reward window, type 3 opens the membership page with argument 2, type 4
        // refreshes the user id and reloads; other types are ignored.
        int type = event.getType();
        switch (type) {
            case 2:
                showVoteRewardPopWindow();
                break;
            case 3:     //会员特权
                OpenVipNewActivity.start(mContext, 2);
                break;
            case 4:
                uid = UserManager.getInstance().getUid();
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBookshelf(RefreshUserInfoEvent event) {
        // A user-info change may change shelf rows, so the shelf button is read again from the
        // database.
        isInShelf();
    }


    /**
     * 设置加入书架按钮状态
     */
    private void isInShelf() {
        if (theBookIsShelf() > 0) {
            setBtnIsInShelf();
        } else {
            setBtnIsNotInShelf();
        }
    }

    /**
     * 显示为已在书架
     */
    private void setBtnIsInShelf() {
        tv_add_bookshelf.setText("已在书架");
        tv_add_bookshelf.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable
                .ic_bookdetail_addshelfed), null, null);
    }

    /**
     * 显示为不在书架(可添加书架)
     */
    private void setBtnIsNotInShelf() {
        tv_add_bookshelf.setText("加入书架");
        tv_add_bookshelf.setCompoundDrawablesWithIntrinsicBounds(null,
                mContext.getResources().getDrawable(R.drawable.ic_bookdetail_addshelf), null, null);
    }

    @Override
    public void onFinishdeleteBookshelf() {

    }

    @Override
    public void onFinishAddBookshelf() {
        setBtnIsInShelf();
        BookShelfDao bookShelfDao = getBookshelfDao();
        BookShelf bookShelf = bookShelfDao.queryBuilder().where(BookShelfDao.Properties.Bookid.eq(Long.parseLong
                (bookId))).unique();
        if (bookShelf != null) {
            bookShelfDao.deleteByKey(bookShelf.getId());
        }
        BookShelf shelf = new BookShelf();
        shelf.setId(null);
        shelf.setBookid(Long.parseLong(bookId));
        shelf.setBookname(mBookDetail.bookName);
        shelf.setAuthor(mBookDetail.authorPenName);
        shelf.setCover(mBookDetail.coverImg);
        shelf.setLastReaderTime(System.currentTimeMillis());

        shelf.setChapterid(0L);
        shelf.setLastReadChapteridName("第1章");
        shelf.setProgress(0);
        shelf.setAddShelfTime(System.currentTimeMillis());
        shelf.setLastUpdateChatperId(mBookDetail.getLastUpdateChapter().id);
        shelf.setLastUpdateChatperName(mBookDetail.getLastUpdateChapter().getName());
        shelf.setIsLocalBook(false);
        shelf.setFilePath("");
        shelf.setUpdate(false);
        shelf.setIntro(mBookDetail.introduction);
        shelf.setUid("" + UserManager.getInstance().getUid());
        shelf.setCategory1("" + mBookDetail.getBookChannel().id);
        shelf.setCategory1_name(mBookDetail.getBookChannel().getName());
        shelf.setCategory2("" + mBookDetail.getBookCategory().id);
        shelf.setCategory2_name(mBookDetail.getBookCategory().getName());
        shelf.setComefrom("user");
        // Data type 5 is one of the two types theBookIsShelf counts as shelved.
        shelf.setData_type(5);
        shelf.setAd_url("");
        shelf.setAd_type(0);
        shelf.setSet_top_time(0L);
        shelf.setPriority(5);
        shelf.setLast_update_chapter_time(mBookDetail.getLastUpdateChapter().publishTime);
        //新增书籍状态
        shelf.setBook_status("" + mBookDetail.getBookStatus().id);
        bookShelfDao.insert(shelf);

        //书籍添加监听
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookid", bookId + "");
        jsonObject.addProperty("item_id", "" + bookId);

        if (!TextUtils.isEmpty(mBookDetail.item_type)) {
            jsonObject.addProperty("item_type", mBookDetail.item_type);
        }
        StatisticsTracker.getInstance().trackEventWithData("BOOKDETAIL_ADD_BOOKSHELF", jsonObject);
        // Tells other screens holding the bookshelf to reload.
        EventBus.getDefault().post(new RefreshBookshelfEvent("fresh"));

        SnackbarUtil.showSnackbarForActivityClass(TAG, "书架添加成功");
    }

    @Override
    public void showDreamGifts(List<BookDetailResult.GiftListsBean> data) {
        DreamIntegrationDialog dialog = new DreamIntegrationDialog(mContext, data);
        dialog.show();
        dialog.setPosition(mDreamClickPosition);
        dialog.setCallBack(() -> showVoteRewardPopWindow(2));
    }

    public int mDreamClickPosition = 0;

    public void showDreamFrame(int position) {
        // The clicked position is kept until the gift list arrives in showDreamGifts; the progress
        // dialog covers the wait.
        mDreamClickPosition = position;
        showDialog();
        bookDetailPresenter.getDreamGifts(bookId);
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * 阅读下一章
     */
    public void startReaderNextChapter() {
        // Opens the reader at the chapter after the first one when the server gave a positive next
        // id, otherwise the directory at "0"; both need the first-chapter item and mBookDetail for
        // the trace.
        if (firstChapter == null)
            return;

        setReaderTrace();
        if (firstChapter.nextChapterId > 0L) {
            StatisticsTracker.readerTraceParams.put("Source", "BookDetails");
            ReaderMainActivity.startActivity(mContext, Long.parseLong(bookId), firstChapter.nextChapterId, 0);
        } else {
            BookDirectoryActivity.startActivity(mContext, Long.valueOf(bookId), "0", getTraceParamsMap());
        }
    }

    private void setDownLoadBtnStatus(OnebookBean onebook) {
        // With a whole-book offer, logged-in users (uid above 0) get the label from the local file
        // count, others get "优惠下载全本"; without one the button reads "下载".
        if (onebook != null) {
            if (uid > 0) {
                checkOneBookLoaclStatus();
            } else {
                tv_download.setText("优惠下载全本");
                tv_download.setEnabled(true);
            }
        } else {
            tv_download.setText("下载");
            tv_download.setEnabled(true);
        }
    }

    /**
     * 设置导航栏隐藏
     */
    private void setTitleBarHidder() {
        // The title is cleared only if it still shows the book name, so any other text set there
        // stays.
        topbar.setBackgroundColor(Color.TRANSPARENT);
        if (tv_title.getText().equals(mBookDetail.bookName)) {
            tv_title.setText("");
        }
    }

    /**
     * 设置导航栏显示
     */
    private void setTitleBarShow() {
        // Fills the title only when it is empty, which is how showBookDetail leaves it on page 1.
        if (tv_title.getText().equals("")) {
            tv_title.setText(mBookDetail.bookName);
        }
        topbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void setTopbarLocation() {
        // Grows the bar by the status-bar height and pads its content below it, e.g. 132px (44dp
        // at density 3) plus a 72px status bar gives 204px.
        RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) topbar.getLayoutParams();
        ps.height = DensityUtil.dp2px(mContext, 44) + ScreenUtil.getStatusBarHeight(this);
        topbar.setLayoutParams(ps);
        topbar.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player first, then detaches the presenter so late replies cannot reach the
        // view, stops the discount timer and the adapter's own timers, and removes the adapter
        // from the list.
        destroyVideoPlayer();
        if (bookDetailPresenter != null) {
            bookDetailPresenter.detachView();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (mAdapter != null) {
            ((BookDetailRecyclerViewAdapter) mAdapter).cancelAllTimers();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
        }
    }

    public AliYunVideoPlayerView getPlayerView() {
        // Built lazily; the fill scale mode is set again on every call.
        if (mPlayerView == null) {
            mPlayerView = new AliYunVideoPlayerView(ReaderApplication.getInstance());
        }
        mPlayerView.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        return mPlayerView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFullScreenVideoFinishEvent(BookDetailVideoEvent event) {
        movePlayerToDefaultPosition();
    }

    public void showVoteRewardPopWindow() {
        // Fills the pay and reward source maps with this book before opening the reward window
        // with reward type 0; the overload below opens a given type without touching them.
        StatisticsTracker.paySourceParams.clear();
        StatisticsTracker.paySourceParams.put("Source", "BookDetails_GiftWindow");
        StatisticsTracker.paySourceParams.put("SourceBookID", String.valueOf(mBookDetail.bookId));
        StatisticsTracker.paySourceParams.put("SourceBookName", mBookDetail.bookName);
        StatisticsTracker.rewardSourceParams.clear();
        StatisticsTracker.rewardSourceParams.put("BookID", String.valueOf(mBookDetail.bookId));
        StatisticsTracker.rewardSourceParams.put("BookName", mBookDetail.bookName);
        StatisticsTracker.rewardSourceParams.put("Source", "BookDetails");
        BookRewardRouter.showRewardPopWindow(this, bookId, 0, true);
    }

    public void showVoteRewardPopWindow(int rewardType) {
        BookRewardRouter.showRewardPopWindow(this, bookId, rewardType, true);
    }

    /**
     * type=0 粉丝榜加入当前用户头像
     * 其他 投票榜加入当前用户头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAvatarEvent(RefreshAvatarEvent event) {
        // Puts the current user's avatar at the front of a ranking in the loaded data and redraws;
        // type 0 targets the fans list, any other type tracks a vote and targets the
        // recommend-ticket list.
        if (mBookDetail == null) {
            return;
        }
        //will not run after pause.
        if (!isResumed) {
            return;
        }
        List<BookDetailResult.DataBean> detailData = mAdapter.getRealAllData();
        BookDetailResult.DataBean currentItem = null;
        for (BookDetailResult.DataBean data : detailData) {
            if ("rankMerge".equals(data.type)) {
                currentItem = data;
                break;
            }
        }
        if (currentItem == null)
            return;
        if (event.type == 0) {
            if (currentItem.rankMerge.fansLists != null) {
                if (currentItem.rankMerge.fansLists.list == null) {
                    currentItem.rankMerge.fansLists.list = new ArrayList<>();
                }
                List<BookDetailResult.DataBean.RankInfo.FansListsBean.ListBeanX> list =
                        currentItem.rankMerge.fansLists.list;
                BookDetailResult.DataBean.RankInfo.FansListsBean.ListBeanX bean = new BookDetailResult.DataBean
                        .RankInfo.FansListsBean.ListBeanX();
                // Fan entries are prepended with only an avatar set, so repeated type-0 events add
                // one entry each.
                bean.avatarUrl = MainActivity.sAcountInfoResult.data.avatarUrl;
                list.add(0, bean);
            }
        } else {
            JsonObject eventObj = new JsonObject();
            eventObj.addProperty("item_name", mBookDetail.bookName);
            eventObj.addProperty("category", mBookDetail.getBookClass() == null ? "" : "" + mBookDetail.getBookClass().id);
            eventObj.addProperty("item_id", "" + mBookDetail.bookId);

            if (!TextUtils.isEmpty(mBookDetail.item_type)) {
                eventObj.addProperty("item_type", mBookDetail.item_type);
            }
            StatisticsTracker.getInstance().trackEventWithData("itemVote", eventObj);

            if (currentItem.rankMerge.recommendTicket != null) {
                List<BookDetailResult.DataBean.RankInfo.RecommendTicketBean.ListBean> list =
                        currentItem.rankMerge.recommendTicket.list;
                if (list == null) {
                    list = new ArrayList<>();
                    currentItem.rankMerge.recommendTicket.list = list;
                }
                //去掉列表本身已有重复的,防止出现两个自己
                int uid = UserManager.getInstance().getUid();
                if (list.size() > 0) {
                    Iterator<BookDetailResult.DataBean.RankInfo.RecommendTicketBean.ListBean> iterator = list
                            .iterator();
                    for (; iterator.hasNext(); ) {
                        if (iterator.next().userId == uid) {
                            iterator.remove();
                        }
                    }
                }
                BookDetailResult.DataBean.RankInfo.RecommendTicketBean.ListBean bean = new BookDetailResult.DataBean
                        .RankInfo.RecommendTicketBean.ListBean();
                bean.avatarUrl = MainActivity.sAcountInfoResult.data.avatarUrl;
                bean.userId = uid;
                list.add(0, bean);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNoticeLargeAmountEvent(ShowLargeAmountRewardNoticeEvent event) {
        // Only notices with msgType 1 are shown, and only while this page is on top; the stub is
        // inflated on demand by the helper.
        if (event.mData.msgType != 1) {
            return;
        }
        if (!UiUtils.isActivityOnTop(mContext, TAG)) {
            return;
        }
        LargeAmountRewardHelper.showNotice(event.mData, mContext, mVSLargeAmountReward, mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reports page code "300005" with the URL-encoded book id each time the page resumes.
            StatisticsReporter.getInstance().reportPageShow("300005", URLEncoder.encode(bookId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tracePageShow() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("book_id", bookId);
        EventCollector.trackEvent("book_show", params);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Parks the player whenever the page leaves the foreground, so it is not left playing
        // inside a list row.
        movePlayerToDefaultPosition();
    }

    public void movePlayerToDefaultPosition() {
        // Does nothing until a player has been created; otherwise it moves the player to
        // default_container in background mode.
        if (mPlayerView != null) {
            getPlayerView().setOnBackground(true);
            getPlayerView().attachToContainer(default_container, false);
            // The listener pauses playback on every progress update, so a player still running
            // after being parked stops on its next tick.
            getPlayerView().setOnPlayerListener(new AliYunVideoPlayerView.OnPlayerListener() {
                @Override
                public void onSnapShot(Bitmap bitmap, int i, int i1) {

                }

                @Override
                public void onLoadingChanged(boolean b, boolean b1, int i, float v) {

                }

                @Override
                public void onSeekComplete() {

                }

                @Override
                public void onProgressChanged(long l) {
                    getPlayerView().pause();
                }

                @Override
                public void onStartRender() {

                }

                @Override
                public void onLoadingError() {

                }

                @Override
                public void onPlayFinish() {

                }
            });
            getPlayerView().setOnPlayerLayoutListener(null);
        }
    }

    public void destroyVideoPlayer() {
        // getPlayerView creates a player if none exists, so this path runs on every call; the
        // field is cleared so the next getPlayerView builds a new one.
        if (getPlayerView() != null) {
            mPlayerView.attachToContainer(default_container, false);
            mPlayerView.release();

            mPlayerView = null;
        }
    }

    @Override
    public void createHolderByViewType(int viewType) {
        // Taking a holder out to check the pool and putting it straight back leaves the pool
        // unchanged; only when the type is missing is a holder built and added, so the first row
        // of that type can reuse it.
        RecyclerView.ViewHolder pooled = mRecycledViewPool.getRecycledView(viewType);
        if (pooled != null) {
            mRecycledViewPool.putRecycledView(pooled);
            return;
        }
        BaseViewHolder holder = mAdapter.createViewHolder(mRecyclerView.getRecyclerView(), viewType);
        if (mRecycledViewPool != null && holder != null) {
            mRecycledViewPool.putRecycledView(holder);
        }
    }

    public int getScollYDistance() {
        // Estimates the scroll offset on the assumption that all rows above share the first
        // visible row's height, e.g. position 3, height 400px and top -150 give 1200 + 150 = 1350;
        // it returns 0 when nothing is laid out.
        int position = 0;
        int totalHeight = 0;
        LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerView.getRecyclerView().getLayoutManager());
        position = layoutManager.findFirstVisibleItemPosition();
        if (position == -1) {
            return 0;
        }
        View firstVisiabletem = layoutManager.findViewByPosition(position);
        totalHeight = totalHeight + firstVisiabletem.getHeight() * position - firstVisiabletem.getTop();
        return totalHeight;
    }

    public Map<String, String> getTraceParamsMap() {
        // Needs mBookDetail; Source and PushContent are copied only when the shared page map holds
        // them, and the source book fields only when initDatas found them.
        Map<String, String> params = new HashMap<>();
        params.put("BookID", "" + mBookDetail.bookId);
        params.put("BookName", mBookDetail.bookName);
        if (StatisticsTracker.pageSourceParams.containsKey("Source")) {
            params.put("Source", StatisticsTracker.pageSourceParams.get("Source"));
        }

        if (!TextUtils.isEmpty(mSourceId)) {
            params.put("SourceBookID", mSourceId);
        }
        if (!TextUtils.isEmpty(mSourceName)) {
            params.put("SourceBookName", mSourceName);
        }
        if (StatisticsTracker.pageSourceParams.containsKey("PushContent")) {
            params.put("PushContent", StatisticsTracker.pageSourceParams.get("PushContent"));
        }
        return params;
    }

    public void setReaderTrace() {
        // The reader reads these static fields, so they are replaced as a whole before each reader
        // launch.
        StatisticsTracker.readerTraceParams.clear();
        StatisticsTracker.readerTraceParams.putAll(getTraceParamsMap());
        StatisticsTracker.readerItemType = mBookDetail.item_type;
        StatisticsTracker.readerBookId = "" + bookId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBlurBg() {
    }

    public ViewGroup getVGLargeAmountReward() {
        return mVGLargeAmountReward;
    }

    public void setVGLargeAmountReward(ViewGroup VGLargeAmountReward) {
        mVGLargeAmountReward = VGLargeAmountReward;
    }

    public void setScrollToTopButtonVis(int vis) {
        // Posted through mHandler, so the visibility change happens in a later main-thread
        // message, after the scroll or adapter callback that asked for it has returned.
        mHandler.post(() -> mIvScrollToTop.setVisibility(vis));
    }
}
