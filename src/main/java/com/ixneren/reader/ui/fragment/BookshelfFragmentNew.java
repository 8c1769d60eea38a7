/*
 * Builds the bookshelf screen: a top bar with more, search and sign buttons, a ViewPager whose
 * only page is a BookshelfListModule, and a MagicIndicator tab strip driven by the same title
 * list. configViews calls initTab, which fills mTitleList and mViewList in matching order. initTab
 * also links the list module's scroll callback to the top bar background and wires the pager
 * adapter, the navigator and a page listener that keeps currentTabIndex. EventBus events for
 * login, user icon, sign and tab changes refresh the list module or move the pager. onResume
 * refreshes the module and styles the status bar only while the host MainActivity shows tab 0.
 */
package com.ixneren.reader.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import app.base.DensityHelper;
import app.util.ChannelFeatureHelper;
import app.util.DensityUtil;
import app.util.MenuPopupUtil;
import app.util2.ScreenUtil;
import app.util.StatusBarUtil;
import app.util.ViewClickHelper;
import app.report.StatisticsTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.RefreshUserSignEvent;
import com.ixneren.reader.support.UserSignEvent;
import com.ixneren.reader.ui.activity.AttentionActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule;
import com.ixneren.reader.utils.ScreenUtils;
import com.ixneren.reader.view.indicator.ImageIndicator;
import com.ixneren.reader.view.indicator.ScaleTransitionPagerTitleView;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import test.greenDAO.bean.BookShelf;

/**
 * 书架
 */
public class BookshelfFragmentNew extends BaseFragment {


    @Bind(R.id.viewPager2)
    public ViewPager mViewPager;

    @Bind(R.id.tablayout1)
    public MagicIndicator tabLayout;

    @Bind(R.id.iv_more)
    public ImageView iv_more;

    @Bind(R.id.iv_search)
    public ImageView iv_search;

    @Bind(R.id.iv_sign)
    public ImageView iv_sign;

    @Bind(R.id.rl_bookshelf_top)
    public RelativeLayout rl_bookshelf_top;

    @Bind(R.id.topbar_bottom_divide)
    public View topbar_bottom_divide;

    @Bind(R.id.tv_title)
    public TextView tv_title;

    /**
     * Created in initTab, so it stays null until configViews has run; onResume and refreshSignInfo
     * check for that.
     */
    public BookshelfListModule mBookshelfListModule;

    /**
     * Titles and pages share positions: the pager adapter and the navigator both read mTitleList
     * by the page index, so both lists must grow together.
     */
    public List<String> mTitleList;
    public List<Fragment> mViewList;

    /**
     * Read from MainActivity each time initTab runs and used only to choose the single tab title.
     */
    public boolean isTeenagerMode;
    /**
     * Created on the first press of the more button and reused afterwards.
     */
    public PopupWindow mMenuPopupWindow;

    /**
     * Set from onPageScrolled and used by getChildPageInfo as an index into mViewList.
     */
    public int currentTabIndex = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachView() {
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
    }

    private void initTab() {

        isTeenagerMode = MainActivity.getTeenagerMode();

        mTitleList = new ArrayList<>();
        mViewList = new ArrayList<>();

        if (isTeenagerMode)
            mTitleList.add("青少年模式");
        else
            mTitleList.add("书架");

        mBookshelfListModule = new BookshelfListModule();
        // The module reports its scroll offset y. The background follows it only while page 0 is
        // shown: y above 0 gives a white bar, and 0 or less clears it.
        mBookshelfListModule.setScrollCallBack(y -> {

            if (mViewPager != null && mViewPager.getCurrentItem() == 0) {
                setTopBarBg(y);
            }
        });

        // The bar height is 44 dp plus the status bar height, so the bar's content sits below the
        // status bar drawn over it. For example, if 44 dp converts to 132 px and the status bar is
        // 72 px, the bar is 204 px tall.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_bookshelf_top.getLayoutParams();
        params.height = DensityUtil.dip2px(getApplicationContext(), 44) + ScreenUtil.getStatusBarHeight(getApplicationContext());
        rl_bookshelf_top.setLayoutParams(params);


        // Centres the indicator inside the top bar; the cast requires the indicator's parent to be
        // a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tabLayout.setLayoutParams(layoutParams);

        mViewList.add(mBookshelfListModule);

        // Uses the child fragment manager so the pages are nested in this fragment. getCount and
        // getItem read mViewList, and getPageTitle reads mTitleList at the same position.
        mViewPager.setAdapter(new FragmentPagerAdapter(this.getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });


        CommonNavigator commonNavigator = new CommonNavigator(mContext);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports no titles before mTitleList exists instead of failing on null.
                if (mTitleList == null)
                    return 0;

                return mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ImageIndicator indicator = new ImageIndicator(context);

                indicator.setImageRes(R.drawable.ic_tab_indicator);

                indicator.setLineColor(Color.parseColor("#6D70EB"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitleList.get(index));
                colorTransitionPagerTitleView.setTextSize(18);

                int normalColor = Color.parseColor("#4a4a4a");
                colorTransitionPagerTitleView.setNormalColor(normalColor);

                int selectColor = Color.parseColor("#46515E");
                colorTransitionPagerTitleView.setSelectedColor(selectColor);

                // Tapping a title moves the pager to that index. ViewPagerHelper.bind below feeds
                // pager scrolling back to the indicator, so the two move in step.
                colorTransitionPagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));

                return colorTransitionPagerTitleView;
            }

        });
        tabLayout.setNavigator(commonNavigator);

        ViewPagerHelper.bind(tabLayout, mViewPager);


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Receives the index of the page the current scroll offset starts from, so
                // currentTabIndex follows the page being dragged from or settled on.
                currentTabIndex = position;
            }

            @Override
            public void onPageSelected(int position) {
                // 1 我的关注  0 设置
                boolean isAttention = position != 0;

                // Any page other than 0 swaps the more icon for the attention icon, and the top
                // bar background is reset for the new page.
                iv_more.setImageResource(isAttention ? R.drawable.icon_my_attention : R.drawable.ic_more);
                resetTopBarBg(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 重置顶部背景颜色
     */
    private void resetTopBarBg(int currentPage) {
        // Page 0 starts with a cleared background (0), and every other page gets the white one
        // (1). On page 0, later scrolling switches the background through the module's callback.
        setTopBarBg(currentPage == 0 ? 0 : 1);
    }


    /**
     * After layout, resizes each tab of a design TabLayout to its text width with 10 dp side
     * margins. It takes the tab strip as the layout's first child and reads each tab's private
     * mTextView and mIconView fields by reflection. For example, a 120 px wide title with 30 px
     * margins takes 180 px in total.
     */
    private void setTabLayoutWidth(final TabLayout tabLayout1) {
        tabLayout1.post(() -> {
            try {
                //拿到tabLayout的mTabStrip属性
                LinearLayout mTabStrip = (LinearLayout) tabLayout1.getChildAt(0);

                //单位 dp
                int wrapLeftAndRightMargin = 10;
                int dp10 = DensityHelper.dip2px(tabLayout1.getContext(), wrapLeftAndRightMargin);
                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    View tabView = mTabStrip.getChildAt(i);

                    //拿到tabView的mTextView属性,获取文本的宽度
                    Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                    textViewField.setAccessible(true);
                    TextView textView = (TextView) textViewField.get(tabView);
                    textView.setTextSize(17);
                    textView.setIncludeFontPadding(false);
                    //清除掉TabView的默认肩距
                    tabView.setPadding(0, 0, 0, 0);

                    int width = 0;
                    //如果textView还没有渲染完毕 getWidth为0
                    if (textView.getWidth() == 0) {
                        textView.measure(0, 0);
                        width = textView.getMeasuredWidth();
                    } else {
                        width = textView.getWidth();
                    }
                    //拿到tabView的布局参数,一默认参数布局的均分宽度直接重置
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();

                    //直接暴力修改成绑定内容的长度包裹
                    params.width = width;

                    //tabView 增加左右外边距
                    params.leftMargin = dp10;
                    params.rightMargin = dp10;

                    tabView.setLayoutParams(params);

                    //同时调整图标的左右外边距
                    Field mIconViewField = tabView.getClass().getDeclaredField("mIconView");
                    if (mIconViewField != null) {
                        mIconViewField.setAccessible(true);
                        ImageView mIconView = (ImageView) mIconViewField.get(tabView);
                        if (mIconView != null) {
                            ViewGroup.LayoutParams mIconViewLayoutParam = mIconView.getLayoutParams();
                            // The icon gets 5 dp side margins only when its layout params are
                            // LinearLayout params.
                            if (mIconViewLayoutParam instanceof LinearLayout.LayoutParams) {
                                ((LinearLayout.LayoutParams) mIconViewLayoutParam).leftMargin = DensityUtil.dip2px(getApplicationContext(), 5);
                                ((LinearLayout.LayoutParams) mIconViewLayoutParam).rightMargin = DensityUtil.dip2px(getApplicationContext(), 5);
                                mIconView.setLayoutParams(mIconViewLayoutParam);
                            }
                        }
                    }

                    //刷新Tab
                    tabView.invalidate();
                }

            } catch (NoSuchFieldException e) {
                // A missing field or denied access is logged, and the loop stops at that tab.
                Logger.e(e, "");
            } catch (IllegalAccessException e) {
                Logger.e(e, "");
            }
        });

    }

    /**
     * 设置头部背景色
     */
    public void setTopBarBg(int y) {
        // Any positive value gives a white bar, and zero or a negative value removes the
        // background, so callers pass either a scroll offset or a 0/1 flag.
        if (y > 0) {
            rl_bookshelf_top.setBackgroundResource(R.color.white);
        } else {
            rl_bookshelf_top.setBackground(null);
        }
    }

    @Override
    public void configViews() {

        initTab();


        // On page 0 the more button toggles the menu popup; on any other page it opens the
        // attention screen.
        ViewClickHelper.setOnClick(iv_more, v -> {

            // 1 我的关注  0 设置
            boolean isAttention = mViewPager.getCurrentItem() != 0;
            //打开设置界面
            if (!isAttention) {
                switchMoreMenu();
            } else {
                //打开关注界面
                AttentionActivity.startActivity(mContext, 0);
            }

        });

        ViewClickHelper.setOnClick(iv_search, v -> {
            // Opens search with an empty string and records a "searchClick" event with an empty
            // JSON payload.
            SearchActivity.startActivity(mContext, "");
            StatisticsTracker.getInstance().track("searchClick", new JsonObject());
        });

        ViewClickHelper.setOnClick(iv_sign, v -> {
            //签到
            EventBus.getDefault().post(new UserSignEvent());
        });
    }

    private void switchMoreMenu() {
        // Each press toggles the popup, which is anchored under the top bar, shifted right by the
        // screen width and up by 5 dp.
        if (mMenuPopupWindow == null) {
            mMenuPopupWindow = MenuPopupUtil.createMenuPopup(getSupportActivity());
        }
        if (mMenuPopupWindow.isShowing()) {
            mMenuPopupWindow.dismiss();
        } else {
            mMenuPopupWindow.showAsDropDown(rl_bookshelf_top,
                    ScreenUtils.getScreenWidth() ,
                    -(int)ScreenUtils.dpToPx(5));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returns early unless the host's current tab is 0, so status bar styling, the list
        // refresh and page tracking happen only while the bookshelf is the visible tab.
        if (((MainActivity) this.getActivity()).getCurrentTab() != 0) {
            return;
        }
        // Special ROMs go through StatusBarUtil. Other systems set layout-fullscreen with a light
        // status bar, so dark icons draw over content that extends under the status bar, matching
        // the padded top bar height.
        if (ChannelFeatureHelper.isSpecialRom()) {
            StatusBarUtil.setStatusBarLightMode(getActivity(), true);
        } else {
            this.getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Null before initTab has run.
        if (mBookshelfListModule != null) {
            mBookshelfListModule.refresh(false, true);
            mBookshelfListModule.showUserSign();
        }

        tracePageShow();
        traceChildPageShow();

    }

    /**
     * 刷新签到显示状态
     *
     */
    public void refreshSignInfo() {
        if (mBookshelfListModule != null) {
            mBookshelfListModule.refreshUserSign();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEndFinish(LoginEndEvent event) {
        // Loads every shelf row, deletes each one that is not a local book while keeping local
        // books, and then reloads the list with isUpdateDB set to true.
        List<BookShelf> bookShelfList = ReaderApplication.getInstance().getDaoSession().getBookShelfDao().queryBuilder().build().list();
        if (bookShelfList != null && !bookShelfList.isEmpty()) {
            for (BookShelf bookShelf : bookShelfList) {
                if (!bookShelf.getIsLocalBook()) {
                    ReaderApplication.getInstance().getDaoSession().getBookShelfDao().delete(bookShelf);
                }
            }
        }
        refreshUserBookshelf(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserIconEvent iconEvent) {

        // Applies only while resumed; a fragment that is not resumed picks up the change from its
        // own refresh in onResume.
        if (isResumed()) {

            if (mBookshelfListModule != null) {
                mBookshelfListModule.refresh(iconEvent.isLogout, true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSignInfo(RefreshUserSignEvent event) {
        refreshSignInfo();
    }

    /**
     * Passes the flag as refresh's first argument and false as the second; it needs
     * mBookshelfListModule, so it must not run before initTab.
     */
    public void refreshUserBookshelf(boolean isUpdateDB) {

        mBookshelfListModule.refresh(isUpdateDB, false);
    }

    private void switchUserSignStatus(boolean visible) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initDatas.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ArrayMap<String, String> getChildPageInfo() {

        // Picks the page at currentTabIndex and returns its page info when that page is the
        // expected type: the list module at 0, or the attention fragment at 1. Otherwise it
        // returns null.
        Fragment fragment = mViewList.get(currentTabIndex);
        if (currentTabIndex == 0 && fragment instanceof BookshelfListModule) {
            return ((BookshelfListModule) fragment).getPageInfo();
        }

        if (currentTabIndex == 1 && fragment instanceof BookShelfAttentionFragment) {
            return ((BookShelfAttentionFragment) fragment).getPageInfo();
        }

        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(ChangeTabEvent event) {
        // Reacts only to events whose index is 1, and moves the pager to the event's secondIndex.
        if (event.index == 1) {
            mViewPager.setCurrentItem(event.secondIndex);
        }
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }
}
