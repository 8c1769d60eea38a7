/*
 * Hosts the book store screen: a ViewPager of child pages, a MagicIndicator tab strip, and a
 * colored header behind them. Tabs come from the store menu in MainActivity.sCommonConfigData when
 * it is present; otherwise a fixed four-page fallback is used, or a single list page in teenager
 * mode. addTab builds the pages and titles, and initTab builds the tab strip over them.
 * WellChosenFragment pages report their banner color and scroll offset back, and changeBgColor
 * repaints the header, tab colors, search icon and divider. Sticky ChangeTabEvent posts select a
 * tab through EventBus, registered in initDatas and unregistered in onDestroyView.
 */
package com.ixneren.reader.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import app.util.DensityUtil;
import app.util.PreferenceHelper;
import app.util2.ScreenUtil;
import app.report.StatisticsTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.adapter.BookShopViewPagerAdapter;
import com.ixneren.reader.ui.fragment.module.BookshelfWebViewModule;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.view.indicator.ImageIndicator;
import com.ixneren.reader.view.indicator.ScaleTransitionPagerTitleView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookShopFragment extends BaseFragment {
    @Bind(R.id.teenagertitle)
    public TextView teenagertitle;
    @Bind(R.id.tablayout)
    public MagicIndicator tabLayout;
    @Bind(R.id.viewPager)
    public ViewPager viewPager;
    @Bind(R.id.divide_line)
    public View divide_line;
    @Bind(R.id.fl_top_bg)
    public View fl_top_bg;
    @Bind(R.id.rl_top)
    public View rl_top;
    /**
     * Index of the page the user last selected, updated in onPageSelected; onRefresh uses it to
     * pick the child to refresh.
     */
    public int mCurrentTab;
    /**
     * Created once by the navigator adapter and reused by every later rebuild of the tab strip.
     */
    public ImageIndicator imageIndicator;
    public FragmentStatePagerAdapter fragmentPagerAdapter;
    public ArrayList<Fragment> fragments;
    public CommonNavigatorAdapter mCommonNavigatorAdapter;
    public CommonNavigator commonNavigator;
    /**
     * Shared pool handed out through getRecycledViewPool; it is cleared and dropped in
     * onDestroyView.
     */
    public RecyclerView.RecycledViewPool mRecycledViewPool;
    public int mIndicatorColor;
    /**
     * Zero means no color has been chosen, so getTitleView falls back to white titles.
     */
    public int mNormalColor;
    public int mSelectedColor;
    public List<String> mTitles;
    /**
     * Target page index, set by addTab, findTabIndex and changeTab, as opposed to mCurrentTab,
     * which follows user selection.
     */
    public int mCurrentIndex;
    public MenuItem mMenuItemSearch;
    /**
     * Read once in configViews; every later branch on teenager mode uses this snapshot.
     */
    public boolean isTeenagerMode;
    /**
     * The menu entries the current tabs were built from; isTabsDataSame compares new config
     * against it to skip needless rebuilds.
     */
    public List<CommonConfigData.DataBean.StoreMenu> mSortMenu;

    /**
     * Title views keyed by tab position; SparseArray.append replaces the entry when a position is
     * built again.
     */
    public SparseArray<SimplePagerTitleView> mSimplePagerTitleViewSparseArray = new SparseArray<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookshop;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void attachView() {

    }

    @Override
    public void initDatas() {
        // The check avoids the error EventBus raises when one subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public long baseId = 0;

    public void changeId(int target) {
        if (fragmentPagerAdapter != null) {
            // Adds the target plus the current page count, e.g. target 2 with 4 pages raises
            // baseId by 6; nothing is added before the adapter exists.
            baseId += (target + fragmentPagerAdapter.getCount());
        }
    }

    @Override
    public void configViews() {
        mCurrentTab = 0;
        mCommonToolbar.inflateMenu(R.menu.well_chosen);
        mMenuItemSearch = mCommonToolbar.getMenu().findItem(R.id.action_search);//R.menu.well_chosen
        // Returning false leaves the click unconsumed, so other menu handling still runs after
        // search is opened and tracked.
        mCommonToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_search) {
                SearchActivity.startActivity(mContext, "");

                StatisticsTracker.getInstance().trackEventWithData("searchClick", new JsonObject());
            }
            SensorsDataAutoTrackHelper.trackMenuItem(BookShopFragment.this, item);
            return false;
        });
        mRecycledViewPool = new RecyclerView.RecycledViewPool();
        isTeenagerMode = MainActivity.getTeenagerMode();
        mTitles = new ArrayList<>();
        fragments = new ArrayList<>();

        RelativeLayout.LayoutParams rl_top_params = (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
        // Header height is 42dp in pixels plus the status bar, e.g. 126px at density 3 plus the
        // status bar height.
        rl_top_params.height = (DensityUtil.dip2px(getApplicationContext(), 42f) + ScreenUtil.getStatusBarHeight(getApplicationContext()));
        rl_top.setLayoutParams(rl_top_params);

        // Creates the adapter over the still-empty fragments list so the pager has an adapter
        // before tabs are added.
        initViewPagerAdapter();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Teenager mode keeps its fixed white header, so page changes do not recolor
                // anything.
                if (isTeenagerMode) return;

                switchTitleViewTextSize(position);

                mCurrentTab = position;
                int currentBannerColor;
                if (fragments.get(position) instanceof WellChosenFragment) {
                    WellChosenFragment wellChosenFragment = (WellChosenFragment) fragments.get(position);
                    currentBannerColor = wellChosenFragment.getCurrBannerThemeColor();
                } else {
                    // Pages other than WellChosenFragment have no banner color and use the app's
                    // main blue.
                    currentBannerColor = ReaderApplication.getInstance().getResources().getColor(R.color.main_blue);
                }

                // Only a WellChosenFragment scrolled to its first item counts as at the top; any
                // other page type always gets the scrolled styling.
                boolean isTop = fragments.get(position) instanceof WellChosenFragment && (((WellChosenFragment) fragments.get(position)).getFirstVisibleItemPosition() <= 0);
                changeBgColor(currentBannerColor, isTop);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 34f));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (!isTeenagerMode) {
            teenagertitle.setVisibility(View.GONE);
            params.setMargins(0, 0, 0, DensityUtil.dip2px(mContext, 10));
            int gender = PreferenceHelper.getInstance().getInt(Constant.HOBBY_GENDER_KEY, 0);
            // A stored gender of 3 posts a ChangeTabEvent named "wom"; changeTab picks it up as a
            // subscriber and finds the tab by that sex value.
            if (gender == 3) {
                EventBus.getDefault().post(new ChangeTabEvent(2, 3, "wom"));
            }
            viewPager.setCurrentItem(mCurrentIndex);
        } else {
            teenagertitle.setVisibility(View.VISIBLE);
            params.setMargins(0, 0, 0, DensityUtil.dip2px(mContext, 5));
            // In teenager mode the header is painted white once here, since onPageSelected and the
            // banner callbacks return early.
            changeBgColor(getResources().getColor(R.color.white), false);
        }

        mCommonToolbar.setLayoutParams(params);
        mCurrentIndex = 0;

        // Tabs are built here only if the shared config already exists when the view is set up.
        if (MainActivity.sCommonConfigData != null) {
            addTab();
        }
    }

    public void onRefresh() {
        if (fragments != null) {
            // Forwards the refresh to the page the user last selected, and only for the two page
            // types that support it.
            Fragment fragment = fragments.get(mCurrentTab);
            if (fragment instanceof WellChosenFragment) {
                WellChosenFragment wellChosenFragment = (WellChosenFragment) fragment;
                wellChosenFragment.onRefresh();
            } else if (fragment instanceof BookListFragment) {
                BookListFragment bookListFragment = (BookListFragment) fragment;
                bookListFragment.onRefresh();
            }
        }
    }

    public void clearViewPager() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        // Commits immediately and tolerates state loss, so it can run even after the fragment's
        // state has been saved.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Synchronized so overlapping calls do not interleave while fragments, titles and the adapter
     * are being replaced.
     */
    public synchronized void addTab() {
        if (mTitles == null) return;
        if (isTeenagerMode) {
            // The teenager page is created only once; later calls return without changes.
            if (mTitles.size() == 0) {
                mTitles.add("");
                // A single untitled list page, centered in the tab strip, replaces the usual tabs.
                fragments.add(BookListFragment.newInstance("1", "1", "0"));
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                tabLayout.setLayoutParams(layoutParams);
                fragmentPagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(mCurrentIndex);
            }
            return;
        }
        if (MainActivity.sCommonConfigData == null || MainActivity.sCommonConfigData.data == null
                || MainActivity.sCommonConfigData.data.storeMenu == null
                || MainActivity.sCommonConfigData.data.storeMenu.size() == 0) {
            // Fallback tabs are built only when no pages exist yet, so a repeat call without
            // config leaves existing tabs alone.
            if (fragments.size() > 0) return;
            mSortMenu = new ArrayList<>();
            CommonConfigData.DataBean.StoreMenu jingxuan = new CommonConfigData.DataBean.StoreMenu();
            jingxuan.type = "1";
            jingxuan.title = "精选";
            mSortMenu.add(jingxuan);
            CommonConfigData.DataBean.StoreMenu nvsheng = new CommonConfigData.DataBean.StoreMenu();
            nvsheng.type = "3";
            nvsheng.sex = "wom";
            nvsheng.title = "女生";
            mSortMenu.add(nvsheng);
            CommonConfigData.DataBean.StoreMenu nansheng = new CommonConfigData.DataBean.StoreMenu();
            nansheng.type = "3";
            nansheng.title = "男生";
            mSortMenu.add(nansheng);
            CommonConfigData.DataBean.StoreMenu baofa = new CommonConfigData.DataBean.StoreMenu();
            baofa.type = "4";
            nansheng.sex = "man";
            baofa.title = "爆款";
            mSortMenu.add(baofa);
            // Each page receives a callback that reports banner data, theme color and scroll
            // offset; these feed the three-argument changeBgColor.
            fragments.add(WellChosenFragment.newInstance("1", null, (bannerData, themeColor, scrollDy) -> {
                changeBgColor(bannerData, themeColor, scrollDy);
            }));
            fragments.add(WellChosenFragment.newInstance("3", "wom", (bannerData, themeColor, scrollDy) -> {
                changeBgColor(bannerData, themeColor, scrollDy);
            }));
            fragments.add(WellChosenFragment.newInstance("3", "man", (bannerData, themeColor, scrollDy) -> {
                changeBgColor(bannerData, themeColor, scrollDy);
            }));
            fragments.add(WellChosenFragment.newInstance("4", null, (bannerData, themeColor, scrollDy) -> {
                changeBgColor(bannerData, themeColor, scrollDy);
            }));

            mTitles.add("精选");
            mTitles.add("女生");
            mTitles.add("男生");
            mTitles.add("爆款");

            fragmentPagerAdapter.notifyDataSetChanged();
            // initTab builds the tab strip from mTitles, so the titles must be filled before it
            // runs.
            initTab(mCurrentIndex);
            viewPager.setCurrentItem(mCurrentIndex);
        } else {
            if (MainActivity.sCommonConfigData != null && MainActivity.sCommonConfigData.data != null) {
                final List<CommonConfigData.DataBean.StoreMenu> storeMenu = MainActivity.sCommonConfigData.data.storeMenu;
                // If the config matches mSortMenu, the existing pages are kept, and only the
                // offscreen limit is reapplied.
                if (!isTabsDataSame()) {
                    // The old pages, adapter and navigator are detached before the new ones are
                    // created, so the pager and strip never mix old and new tabs.
                    viewPager.removeAllViews();
                    fragments.clear();
                    fragments = null;
                    fragmentPagerAdapter = null;
                    if (commonNavigator != null) {
                        commonNavigator.setAdapter(null);
                    }
                    tabLayout.setNavigator(null);
                    viewPager.setAdapter(null);
                    fragments = new ArrayList<>();
                    mTitles.clear();
                    for (int i = 0; i < storeMenu.size(); i++) {
                        // The loop does not break, so if several entries have type "1", the last
                        // one becomes the starting tab.
                        if (TextUtils.equals(storeMenu.get(i).type, "1")) {
                            mCurrentIndex = i;
                        }

                        // Entries with a URL become web pages; all other entries become
                        // WellChosenFragment pages keyed by type and sex.
                        if (!TextUtils.isEmpty(storeMenu.get(i).url)) {
                            BookshelfWebViewModule bookshelfWebViewModule = new BookshelfWebViewModule();
                            bookshelfWebViewModule.setUrl(storeMenu.get(i).url);
                            fragments.add(bookshelfWebViewModule);
                        } else {
                            fragments.add(WellChosenFragment.newInstance(storeMenu.get(i).type, storeMenu.get(i).sex, (bannerData, themeColor, scrollDy) -> {
                                changeBgColor(bannerData, themeColor, scrollDy);
                            }));
                        }
                        mTitles.add(storeMenu.get(i).title);
                    }
                    mSortMenu = storeMenu;
                    // The new adapter must be on the pager before initTab, which binds the strip
                    // to the pager and selects the starting index.
                    fragmentPagerAdapter = new BookShopViewPagerAdapter(getChildFragmentManager(), fragments);
                    viewPager.setAdapter(fragmentPagerAdapter);
                    initTab(mCurrentIndex);
                }

                try {
                    // Setting the limit to the page count keeps every page alive while the user
                    // swipes, so scroll positions and banners survive.
                    viewPager.setOffscreenPageLimit(fragmentPagerAdapter.getCount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean isTabsDataSame() {
        // With no prior menu, the result is always false, so the first config always builds tabs.
        if (mSortMenu == null) {
            return false;
        }
        if (MainActivity.sCommonConfigData != null && MainActivity.sCommonConfigData.data != null) {
            final List<CommonConfigData.DataBean.StoreMenu> storeMenu = MainActivity.sCommonConfigData.data.storeMenu;
            if (storeMenu != null) {
                // Entries are compared in order on sex, title, url and type; a different length or
                // any field mismatch means the tabs must be rebuilt.
                if (storeMenu.size() != mSortMenu.size()) {
                    return false;
                }
                for (int i = 0; i < storeMenu.size(); i++) {
                    if (!(TextUtils.equals(storeMenu.get(i).sex, mSortMenu.get(i).sex)
                            && TextUtils.equals(storeMenu.get(i).title, mSortMenu.get(i).title)
                            && TextUtils.equals(storeMenu.get(i).url, mSortMenu.get(i).url)
                            && TextUtils.equals(storeMenu.get(i).type, mSortMenu.get(i).type)))
                        return false;
                }
                return true;
            }
        }
        return false;
    }

    private void findTabIndex(String type, String sex) {
        if (mSortMenu != null && mSortMenu.size() > 0) {
            for (int i = 0; i < mSortMenu.size(); i++) {
                // Entries with a sex are matched on sex, and all others on type; the last match
                // wins. With entries (type "1"), (type "3", "wom") and (type "3", "man"), sex
                // "man" gives index 2.
                if (mSortMenu.get(i).sex != null) {
                    if (TextUtils.equals(sex, mSortMenu.get(i).sex)) {
                        mCurrentIndex = i;
                    }
                } else {
                    if (TextUtils.equals(type, mSortMenu.get(i).type)) {
                        mCurrentIndex = i;
                    }
                }
            }
        }
    }

    /**
     * Any scroll offset of zero or less counts as being at the top; the banner data is not used
     * for coloring.
     */
    private void changeBgColor(WellChosenData.Book bannerData, int themeColor, int scrollDy) {
        if (isTeenagerMode) {
            return;
        }
        changeBgColor(themeColor, scrollDy <= 0);
    }

    private void changeBgColor(int bannerThemeColor, boolean isTop) {
        // At the top, tab text and indicator are white over the banner color; once scrolled, they
        // turn dark grey.
        int selectorColor = ReaderApplication.getInstance().getResources().getColor(isTop ? R.color.white : R.color.black_4A4A4A);
        int unSelectorColor = ReaderApplication.getInstance().getResources().getColor(isTop ? R.color.white : R.color.black_4A4A4A);
        int indicatorColor = ReaderApplication.getInstance().getResources().getColor(!isTop ? R.color.black_4A4A4A : R.color.white);
        fl_top_bg.setBackgroundColor(bannerThemeColor);
        setTabLayoutIndicatorColor(indicatorColor);
        setTabLayoutColor(selectorColor, unSelectorColor);

        if (isTeenagerMode) {
            setMenuItemSearchIcon(R.drawable.menu_search);
        } else {
            setMenuItemSearchIcon(R.drawable.menu_search_white);
        }

        switchTitleViewTextSize(viewPager.getCurrentItem());

        // The divider under the header shows only when the page is scrolled away from the top.
        divide_line.setVisibility(isTop ? View.GONE : View.VISIBLE);
    }

    private void switchTitleViewTextSize(int currentIndex) {
    }

    private void initTab(int index) {
        commonNavigator = new CommonNavigator(mContext);
        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null title list so the navigator shows no tabs instead of
                // failing.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                if (imageIndicator == null) {
                    imageIndicator = new ImageIndicator(context);
                    imageIndicator.setImageRes(R.drawable.ic_tab_indicator_white);
                    imageIndicator.setLineColor(Color.parseColor("#6D70EB"));
                }
                return imageIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new
                        ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitles.get(position));
                simplePagerTitleView.setTextSize(18);
                if (!isTeenagerMode) {
                    simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                if (mNormalColor == 0) {
                    simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.white));
                    simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.white));
                } else {
                    simplePagerTitleView.setNormalColor(mNormalColor);
                    simplePagerTitleView.setSelectedColor(mSelectedColor);
                }
                // Tapping a title moves the pager to that tab; ViewPagerHelper then moves the
                // indicator to match.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(position);
                    }
                });
                mSimplePagerTitleViewSparseArray.append(position, simplePagerTitleView);
                return simplePagerTitleView;
            }
        };
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        tabLayout.setNavigator(commonNavigator);
        // Links the tab strip to the pager's scroll and selection events so the two stay in step.
        ViewPagerHelper.bind(tabLayout, viewPager);
        viewPager.setCurrentItem(index);
    }

    public void setTabLayoutIndicatorColor(int color) {
    }

    public void setTabLayoutColor(int normalColor, int selectedColor) {
    }

    private void initViewPagerAdapter() {
        // Runs before any pages exist, so the limit here comes from the empty list; addTab sets it
        // again once tabs are built.
        viewPager.setOffscreenPageLimit(fragments.size());
        fragmentPagerAdapter = new BookShopViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
    }

    public void setMenuItemSearchIcon(int resId) {
        // The search item is looked up in configViews, so calls before that are ignored.
        if (mMenuItemSearch != null) {
            mMenuItemSearch.setIcon(resId);
        }
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return mRecycledViewPool;
    }

    /**
     * 主界面切换书店栏目
     *
     * @param changeTabEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeTab(ChangeTabEvent changeTabEvent) {
        // Sticky delivery means an event posted before this fragment registered still arrives on
        // register; negative indexes are ignored.
        if (changeTabEvent.secondIndex < 0) return;
        if (changeTabEvent.secondTypeName != null) {
            // The numeric index is passed as the type string, e.g. index 3 becomes "3", and the
            // type name is matched against each entry's sex.
            findTabIndex(changeTabEvent.secondIndex + "", changeTabEvent.secondTypeName);
        } else {
            mCurrentIndex = changeTabEvent.secondIndex;
        }
        if (viewPager != null) {
            // With no pages laid out yet, the page is switched only while resumed. Otherwise the
            // computed index stays in mCurrentIndex for later.
            if (viewPager.getChildCount() == 0) {
                if (isResumed()) {//只有当fragment处于活动状态才setCurrentItem
                    viewPager.setCurrentItem(mCurrentIndex);
                }
            } else {
                viewPager.setCurrentItem(mCurrentIndex);
            }
        }

    }

    @Override
    public ArrayMap<String, String> getPageInfo() {
        MainActivity mainActivity = (MainActivity) getActivity();
        // Page info is given only while the main activity shows tab 1; if the activity is gone,
        // the info is still returned.
        if (mainActivity != null && mainActivity.getCurrentTab() != 1) {
            return null;
        }
        ArrayMap<String, String> mPageInfo = new ArrayMap<>();
        mPageInfo.put("page_id", "15");
        mPageInfo.put("page_name", "书城");
        return mPageInfo;
    }

    @Override
    public ArrayMap<String, String> getChildPageInfo() {
        try {
            // Uses the target index rather than the last selected one, and reports only a visible
            // WellChosenFragment; any failure is logged and yields null.
            if (fragments != null && fragments.size() > mCurrentIndex) {
                Fragment fragmentChild = fragments.get(mCurrentIndex);
                if (fragmentChild instanceof WellChosenFragment && fragmentChild.isVisible()) {
                    WellChosenFragment wellChosenFragment = (WellChosenFragment) fragmentChild;
                    return wellChosenFragment.getPageInfo();
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRecycledViewPool != null) {
            mRecycledViewPool.clear();
            mRecycledViewPool = null;
        }
        // Pairs with the registration in initDatas, so events stop arriving once the view is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (fragments != null) {
            for (Fragment fragmentChild : fragments) {
                if (fragmentChild instanceof WellChosenFragment) {
                    WellChosenFragment wellChosenFragment = (WellChosenFragment) fragmentChild;
                    // Only the child marked as visible to the user is told the new hidden state,
                    // for its video player background.
                    if (fragmentChild.getUserVisibleHint()) {
                        wellChosenFragment.setVideoPlayerBg(hidden);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, even when another main tab is shown, before the tab check below.
        handleBootConfig();
        MainActivity mainActivity = ((MainActivity) getActivity());
        if (mainActivity.getCurrentTab() != 1) {
            return;
        }
        // Page-show tracking fires only when the main activity is on tab 1.
        traceChildPageShow();
        tracePageShow();
    }

    private void handleBootConfig() {
        String bootConfig = PreferenceHelper.getInstance().getString("BOOT_CONFIG");
        if (TextUtils.isEmpty(bootConfig)) {
            return;
        }
        Gson gson = new Gson();
        BootConfigData bookConfigData = gson.fromJson(bootConfig, BootConfigData.class);
        // The config runs once: when the flag is "1" and a target path exists, the flag is saved
        // as "0" before navigating, so later resumes skip it. With no path, the flag stays "1" and
        // is checked again on the next resume.
        if (bookConfigData.data != null && "1".equals(bookConfigData.data.isBookStoreConfig)) {
            if (bookConfigData.data.bookStoreConfigKpath == null) return;
            bookConfigData.data.isBookStoreConfig = "0";
            PreferenceHelper.getInstance().putString("BOOT_CONFIG", gson.toJson(bookConfigData));
            TypeParse.parseTarget(mContext, bookConfigData.data.bookStoreConfigKpath);
        }
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The result comes from the superclass; tracking is recorded afterwards and does not
        // change it.
        boolean optionsItemSelected = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return optionsItemSelected;
    }

}
