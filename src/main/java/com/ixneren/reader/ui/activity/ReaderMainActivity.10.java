package com.ixneren.reader.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import app.core.common.settings.reader.config.ReaderConfig;
import app.core.common.settings.reader.config.ReaderSettings;
import app.core.common.settings.reader.paint.PaintProvider;
import app.ui.dialog.MessageDialog;
import app.core.common.util.ChapterUtils;
import app.util.DateUtils2;
import app.util.DialogUtils;
import app.util.PreferenceHelper;
import app.util.SnackbarUtil;
import app.util.StringUtils;
import app.core.common.util.UserManager;
import app.report.StatisticsTracker;
import app.voice.SpeechPlayer;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.danmaku.model.roomModel.DanmakuEntity;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.ChapterRead;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.vertical.YView;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.DanmakuResult;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.base.OnebookBean;
import com.ixneren.reader.model.base.Volume;
import com.ixneren.reader.support.OnUserSeeBookEndViewEvent;
import com.ixneren.reader.support.OrderFinishedEvent;
import com.ixneren.reader.support.PauseVoiceReaderEvent;
import com.ixneren.reader.support.RefreshChapterListEvent;
import com.ixneren.reader.ui.contract.BookReadContract;
import com.ixneren.reader.ui.presenter.BookReadPresenter;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.view.reader.BottomMenuBar;
import com.orhanobut.logger.Logger;
import com.belsara.gluepudding.ad.event.ADCloseEvent;
import com.belsara.gluepudding.ad.event.VideoTaskFinishEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.event.annotation.EventSubscriber;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

public class ReaderMainActivity extends BaseActivity implements ReaderView.RectClickCallback, BookReadContract.View, ViewTreeObserver.OnGlobalLayoutListener {
    @Bind(R.id.layout_reader_bottom_menu_container)
    public FrameLayout bottomMenuBarContainer;
    @Bind(R.id.reader_voice_reader_container)
    public FrameLayout reader_voice_reader_container;
    public TextView top_bar_book_name;
    @Bind(R.id.iv_write_chapter_comment)
    public ImageView mIvWriteChapterComment;//书评

    public int currentPageOrientation;
    public ArrayList<Chapter> arrayList;
    public String mFilePath;

    @Inject
    public BookReadPresenter mPresent;
    public boolean isCheckedChapterUpdate;
    public long bookId, chapterId;
    public BottomMenuBar mBottomMenuBar;
    public ReaderSettings sharedPrefUtil;
    public List<ChaptersBean> chapters;
    public boolean isInsertDb = false;

    public BookDirectoryList mBookDirectoryList;

    public boolean needShowProgress;
    public boolean needUnlock = false;
    public long mChapterIdIn;
    public boolean isExitAutoMode;

    public String mSourceId;
    public String mSourceName;
    public boolean tempAutoScrollPause;
    public boolean hasVolumeData;
    public ChaptersBean lastChapter;
    public int authorId;

    // 购买相关
    public int balance;
    public boolean isReadModeOn;
    public boolean isAutoScrollOn;
    public ReaderView readerView;
    public int mProgress;

    @Override
    public void restoreState(Bundle bundle) {
        // Missing keys read as 0. A chapterId of 0 makes showBookDirectory pick the first regular
        // chapter.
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

    @Override
    public void orderFinishedEvent(OrderFinishedEvent event) {
        super.orderFinishedEvent(event);
        // Only payResult 0 with payType 2 refetches the directory. showBookDirectory then rebuilds
        // the chapter list and restarts reading.
        if (event.payResult == 0 && event.payType == 2) {
            mPresent.getBookDirectory(bookId);
        }
    }

    //调整字体大小
    public void resetFontSize(int fontSize) {
        // All reset methods lock on the activity, so two layout changes cannot interleave.
        synchronized (this) {
            // The paint config is applied before reloading so the new layout uses the new text
            // settings.
            PaintProvider.getInstance().applyConfig(ReaderConfig.getInstance());
            readerView.reloadArticle(true, 0);
        }
    }

    /**
     * The line gap only needs a reload. The paint config is not reapplied here.
     */
    public void resetLineGap(int lineGap) {
        synchronized (this) {
            readerView.reloadArticle(true, 0);
        }
    }

    public void resetColorTheme() {
        // A color change keeps the layout, so a repaint is enough and no reload is done.
        synchronized (this) {
            PaintProvider.getInstance().applyConfig(ReaderConfig.getInstance());
            readerView.repaint(null);
        }
    }

    //重置阅读方式
    public void resetPageOrientation(int orientation) {
        synchronized (this) {
            // Progress is saved before the view is replaced so the new view can resume from it.
            // start() needs a loaded directory, so it is skipped until showBookDirectory has run.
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
        synchronized (this) {
            // Nothing happens while currentPageOrientation is 1.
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

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void pauseVoiceReaderEvent(PauseVoiceReaderEvent event) {
        if (isReadModeOn) {
            reader_voice_reader_container.setVisibility(View.VISIBLE);
            SpeechPlayer.getInstance(mContext).pause();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Auto-scroll pauses when focus is lost. tempAutoScrollPause records that this method
        // paused it, so regaining focus resumes only a scroll paused here. isAutoScrollOn stays
        // true, and the auto_scroll preference follows the actual state.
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

    public void showBottomMenuBar() {
        if (this.bottomMenuBarContainer.getVisibility() == View.VISIBLE) {
            this.bottomMenuBarContainer.setVisibility(View.GONE);
            mIvWriteChapterComment.setVisibility(View.GONE);
        } else {
            // hiddenAll() runs first so only the bottom bar is left showing.
            hiddenAll();
            // The container is emptied before the bar is added, so the bar is attached only once.
            // addView throws if the bar still has a parent.
            this.bottomMenuBarContainer.removeAllViews();
            this.bottomMenuBarContainer.addView(mBottomMenuBar);
            refreshSeekBar();
            this.bottomMenuBarContainer.setVisibility(View.VISIBLE);
            // The bar slides from the container's current height to 0 over 300 ms.
            ObjectAnimator.ofFloat(bottomMenuBarContainer, "translationY", bottomMenuBarContainer.getHeight(), 0).setDuration(300).start();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    public void performNextPage() {
        readerView.turnPage(true, false);
    }

    public void performPreviewPage() {
        readerView.turnPage(false, false);
    }

    //list刷新事件通知
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void refreshChapterList(RefreshChapterListEvent event) {
        // Long.parseLong throws if the event's chapter id is null or not numeric.
        ChapterUtils.refreshChapters(bookId, Long.parseLong(event.chapterId));
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onVedioClose(ADCloseEvent event) {
        // For type 1 the loading dialog stays up until VideoTaskFinishEvent reports the result.
        if (event.type == 1) {
            needShowProgress = true;
            getDialog().showLoading("章节解锁中");
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onVideoTaskFinishEvent(VideoTaskFinishEvent event) {
        // Status 1 unlocks at once when the activity is resumed. Otherwise needUnlock defers the
        // unlock. Any other status closes the loading dialog and asks the user to retry.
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

    @Override
    public void showBookDirectory(BookDirectoryList directoryList) {
        mBookDirectoryList = directoryList;
        setDownLoadBtnStatus();
        // The per-book auto-subscribe preference is written only when volume data was not supplied
        // some other way.
        if (!hasVolumeData) {
            if (directoryList.data.isAutoSubscribe == 1) {  // 是否自动订阅最新章节
                PreferenceHelper.getInstance().put(Constant.AUTO_SUBSCRIBE_KEY_PREFIX + bookId, true);
            } else {
                PreferenceHelper.getInstance().put(Constant.AUTO_SUBSCRIBE_KEY_PREFIX + bookId, false);
            }
        }
        authorId = directoryList.data.authorId;
        // isInsertDb keeps the book from being inserted more than once.
        if (!isInsertDb) {
            insertDB(bookId, mBookDirectoryList.data.bookName);
        }
        JSONObject jsonObject = StatisticsTracker.getInstance().buildEventProperties(mBookDirectoryList.data);
        try {
            // Cached BookID and BookName go out under the lowercase keys bookid and bookname, and
            // Source goes out as source.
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
            // item_type is added only when the last recorded activity name equals this book id as
            // text.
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
        // arrayList is always emptied, but chapters is rebuilt only when volumes exist. start()
        // runs after the rebuild so it sees the new list.
        arrayList.clear();
        if (directoryList != null && directoryList.data.volumes.size() > 0) {
            chapters.clear();
            for (Volume volume : directoryList.data.volumes) {
                // chapterId 0 means no chapter was chosen, such as after restoreState found no
                // saved key. The first chapter of the first volume whose code is neither 100 nor
                // 18888 is taken. get(0) throws if that volume has no chapters.
                if (volume.code != 100 && volume.code != 18888 && chapterId == 0) {
                    chapterId = volume.chapters.get(0).chapterId;
                }
                // Chapters in a volume with code 18888 get that code copied onto them. readExtra
                // is tracked when the current chapter is one of them.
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

    @Override
    public void showDanmakuInfo(DanmakuResult danmakuResultReturns) {
        // A result whose doc_id matches the stored one is ignored. The new id is stored before
        // data is checked, so even a result with no items marks its id as shown.
        String mid = danmakuResultReturns.doc_id;// 相同的id不显示，不同的id显示
        String oldMid = PreferenceHelper.getInstance().getString("danmukuIsShow");
        if (oldMid != null && mid.equals(oldMid)) {
            return;
        } else {
            PreferenceHelper.getInstance().put("danmukuIsShow", mid);// 配置新的
        }
        if (danmakuResultReturns != null && danmakuResultReturns.data.size() > 0) {
            List<DanmakuResult.DanmakuDataItem> dataBeanLists = danmakuResultReturns.data;
            // A single item is passed with isMySend true. Each item of a longer list is passed
            // with false.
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
     * Saves nothing when there is no article or getProgress() returns -1, and stops early when the
     * current chapter id is null. bookId -1 marks a local file: its shelf row is found by
     * mFilePath instead of by book id.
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
                // The daily-task flag is keyed by the current date plus the user id. It is set
                // only when the reader has left the chapter recorded in mChapterIdIn.
                if (loginModel != null && mChapterIdIn != chapterId) {
                    int userId = loginModel.data.id;
                    String appLastFinish = Constant.DAY_TASK_KEY + DateUtils2.getCurrentDate() + userId;
                    PreferenceHelper.getInstance().put(appLastFinish, true);
                }
                if (bookId != -1) {
                    // Only shelf rows with priority 2 or 5 get progress and bookmark updates.
                    // Reading history is saved even when no such row exists.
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
                        // On the last page a local book is stored as 100 progress, whatever
                        // getProgress() returned.
                        if (readerView.getArticle().isLastPage()) {
                            localBookshelf.setProgress(100);
                        }
                        // For local books the last-update chapter id holds the chapter count, e.g.
                        // 42 for a 42-chapter file.
                        localBookshelf.setLastUpdateChatperId((long) chapters.size());
                        localBookshelf.setUpdate(false);
                        ReaderApplication.getInstance().getDaoSession().getBookShelfDao().update(localBookshelf);
                    }
                }
            }
        }
    }

    public void setDanmakuData(DanmakuResult.DanmakuDataItem dataBeanList, boolean isMySend) {
        DanmakuEntity danmakuEntity = new DanmakuEntity();
        danmakuEntity.setType(1);
        // Empty or null uid, book_id, author_id and published_at become "". The other fields are
        // passed through unchanged.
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

    public void oneBookBuyDilog() {
        // balance is refreshed only when account info is cached. Otherwise the previous value is
        // kept.
        if (MainActivity.sAcountInfoResult != null) {
            balance = MainActivity.sAcountInfoResult.data.accountInfo.balance;
        }
        OnebookBean onebookBean = mBookDirectoryList.data.onebook;
        StringBuilder buffer = new StringBuilder();
        buffer.append("<font color=\"#f36421\">");
        if (onebookBean != null) {
            // An original price of 0 is labelled by member type. A time-limited price that differs
            // from the original is labelled as a special offer.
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
                    // A balance below the price leads to a recharge prompt. Otherwise purchase
                    // confirmation follows.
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
        // The original price appears as a subtitle only when it is non-zero and the price differs
        // from it or the label is a discount.
        if (onebookBean.price != onebookBean.originalPrice || buffer.toString().contains("优惠")) {
            if (onebookBean.originalPrice != 0) {
                messageDialogBuilder.setSubTitle(onebookBean.originalPrice + "书币");// 原价
            }
        }
        messageDialogBuilder.create().show();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onUserSeeBookEndViewEvent(OnUserSeeBookEndViewEvent event) {
        // Local books (bookId -1) only get a snackbar. For other books the directory increment is
        // checked once per activity, guarded by isCheckedChapterUpdate.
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
                    // Long.valueOf throws if the chapter id is not numeric.
                    chapterId = Long.valueOf(id);
                    this.showDialog();
                    mPresent.getDirectoryIncrement(bookId + "", id);
                } else {
                    BookEndPageActivity.startActivity(mContext, bookId + "");
                }
            }
        }
    }
}
