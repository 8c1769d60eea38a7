package com.ixneren.reader.ui.activity;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import app.shared.base.util.BrightnessUtil;
import app.shared.reader.storage.prefs.settings.ReaderSettings;
import app.util.NetworkUtil2;
import app.util.PreferenceHelper;
import app.util.DialogUtils;
import app.util.SnackbarUtil;
import app.shared.reader.util.FileUtils2;
import app.report.StatisticsTracker;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.vertical.YView;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.ui.contract.BookReadContract;
import com.ixneren.reader.utils.ScreenUtils;
import com.ixneren.reader.view.reader.BottomFontTypeBar;
import com.ixneren.reader.view.reader.BottomMenuBar;
import com.ixneren.reader.view.reader.BottomSettingBar;
import com.justwayward.reader.utils.FileUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reading screen. The code shown builds the bottom menu, settings and font bars. A bookId of -1 is
 * handled as a local file, not an online book.
 */
public class ReaderMainActivity extends BaseActivity implements ReaderView.RectClickCallback, BookReadContract.View, ViewTreeObserver.OnGlobalLayoutListener {
    @Bind(R.id.layout_reader_bottom_menu_container)
    public FrameLayout bottomMenuBarContainer;
    public BottomMenuBar mBottomMenuBar;
    public BottomSettingBar mBottomSettingBar;
    public BottomFontTypeBar mBottomFontTypeBar;
    public ReadMenuOptionValueChangedCallback menuOptionValueChangedListener;
    @Bind(R.id.iv_write_chapter_comment)
    public ImageView mIvWriteChapterComment;
    public long bookId;
    public long chapterId;
    public List<ChaptersBean> chapters;
    public int mProgress;
    public String mFilePath;
    public ArrayList<Chapter> arrayList;
    public boolean isAutoScrollOn;
    public View topReadingMenuBar;
    public View mFilterView;
    public float mAlpha;
    public int mSkinStatus;
    public ReaderView readerView;
    public float moveStep;
    public SkinLoadListener skinLoadListener;
    public ReaderSettings sharedPrefUtil;

    /**
     * Requires bookId to be set first, since it picks the progress range, the directory target and
     * which top-bar actions show. When bookId is -1, topReadingMenuBar must already be non-null.
     * The three bars are created here, before any of their callbacks can run.
     */
    private void initBottomMenu() {
        mBottomMenuBar = new BottomMenuBar(getApplicationContext());
        mBottomMenuBar.setCallBack(new BottomMenuBar.BarCallback() {
            @Override
            public void chapterChanged(boolean pre, boolean next) {
                // The pre flag is not read. Any call with next false goes to the previous chapter.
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
                // While the user is still dragging, this only previews the chapter name or local
                // progress. Navigation happens only once tracking stops.
                if (!stopTracking) {
                    if (ischapterChange) {
                        if (fromUser) {
                            // position indexes chapters directly, so it must lie within the list.
                            ChaptersBean chaptersBean = chapters.get(position);
                            mBottomMenuBar.showProgressName(chaptersBean.chapterName, true);
                        }
                    } else {
                        setSeekBarLocalReadProgress(position, fromUser);
                    }
                } else {
                    if (ischapterChange) {
                        // In chapter mode, position must be valid for both chapters and arrayList,
                        // so the two lists must share order and size.
                        ChaptersBean chapter = chapters.get(position);
                        if (chapter != null) {
                            chapterId = chapter.chapterId;
                            // Resetting to 0 makes start() open the chosen chapter from its
                            // beginning.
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
                // Online books are opened by id. Local files (-1) also pass mFilePath so the
                // directory can be built from the file.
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
                    // A stored value of 0 or less means no day theme was saved. The gray radio is
                    // used instead.
                    if (dayTheme <= 0) {
                        dayTheme = R.id.radio_read_menu_skin_theme_gray;
                    }
                    mBottomSettingBar.checkThemeRadio(mSkinStatus, dayTheme);
                }
            }


            @Override
            public void progress(int progress) {
                // The seek index is the chapter id minus one, e.g. chapter id "5" gives position
                // 4. A non-numeric id throws NumberFormatException. When moveStep is 0, the update
                // waits 500 ms.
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
                // Orientation 2 is the only mode in which the pager animation setting applies.
                // While auto scroll is on, both values are saved but not applied.
                if (sharedPrefUtil.getPageOrientation(2) != anim) {

                    if (!isAutoScrollOn) {
                        menuOptionValueChangedListener.onPageOrientationChanged(anim);
                    }
                    sharedPrefUtil.setPageOrientation(anim);
                    flag = true;
                }
                int savedPagerAnim = ReaderSettings.getInstance().getPagerAnim(34);
                if (anim == 2 && savedPagerAnim != pagerAnim) {
                    sharedPrefUtil.setPagerAnim(pagerAnim);
                    if (!isAutoScrollOn) {
                        // Only one listener call is made per change. If the orientation also
                        // changed this time, onPagerAnimChanged is not sent.
                        if (menuOptionValueChangedListener != null && !flag) {
                            menuOptionValueChangedListener.onPagerAnimChanged(pagerAnim);
                        }
                    }
                }
            }


            @Override
            public void themeChanged(String theme, int skinStatus) {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页设置", "选背景色" + theme));

                // Theme choices are disabled before the skin load starts. Nothing in this method
                // enables them again.
                setThemeGroupEnable(false);
                // A null theme is passed to loadSkin as an empty name.
                if (theme == null) {
                    skin.loader.SkinManager.getInstance().loadSkin("", skinLoadListener, 0);

                } else {
                    skin.loader.SkinManager.getInstance().loadSkin(theme, skinLoadListener, 0);
                }
                int currentSkinStatus = sharedPrefUtil.getSkinStatus(69633);
                // The skin status is written only when it differs from the stored one.
                if (currentSkinStatus != skinStatus) {
                    sharedPrefUtil.setSkinStatus(skinStatus);
                }

            }


            @Override
            public void autoRead() {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页设置", "自动阅读"));
                // On a VIP chapter this returns before closeReadMenuBars, so nothing starts and
                // the menus stay open.
                if (getCurrentChapter().isVip()) {//vip章节
                    return;
                }
                // A vertical YView can scroll at once. Otherwise the current animation radio id is
                // saved, rb_sx is selected, and scrolling starts 1 s later. It starts then only if
                // readerView has become a YView.
                if (readerView instanceof YView) {
                    sharedPrefUtil.putInt("AUTO_SCROLL_LAST_CHECK_RADIO_ID", R.id.rb_sx);
                    isAutoScrollOn = true;
                    sharedPrefUtil.putBoolean("auto_scroll", true);
                    ((YView) readerView).autoScroll();
                } else {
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
                // Only slider moves made by the user are saved. Such a move also turns off
                // follow-system brightness.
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
                    // Turning follow-system off restores the saved reading brightness. If none is
                    // saved, the current system brightness is used, falling back to 120.
                    ScreenUtils.setBrightness(ReaderMainActivity.this, sharedPrefUtil.getReadBrightness(BrightnessUtil.getBrightness(mContext, 120)));
                    sharedPrefUtil.putBoolean("is_follow_system", false);
                }
            }


            @Override
            public void fontSetting() {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页设置", "选择字体"));
                hiddenAll();
                bottomMenuBarContainer.removeAllViews();
                bottomMenuBarContainer.addView(mBottomFontTypeBar);
                // Slides the font bar up from one container height to 0 over 300 ms. If the
                // container has not been laid out yet, its height is 0 and no slide is seen.
                ObjectAnimator bottomBarAnim = ObjectAnimator.ofFloat(bottomMenuBarContainer, "translationY", bottomMenuBarContainer.getHeight(), 0).setDuration(300);
                bottomBarAnim.start();
            }

            @Override
            public void protectEyeMode(boolean isCheck) {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页设置", "护眼模式"));
                if (isCheck) {
                    sharedPrefUtil.setProtectEyeMode(true);
                    // Alpha of the overlay view: 0.3 when protect-eye mode is on, 0 when off.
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
                if (readerView.isReady()) return;
                // true means reduce. Sizes run from 12 to 30 and default to 20. Stepping one way
                // re-enables the button for the other way, and reaching a limit disables the
                // button for that way. If the size is unchanged, nothing is saved or sent.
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
                        if (menuOptionValueChangedListener != null) {
                            menuOptionValueChangedListener.onFontSizeChanged(nextFontSize);
                        }
                    }
                }
            }

            @Override
            public void singleTouchMode(boolean isCheck) {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("阅读页设置", "单手模式"));
                // The preference is saved before the dialog. The confirming snackbar appears only
                // after the dialog is dismissed.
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
        mBottomFontTypeBar.setCallBack(fontPath -> {
            if (!TextUtils.isEmpty(fontPath)) {
                // "ttf" or "otf" anywhere in the path marks a font file. Fonts in the app assets
                // are used directly. Other fonts must already exist as a downloaded file.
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
                                // A network type containing "G" counts as mobile data and needs
                                // confirmation. "NETWORK_NO" blocks the download. Any other type
                                // downloads right away.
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
                            // The font is not saved or applied while it is missing. The user has
                            // to pick it again once the download is done.
                            return;
                        }
                    }
                }
            }
            // Reached for an empty path, a non-ttf/otf path, an asset font or an existing font
            // file.
            sharedPrefUtil.setFontType(fontPath);
            resetFontSize(1);
            resetFontTypeText();
            SensorsDataAutoTrackHelper.trackTabHost(fontPath);
        });

        // Local files (-1) get a different progress mode, with the range from 0 to 100.
        mBottomMenuBar.setProgressRange(bookId != -1, 100, 0);

        if (bookId == -1) {
            // Reward and chapter speech are hidden for local files.
            topReadingMenuBar.findViewById(R.id.top_bar_action_reward).setVisibility(View.GONE);
            topReadingMenuBar.findViewById(R.id.top_bar_chapter_speak).setVisibility(View.GONE);
        }
    }

}
