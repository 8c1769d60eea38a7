package com.ixneren.reader.ui.activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import app.check.BindPhoneChecker;
import app.check.LoginCheck;
import app.interceptor.Interceptor;
import app.reader.config.ReaderConfig;
import app.reader.config.ReaderSettings;
import app.reader.paint.PaintProvider;
import app.util.DialogUtils;
import app.util.PreferenceHelper;
import app.util.RequestHelper;
import app.util.ScreenUtil;
import app.util.SnackbarUtil;
import app.util.FileUtils2;
import app.util.UiUtils;
import app.util.StatusBarUtil;
import app.report.StatisticsTracker;
import app.report.StatisticsReporter;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.ChapterRead;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;
import com.ixneren.reader.lib.reader.view.vertical.YViewBiz;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.model.base.OnebookBean;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.DialogShowEvent;
import com.ixneren.reader.support.FontDownloadFinishedEvent;
import com.ixneren.reader.support.ReaderReloadEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.contract.BookReadContract;
import com.ixneren.reader.ui.presenter.BookReadPresenter;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.view.reader.BottomMenuBar;
import com.orhanobut.logger.Logger;
import com.belsara.gluepudding.ad.ADProxy;
import e.a.Y.d_2;
import e.a.c0.b_2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReaderMainActivity extends BaseActivity implements ReaderView.RectClickCallback, BookReadContract.View,
        ViewTreeObserver.OnGlobalLayoutListener {

    @Bind(R.id.view_reader_vertical)
    public YViewBiz verticalReadView;

    @Bind(R.id.view_reader_horizontal)
    public PaperView horizontalReadView;
    public long bookId;
    public View mFilterView;
    public float mAlpha;
    public boolean isCutOutMode;
    public ReaderView readerView;
    public ADProxy adProxy;
    public String mFilePath;
    public String POS;
    public String qrCodeUrl;
    public ReaderSettings sharedPrefUtil;

    @Inject
    public BookReadPresenter mPresent;

    public BookDirectoryList mBookDirectoryList;
    public BottomMenuBar mBottomMenuBar;
    public int currentPageOrientation;
    public FrameLayout content;

    @Bind(R.id.iv_write_chapter_comment)
    public ImageView mIvWriteChapterComment;
    public UserCommentStatusData mUserCommentStatusData;

    @Override
    public int getLayoutId() {
        isNeedSetStatusBar = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_reader_main;
    }


    @Override
    public void configViews() {
        // The stored LOOK_VEDIO_TYPE value is reset to 0 on each open of the reader.
        PreferenceHelper.getInstance().putInt("LOOK_VEDIO_TYPE", 0);
        isCutOutMode = ScreenUtil.isCutOutScreen(mContext);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        decodeView = getWindow().getDecorView();
        statusBarColor = Color.BLACK;
        statusBarView = StatusBarUtil.createStatusBarView(this, statusBarColor);
        getWindow().setNavigationBarColor(statusBarColor);

        content = (FrameLayout) findViewById(android.R.id.content);
        // This activity itself is the global-layout listener. It is only registered when the
        // content frame is found.
        if (content != null)
            content.getViewTreeObserver().addOnGlobalLayoutListener(this);

        mFilterView = (FrameLayout) findViewById(R.id.fl_protect_eye_view);
        // mAlpha is applied as-is. It stays 0 unless it was assigned before configViews runs.
        mFilterView.setAlpha(mAlpha);

        boolean sIsTeenagerMode = MainActivity.sIsTeenagerMode;
        mIvWriteChapterComment.setVisibility(View.GONE);
        setSwipeBackEnable(false);

        // A bookId of -1 marks a local file. Its directory is read from mFilePath behind a loading
        // dialog. Online books fetch the directory only when none was handed in, and they always
        // request the share QR.
        if (bookId == -1) {
            mPresent.getBookDirectoryFromLocal(mFilePath);
            showDialog();
        } else {
            if (mBookDirectoryList == null) {
                mPresent.getBookDirectory(bookId);
            }

            mPresent.getBookShareQr(bookId + "");
        }

        // A user-info refresh is posted only when no account info is held yet.
        if (MainActivity.sAcountInfoResult == null) {
            k.b.a.c_2.e().c(new RefreshUserInfoEvent(false));
        }

        sharedPrefUtil = ReaderSettings.getInstance();
        // Auto scroll is reset to off every time the reader opens, so it never resumes from an
        // earlier session.
        sharedPrefUtil.putBoolean("auto_scroll", false);
        sharedPrefUtil.setFlag(false);
        // The paint provider gets the reader config before any page view is laid out.
        PaintProvider.setConfig(ReaderConfig.getInstance());

        // Both page views get the activity before resetCurrentReaderView picks one of them from
        // the stored orientation setting.
        horizontalReadView.setActivity(this);
        verticalReadView.setActivity(this);
        currentPageOrientation = sharedPrefUtil.getInt(34);
        resetCurrentReaderView(currentPageOrientation);

        initBroadcast();

        initHardWare();

        initExtraViews();

        saveTaskData();

        // A directory that was already present triggered no request above, so it is shown directly
        // here, after the reader views and menus exist.
        if (mBookDirectoryList != null) {
            showBookDirectory(mBookDirectoryList);
        }
    }

    @Override
    public void finish() {
        // Result code 100 is set on every exit path, including back navigation, because finish()
        // is always routed through here.
        setResult(100);
        super.finish();
    }

    public BookDirectoryList getBookDirectoryList() {
        return mBookDirectoryList;
    }

    public long getBookId() {
        return bookId;
    }

    public void checkOneBookLoaclStatus() {
        // The number of locally stored chapters decides the state of the download button
        Observable.create(emitter -> {
            try {
                // This runs off the main thread and needs mBookDirectoryList to be loaded already,
                // since it is read here and again in onNext. If the size lookup fails, the error
                // is only logged and the button keeps its previous state.
                emitter.onNext(FileUtils2.getDirectorySize(new File(Constant.sBookDir + mBookDirectoryList.data.bookId + File.separator)));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(b_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new d_2<Integer>() {

                    @Override
                    public void onError(Throwable e) {
                        Logger.e((Exception) e);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Download-state tolerance grows with book length. Up to 50 chapters,
                        // every chapter must be stored. From 51 to 200, ten may be missing. Above
                        // 200, fifteen may be missing. For example, with 120 chapters and 110
                        // stored, 110 >= 120 - 10, so the book counts as downloaded. A book of
                        // exactly 50 falls into this first branch because it is tested first.
                        if (mBookDirectoryList.data.chapterCount <= 50) {
                            // Under the choice flag (id 1), member type 2 skips the purchase check
                            // and is judged on stored chapters alone. Outside it, only member type
                            // 0 must have bought the book or have it limited-free. Any other
                            // member type is judged on stored chapters alone.
                            if (mBookDirectoryList.data.getIsChoice().id == 1) {
                                if (mBookDirectoryList.data.memberType != 2) {
                                    // Without a purchase or limited-free status, the button always
                                    // offers the discounted full-book download, whatever is
                                    // already stored.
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
                                        mBottomMenuBar.setDownloadState(true, "已下载", false);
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




    public String getCurrentReadChapterId() {
        ChapterRead currentChapter = getCurrentChapter();
        // Returns null when the reader view has no current chapter.
        return currentChapter != null ? currentChapter.getChapterId() : null;
    }

    public Chapter getCurrentChapter() {
        return readerView.getCurrentChapter();
    }

    public Chapter getSubscriptChapter() {
        // When the article records a click back to the previous chapter, that chapter is returned
        // instead of the current one.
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

    public int getOnBookIsSubcribe() {
        // Returns 0 while no directory has been loaded.
        return mBookDirectoryList != null ? mBookDirectoryList.data.isSubscribe : 0;
    }

    public OnebookBean getOneBookBean() {
        // Returns null until the directory and its data are loaded.
        OnebookBean bean = null;
        if (mBookDirectoryList != null && mBookDirectoryList.data != null) {
            bean = mBookDirectoryList.data.onebook;
        }
        return bean;
    }

    public int getUserMemberStatus() {
        // Defaults to 0 when the directory or its data is missing.
        int memberType = 0;
        if (mBookDirectoryList != null && mBookDirectoryList.data != null) {
            memberType = mBookDirectoryList.data.memberType;
        }
        return memberType;
    }

    private void writeChapterComment() {
        // When isExcuse is "1", only the server message is shown. No click is tracked and no input
        // dialog opens.
        if (mUserCommentStatusData != null && mUserCommentStatusData.data != null) {
            UserCommentStatusData.Data dataBean = mUserCommentStatusData.data;
            if (dataBean != null && "1".equals(dataBean.isExcuse)) {
                DialogUtils.showMessageDialog(mContext, mUserCommentStatusData.data.msg);
                return;
            }
        }
        StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                new ButtonClickEvent("阅读页", "写章评"));
        final String chapterId, chapterTitle;
        // Falls back to the reader view's current chapter when the article has none.
        ChapterRead chapterRead = readerView.getArticle().getCurrentChapter();
        if (chapterRead != null) {
            chapterId = chapterRead.getChapterId();
            chapterTitle = chapterRead.getChapterName();
        } else {
            chapterId = getCurrentChapter().getChapterId();
            chapterTitle = getCurrentChapter().getChapterName();
        }

        // The input dialog is wrapped with a login check and a phone-binding check, passed as
        // interceptors.
        RequestHelper.requestWithInterceptors(mContext,
                () -> DialogUtils.showCommentInputDialog(ReaderMainActivity.this, null, chapterTitle, content -> {
                    // This loading dialog is hidden again in complete() or commentSuccess().
                    showDialog();
                    Map<String, String> params = new HashMap<>();
                    params.put("typeId", "1");
                    params.put("bookId", bookId + "");
                    params.put("content", content);
                    params.put("childResourceId", chapterId + "");
                    params.put("backgroundType", "0");
                    mPresent.postComment(params);
                    try {
                        // The whole query string is encoded as a single value. For example, bookId
                        // 12 and chapterId "34" give "worksid%3D12%26chapterid%3D34".
                        StatisticsReporter.getInstance().reportDefaultClick(9,
                                URLEncoder.encode("worksid=" + bookId + "&chapterid=" + chapterId, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }, 100),
                new Interceptor[]{new LoginCheck(mContext, 3),
                        new BindPhoneChecker(mContext, "根据相关网络安全条例，发布评论需绑定你的手机号")});
    }

    @Override
    public void complete() {
        hideDialog();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dialogShow(DialogShowEvent adDialogEvent) {
        // POS is stored before the config request so the response handling can read which position
        // asked for the dialog.
        POS = adDialogEvent.POS;
        mPresent.getDialogConfig(bookId + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fontDownloadFinished(FontDownloadFinishedEvent finishedEvent) {
        // A null font name signals a failed download.
        if (finishedEvent.mFontName == null) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, "下载失败！");
        } else {
            SnackbarUtil.showSnackbarForActivityClass(TAG, finishedEvent.mFontName + " 下载成功,可以替换字体了");
        }
    }

    @Override
    public void commentSuccess() {
        hideDialog();
        // After posting succeeds, the clipboard is cleared and a reload event is posted so the
        // reader refreshes.
        UiUtils.clearClipboard(mContext);
        SnackbarUtil.showSnackbarOnCurrentActivity("发表成功");
        k.b.a.c_2.e().c(new ReaderReloadEvent());
    }
}
