package com.ixneren.reader.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import app.actioncheck.ActionChecker;
import app.reader.check.BindPhoneChecker;
import app.reader.check.LoginCheck;
import app.reader.settings.ReaderSettings;
import app.util.ActivityInitHelper;
import app.util.BookRewardRouter;
import app.util.DialogUtils;
import app.util.LargeAmountRewardHelper;
import app.util.LogUtils;
import app.util.PreferenceHelper;
import app.util.ReadTimeTracker;
import app.util.RequestHelper;
import app.util.ScreenUtil;
import app.util.SnackbarUtil;
import app.util.StringUtils;
import app.util.UiUtils;
import app.util.ViewClickHelper;
import app.report.StatisticsReporter;
import app.report.StatisticsTracker;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.lib.reader.entities.Article;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;
import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.LargeAmountRewardNoticeData;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.AppPvEvent;
import com.ixneren.reader.support.CloseLargeAmountRewardTipsEvent;
import com.ixneren.reader.support.DownloadChapterSuccessEvent;
import com.ixneren.reader.support.ParagraphCommentCountChangeEvent;
import com.ixneren.reader.support.ReaderMainClickContentEvent;
import com.ixneren.reader.support.ReaderParaCommentClickEvent;
import com.ixneren.reader.support.ReaderReloadEvent;
import com.ixneren.reader.support.RecentAppsEvent;
import com.ixneren.reader.support.ShowLargeAmountRewardNoticeEvent;
import com.ixneren.reader.ui.contract.BookReadContract;
import com.ixneren.reader.ui.dialog.ParagraphCommentListDialog;
import com.ixneren.reader.ui.presenter.BookReadPresenter;
import com.ixneren.reader.view.FillContentUtil;
import com.ixneren.reader.view.reader.BottomMenuBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReaderMainActivity extends BaseActivity
        implements ReaderView.RectClickCallback,
        BookReadContract.View, ViewTreeObserver.OnGlobalLayoutListener {

    public boolean isAutoScrollOn;
    public boolean isMenuOnShow;
    @Bind(R.id.ll_box_container)
    public ViewGroup ll_box_container;
    public BookDirectoryList mBookDirectoryList;
    public BottomMenuBar mBottomMenuBar;
    @Inject
    public BookReadPresenter mPresent;
    public ReaderView readerView;
    public boolean needUnlock;
    public boolean needShowProgress;

    public ReaderSettings sharedPrefUtil;

    public boolean isReadViewInitCanvas;


    public boolean lastNavigationBarShowStatus;

    @Override
    public void onGlobalLayout() {
        boolean isNavigationBarShow = ActivityInitHelper.isNavigationBarShow(this);
        // Only a change in navigation-bar visibility reloads the page. Repeated layout passes with
        // the same state do nothing.
        if (isNavigationBarShow != lastNavigationBarShowStatus) {

            // 首次显示内容时导航栏处于显示状态，需要重新初始化画布
            if (isFirstShowContent && lastNavigationBarShowStatus && !isReadViewInitCanvas) {
                if (readerView instanceof PaperView) {
                    isReadViewInitCanvas = true;
                    Article article = readerView.getArticle();
                    if (article != null) {
                        ((PaperView) readerView).initCanvas(article.getPageWidth(), article.getViewHeight());
                    }
                }
            }

            // The new state is recorded before reloading, so a layout pass triggered by the reload
            // does not reload again.
            lastNavigationBarShowStatus = isNavigationBarShow;
            readerView.reload(true, 0);
        }


    }


    public boolean isReadModeOn;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In read mode every key goes to the default handling, including the volume keys.
        if (isReadModeOn) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            boolean useVolumePage = sharedPrefUtil.isVolumeKeyTurnPage();
            // Volume keys turn pages only when the setting is on and no audio is active. Otherwise
            // they keep their normal effect.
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

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Whenever the setting is on, volume key-up is consumed, even when onKeyDown passed the
        // key on because audio was active.
        if (sharedPrefUtil.isVolumeKeyTurnPage()) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParaCommentClick(ReaderParaCommentClickEvent event) {
        if (isMenuOnShow) {
            return;
        }
        try {
            // The view is reported before the paragraph is checked, so it counts even when the
            // click carries no paragraph.
            StatisticsReporter.getInstance().reportAction(10, URLEncoder.encode("worksid=" + bookId + "&chapterid=" + chapterId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Paragraph paragraph = event.selectedParagraph;
        if (paragraph == null) {
            LogUtils.log("onParaCommentClick：selectedParagraph is null");
            return;
        }
        // Paragraphs in a chapter with status 5 cannot open comments and show a subscribe message
        // instead.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParagraphCommentCountChangeEvent(ParagraphCommentCountChangeEvent event) {
        // 依次在当前章、上一章、下一章中查找段落
        if (!findParaAndResetCommentCount(event, getCurrentChapter())
                && !findParaAndResetCommentCount(event, getCurrentReaderView().getArticle().getPreviousChapter())) {
            findParaAndResetCommentCount(event, getCurrentReaderView().getArticle().getNextChapter());
        }
    }


    public PopupWindow mWriteParagraphCommentWindow;

    public UserCommentStatusData mUserCommentStatusData;

    @Override
    public void onPause() {
        super.onPause();
        // A finishing activity releases the reader. Otherwise the current position is saved so the
        // user can come back to it.
        if (isFinishing()) {
            destroyReader();
        } else {
            saveReadProgress();
        }
    }

    public boolean isFirstShowContent;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPvEvent(AppPvEvent event) {
        // A page view is counted once per chapter. Repeated events for the same chapter are
        // ignored.
        if (TextUtils.equals(mLastPvChapterId, getCurrentReadChapterId())) {
            return;
        }
        mLastPvChapterId = getCurrentReadChapterId();
        traceRead();
        // The subject is created and subscribed once. Later events only emit into it.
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

    public String mLastPvChapterId;
    public PublishSubject<Boolean> getVedioReadCountAction;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderReloadEvent(ReaderReloadEvent event) {
        if (!isAutoScrollOn && !isReadModeOn) {
            if (getCurrentChapter() != null) {
                readerView.reload(true, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecentAppsEvent(RecentAppsEvent event) {
        saveReadProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needShowProgress) {
            // Each flag is cleared before acting, so the dialog and the unlock prompt run once per
            // setting.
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderMainDownloadSuccessEvent(DownloadChapterSuccessEvent event) {
        if (!(event.bookId + "").equals(this.bookId + "")) {
            return;
        }
        if (!UiUtils.isActivityOnTop(mContext, TAG)) {
            return;
        }
        Map sourceCounts = ReaderApplication.getInstance().sourceCounts;
        // While this book still has an entry in sourceCounts it shows as downloading, and once the
        // entry is gone it shows as downloaded.
        if (sourceCounts.containsKey(bookId + "")) {
            mBottomMenuBar.setDownloadStatus(false, "下载中");
        }
        if (!sourceCounts.containsKey(bookId + "")) {
            if ((bookId + "").equals(event.bookId + "")) {
                mBottomMenuBar.setDownloadStatus(false, "已下载");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderMainClickContentEvent(ReaderMainClickContentEvent event) {
        // Types 2–6 open a screen and return. Types 7 and 8 fall through to chapter-comment
        // writing, and any other type does nothing.
        switch (event.type) {
            case 4: {
                ChapterCommentActivity.start(mContext, 1, bookId, event.chapterId + "", "" + event.chapterName);
                return;
            }
            case 5: {
                // The shared properties are cleared first, so the reward screen sees only these
                // three values.
                StatisticsTracker.eventProperties.clear();
                StatisticsTracker.eventProperties.put("BookID", String.valueOf(bookId));
                StatisticsTracker.eventProperties.put("BookName", mBookDirectoryList.data.bookName);
                StatisticsTracker.eventProperties.put("Source", "Reader");
                // Types 5 and 6 open the same reward screen and differ only in the last argument,
                // 1 or 0.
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
            // An isExcuse value of "1" blocks commenting and shows the server's message instead.
            if (mUserCommentStatusData != null && mUserCommentStatusData.data != null && "1".equals(mUserCommentStatusData.data.isExcuse)) {
                DialogUtils.showMessage(mContext, mUserCommentStatusData.data.msg);
                return;
            }

            Context context = mContext;
            // The write dialog opens only after the login check and the phone-binding check both
            // pass.
            RequestHelper.runWithChecks(context, () -> DialogUtils.showWriteCommentDialog(this, null, event.chapterName, new DialogUtils.ActionListener() {
                @Override
                public void onActionSuccess(Object result) {
                    rePaint();
                }

                @Override
                public void onActionError(Object result) {

                }
            }, 100), new ActionChecker[]{
                    new LoginCheck(context, 3),
                    new BindPhoneChecker(mContext, "根据相关网络安全条例，发布评论需绑定你的手机号")
            });
        } else {
            writeChapterComment();
        }
        // Action 13 is reported for both type 7 and type 8, after the writing flow starts.
        try {
            StatisticsReporter.getInstance().reportAction(13, URLEncoder.encode("worksid=" + bookId + "&chapterid=" + chapterId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    public AnimatorSet mRewardBoxAnim;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNoticeLargeAmountEvent(ShowLargeAmountRewardNoticeEvent event) {
        LargeAmountRewardNoticeData.RewardNotice mData = event.mData;
        if (mData == null) return;
        // Only notices with msgType 1 are shown here.
        if (mData.msgType != 1) {
            return;
        }
        LargeAmountRewardNoticeData.RewardNotice.PropertyBean.DisplayBean displayBean = LargeAmountRewardHelper.getDisplayBean(mContext, mData.properties);
        if (displayBean == null) return;
        // A notice with displayLoc 4 is shown only while reading the book it names.
        if (displayBean.displayLoc == 4) {
            // 不是当前书籍不展示
            if (bookId != event.mData.properties.bookId) return;
        }

        LargeAmountRewardNoticeData.RewardNotice.PropertyBean properties = event.mData.properties;
        if (properties == null) return;
        int screenWidth = ScreenUtil.getScreenWidth(mContext);

        String userTitle = displayBean.userTitle;
        // A missing title adds nothing, while a present title is followed by a full-width colon
        // before the nickname.
        if (userTitle == null) {
            userTitle = "";
        } else {
            userTitle = userTitle + "：";
        }
        String rawName = properties.nickName;

        // Nicknames of 9 or more characters keep their first 8 and get "..." added. For example, a
        // 12-character name becomes 8 characters plus "...".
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
                // Highlight keys are applied after the white colour, so they override it wherever
                // a key falls inside contentDesc.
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


        // (1 << 30) - 1 is the largest size a MeasureSpec can carry, so AT_MOST with it lets the
        // box take its natural size. Measuring before the animators are built is what makes the
        // measured widths below non-zero.
        rewardBox.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        ll_box_container.addView(rewardBox);
        int selectedWidth = rewardBox.getMeasuredWidth();

        // 最后停留在中间
        int stopX = (screenWidth / 2) - selectedWidth / 2;

        // 1.出现动画
        int swapX = rewardBox.getMeasuredWidth() / 10;
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(rewardBox, "translationX", screenWidth, stopX);
        animator1.setDuration(200);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(rewardBox, "translationX", stopX, stopX - swapX);
        // The pause lasts displaySeconds seconds. For example, 5 gives 5000 ms, and 0 makes the
        // box leave right after it arrives.
        animator2.setDuration(displayBean.displaySeconds * 1000);

        // The box ends one content-width past the left edge, so it is fully off screen before the
        // end listener removes it.
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(rewardBox, "translationX", stopX - swapX, 0 - tv_content.getMeasuredWidth());
        animator3.setDuration(200);

        mRewardBoxAnim = new AnimatorSet();
        // The three steps play in order: slide in from the right edge in 200 ms, drift, then slide
        // out in 200 ms.
        mRewardBoxAnim.playSequentially(animator1, animator2, animator3);
        mRewardBoxAnim.start();
        mRewardBoxAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal runs only after the whole sequence ends. The close button below can
                // remove the box earlier.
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


    public long bookId, chapterId;

    public long startReadTime;
    public long totalReadTime;
    public long mChapterIdIn;


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String currentReadChapterId = getCurrentReadChapterId();
        // The chapter id is saved only when present and must parse as a long, while progress is
        // always saved.
        if (currentReadChapterId != null) {
            outState.putLong("ChapterId", Long.valueOf(currentReadChapterId));
        }
        outState.putInt("progress", readerView.getProgress());
    }

    @Override
    public void onSendParagraphComment(AddCommentResult data, Paragraph commentPara) {
        hideDialog();
        SnackbarUtil.showSnackbarOnCurrentActivity("评论成功~");

        // 模拟评论数加1
        commentPara.setCommentCount(commentPara.getCommentCount() + 1);
        rePaint();
        StatisticsTracker.getInstance().track("Post_Paragraph_comments", getParaComJson());
    }

    @Override
    public void onStart() {
        super.onStart();
        // uptimeMillis does not advance during deep sleep, so the time the device sleeps is not
        // counted as reading.
        startReadTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isApplicationBroughtToBackground(mContext)) {
            stopTimer();
        }

        totalReadTime = SystemClock.uptimeMillis() - startReadTime;
        if (mChapterIdIn != chapterId) {
            // Reading time is added in whole seconds, truncated. For example, 65 400 ms adds 65,
            // and it is added only when chapterId differs from mChapterIdIn.
            ReadTimeTracker.addReadTime((int) (totalReadTime / 1000));
        }
        if (mWriteParagraphCommentWindow != null && mWriteParagraphCommentWindow.isShowing()) {
            // An open paragraph-comment popup is closed and the text selection cleared, so neither
            // is left behind when the activity is stopped.
            mWriteParagraphCommentWindow.dismiss();
            getCurrentReaderView().resetSelection();
        }

    }
}
