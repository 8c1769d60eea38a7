package com.ixneren.reader.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import app.main.common.utils.BrightnessUtil;
import app.main.biz.settings.reader.prefs.ReaderSettings;
import app.util.CacheManager2;
import app.util.PreferenceHelper;
import app.util.CacheKeyUtil;
import app.util.DateUtils2;
import app.util.DensityUtil;
import app.main.biz.util.UserManager;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;
import com.ixneren.reader.lib.reader.view.vertical.YView;
import com.ixneren.reader.lib.reader.view.vertical.YViewBiz;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.base.Volume;
import com.ixneren.reader.receive.listener.CustomPhoneStateListener;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.contract.BookReadContract;
import com.ixneren.reader.ui.dialog.order.multiple.OrderChapterDialog;
import com.ixneren.reader.ui.dialog.order.single.OrderBookDialog;
import com.ixneren.reader.utils.ScreenUtils;
import com.ixneren.reader.view.reader.BottomFontTypeBar;
import com.ixneren.reader.view.reader.BottomMenuBar;
import com.ixneren.reader.view.reader.BottomSettingBar;
import com.orhanobut.logger.Logger;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;
import e.a.Y.d_2;
import e.a.c0.b_2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import k.b.a.c_2;
import java.math.BigDecimal;
import java.util.List;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.OpenHistory;
import test.greenDAO.dao.BookShelfDao;
import test.greenDAO.dao.OpenHistoryDao;

/**
 * This is the reading screen. It switches between the vertical and horizontal reader views, drives
 * the bottom menus from ReaderSettings, and records shelf and open-history rows.
 */
public class ReaderMainActivity extends BaseActivity
        implements ReaderView.RectClickCallback, BookReadContract.View,
        ViewTreeObserver.OnGlobalLayoutListener {

    public int mProgress;

    public long bookId;
    public long chapterId;

    /**
     * This is 0 until the seek bar has been measured. Labels are positioned only once it is set.
     */
    public float moveStep;


    public BookDirectoryList mBookDirectoryList;
    //顶部菜单隐藏效果
    public ObjectAnimator mTopHideAnim;
    //底部菜单隐藏效果
    public ObjectAnimator mBottomHideAnim;



    public ReaderSettings sharedPrefUtil ;


    public BottomFontTypeBar mBottomFontTypeBar;
    public BottomSettingBar mBottomSettingBar;
    public BottomMenuBar mBottomMenuBar;

    //皮肤状态
    public int  mSkinStatus;

    public  TextView tv_current_autoscroll_speed;

    public  int  currentPageOrientation;

    @Bind(R.id.reader_pop_layer_container)
    public FrameLayout reader_autoscroll_menu_container;
    @Bind(R.id.view_reader_horizontal)
    public PaperView horizontalReadView;
    @Bind(R.id.view_reader_vertical)
    public YViewBiz verticalReadView;
    public ReaderView readerView;
    public CustomPhoneStateListener customPhoneStateListener;
    public List<ChaptersBean> chapters;

    public boolean isAutoScrollOn;

    public boolean isInsertDb;//是否已将当前书籍写入阅读历史

    public  class RePaintRunable implements  Runnable{

        @Override
        public void run() {
            getCurrentReaderView().repaint("刷新");
        }
    }

    private void insertBookShelfToDB(){

        AbstractDao recordListDao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
        QueryBuilder<BookShelf> queryBuilder = recordListDao.queryBuilder();
        List<BookShelf> queryList = queryBuilder.where(BookShelfDao.Properties.Bookid.eq(bookId)).build().list();

        // A shelf row is created only when none exists for bookId. An existing row is left
        // untouched here.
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
            recordList.setProgress(readerView.getProgress());
            recordListDao.insert(recordList);
        }

    }

    //将当前阅读书籍加入历史记录
    private void insertDB(long bid,String name) {
        // The query and the insert or update run inside the emitter on the scheduler passed to
        // subscribeOn. The result is delivered on the main thread.
        Observable<String> observable = Observable.create(emitter -> {
            try {
                AbstractDao recordListDao = ReaderApplication.getInstance().getDaoSession().getOpenHistoryDao();
                QueryBuilder<OpenHistory> queryBuilder = recordListDao.queryBuilder();
                // Only the first row matching bid is touched. Its open time is refreshed and
                // nothing else changes.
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

        observable.subscribeOn(b_2.b()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new d_2<String>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e((Exception) e);
                    }

                    @Override
                    public void onNext(String response) {
                        // isInsertDb becomes true only after a successful emit. On error it keeps
                        // its previous value.
                        isInsertDb = true;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //当前章节是否为所在卷的前三章
    private boolean isNeedShowFree(){
        // The scan stops at the first chapter id match. The index counts within that volume's own
        // list, so the first three chapters of every volume qualify. Volumes with code 100 or
        // 18888 are never searched.
        if(mBookDirectoryList!=null&&mBookDirectoryList.data.volumes.size()>0){
            chapters.clear();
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


    private boolean isTopBarNotHiding() {
        // A null animator means the bar has never been hidden, so it counts as not hiding.
        return mTopHideAnim == null ? true : !mTopHideAnim.isRunning();
    }

    private boolean isBottomBarNotHiding() {
        return mBottomHideAnim == null ? true : !mBottomHideAnim.isRunning();
    }

    /**
     * //设置当前字体类型的值
     */
    private void loadMenuFont() {
        String value = sharedPrefUtil.getFontType();
        String label = "系统字体";
        // An unrecognised font value keeps the system label and leaves the radio selection as it
        // was. Only an empty value or "sans" explicitly checks the system radio.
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

        mBottomSettingBar.setProtectEyeMode(sharedPrefUtil.isProtectEyeMode());
       // Following the system brightness is the default when nothing is stored.
       boolean isFollowSystem = sharedPrefUtil.getBoolean("is_follow_system", true);
        if (isFollowSystem) {
            mBottomSettingBar.setFollowSystem(true);
            ScreenUtils.followSystemBrightness(this);
        } else {
            mBottomSettingBar.setFollowSystem(false);
            // The stored brightness is read only when not following the system. Its fallback comes
            // from BrightnessUtil with 120 passed as the default.
            int brightnessDefault = BrightnessUtil.getDefaultBrightness(mContext, 120);
            int brightness = sharedPrefUtil.getBrightness(brightnessDefault);
            ScreenUtils.setBrightness(this, brightness);
            mBottomSettingBar.setBrightness(brightness);
        }

        // Page mode defaults to 2. Only in that mode does the stored animation choose the radio.
        // Any other mode always selects rb_sx.
        int pageMode = sharedPrefUtil.getPageMode(2);
        if (2 == pageMode) {
            int animationMode = sharedPrefUtil.getAnimationMode(34);
            // An animation value other than 33, 34 or 35 falls back to rb_noanim.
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
        // wordCount -1 is the marker isCanDo() uses to recognise this placeholder.
        chaptersBean.wordCount = -1;
        // The placeholder goes into the existing chapters list, so that list must already be
        // non-null here.
        chapters.add(chaptersBean);
        start();
    }

    private void saveReadProgressInHistory() {
        AbstractDao recordListDao = ReaderApplication.getInstance().getDaoSession().getOpenHistoryDao();
        QueryBuilder<OpenHistory> queryBuilder = recordListDao.queryBuilder();
        List<OpenHistory> queryList = queryBuilder.where(OpenHistoryDao.Properties.Bid.eq(bookId)).build().list();

        // A newly inserted history row takes the constructor defaults for the trailing fields.
        // Chapter id and progress are written only when a row already exists.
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
        // The placeholder chapter that prepare() adds has wordCount -1, so a single-entry list
        // carrying it means the directory has not loaded yet and menu actions are refused.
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
            int xOffset = mBottomMenuBar.getLocalSeekBarLeft();
            int xCoordinate = (int) (progress * moveStep);
            int y = DensityUtil.dp2px(mContext, 15);
            int y1 = DensityUtil.dp2px(mContext, 50);
            int len = DensityUtil.dp2px(mContext, 35);
            // The label is 70dp wide (35dp either side of the thumb x) and spans 15dp to 50dp
            // vertically. With moveStep 8px and progress 10, its centre sits 80px right of the
            // bar's left edge.
            mBottomMenuBar.getLocalText().layout(xCoordinate - len + xOffset, y, xCoordinate + xOffset + len, y1);
            mBottomMenuBar.getLocalText().setPadding(0, DensityUtil.dp2px(mContext, 5), 0, 0);
            // The whole-chapter share is the chapter index over the chapter count, in percent.
            // With index 4 of 20 chapters this gives 20.
            float result = (float) progress / chapters.size() * 100.0F;
            // While the user drags, only whole chapters count. Otherwise readerView.getProgress()
            // divided by the chapter count is added: a progress of 50 over 20 chapters adds 2.5,
            // which shows 22.50%.
            if (!isUserTracking) {
                result = (float) (result + (readerView.getProgress() * 1.0 / chapters.size()));
            }
            BigDecimal bigDecimal = new BigDecimal(result);
            // The label always shows two decimals, and an exact half rounds down.
            mBottomMenuBar.getLocalText().setText(bigDecimal.setScale((int) 2, BigDecimal.ROUND_HALF_DOWN).toString() + "%");
        } else {
            if (mBottomMenuBar.getLocalSeekBar().getMeasuredWidth() > 0) {
                moveStep = mBottomMenuBar.getLocalSeekBarMoveStep();
            }
        }
    }

    /**
     * 当前书籍属于 special_books 时记录 readBook 标记
     */
    private void saveTaskData() {
        String task = PreferenceHelper.getInstance().getString("special_books");
        // This is a substring test on the stored string, not a parsed list.
        if (!TextUtils.isEmpty(task) && task.contains("" + bookId)) {
            // The flag key combines today's date and the user id, so one flag is kept per user per
            // day.
            PreferenceHelper.getInstance().putBoolean("readBook" + DateUtils2.getToday() + UserManager.getInstance().getUserId(), true);
        }
    }

    /**
     * 是否有音频正在播放
     *
     * @return
     */
    private boolean isAudioActive() {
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
        // After 500ms the check is cleared and the selection is rebuilt from the stored font, so
        // the radio ends up reflecting the preference rather than the tap.
        mBottomFontTypeBar.getFontTypeView().postDelayed(() -> {
            mBottomFontTypeBar.getFontTypeView().resetCheck();
            loadMenuFont();
        }, 500);
    }

    /**
     * 展示购买单个(整本)书籍dialog
     */
    private void showBuyOneBookDialog() {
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
        // The optional first vararg must be a Boolean. When it is absent, the refresh flag is
        // false.
        boolean isRefresh = needRefresh.length > 0 ? (Boolean) needRefresh[0] : false;
        OrderChapterDialog dialog = OrderChapterDialog.newInstance(bookId + "", getCurrentReadChapterId() + "", isBehind, isRefresh);
        dialog.show(getSupportFragmentManager(), "order");
    };

    private void rePaint() {
        // The runnable looks up the current reader view when it runs, not when it is posted.
        readerView.postDelayed(new RePaintRunable(), 500);
    }

    private void refreshAcount() {
        c_2.e().c(new RefreshUserInfoEvent());
    }

    private void registerPhoneStateListener() {
        // One listener instance is created and reused, so repeated registration keeps passing the
        // same object to TelephonyManager.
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
        // Here 0 selects the vertical view and 1 the horizontal. Any other value leaves visibility
        // and readerView unchanged.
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

    private void resetCurrentReaderView(int pageMode) {
        currentPageOrientation = pageMode;
        // The outgoing view's article memory is freed before readerView is reassigned.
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

    private void showAutoScrollMenuBar() {
        if (tv_current_autoscroll_speed != null) {
            tv_current_autoscroll_speed.setText("当前翻页速度：" + sharedPrefUtil.getInt("auto_scroll_speed_level", 5));
        }
        reader_autoscroll_menu_container.setVisibility(View.VISIBLE);
        // Auto-scroll is stopped only for a YView, and the stored auto_scroll flag is turned off.
        // isAutoScrollOn itself is not cleared here.
        if (isAutoScrollOn && readerView instanceof YView) {
            sharedPrefUtil.putBoolean("auto_scroll", false);
            ((YView) readerView).stopAutoScroll();
        }
    }

    private void refreshSeekBar() {
        // With bookId -1 the position comes from the chapter id minus 1, so that id must be
        // numeric and start at 1.
        if (bookId != -1) {
            Chapter entity = getCurrentChapter();
            if (entity != null) {
                if (!MainActivity.sIsTeenagerMode) {
                    entity.isVip();
                }
                // The range maximum is the last chapter index, chapters.size() - 1.
                mBottomMenuBar.setProgressRange(true, chapters.size() - 1, entity.getIndex());
            }
        } else {
            mBottomMenuBar.setProgressRange(false,  chapters.size() - 1, Integer.parseInt(getCurrentChapter().getChapterId()) - 1);
        }
    }

    private void setNightModeBtnStatus(boolean isNightMode) {
        mBottomMenuBar.setNightMode(isNightMode);
    }

    private void setDownLoadBtnStatus(){
        if(mBookDirectoryList.data.onebook!=null){
            // A non-positive user id gets the download-offer text instead of a local status check.
            if (UserManager.getInstance().getUserId() <= 0) {
                mBottomMenuBar.setButtonText(true,"优惠下载全本",true);
            } else {
                checkOneBookLoaclStatus();
            }
        }else{
            mBottomMenuBar.setButtonText(true,"下载",true);
        }
    }
    private void removeCache() {
        // The key includes the user id, so only the current user's cached chapter list is removed.
        String key = CacheKeyUtil.buildKey("book-toc", bookId, "chapters" + UserManager.getInstance().getUserId());
        CacheManager2.get(mContext).remove(key);
    }

}
