/*
 * Hosts a ViewPager of honor pages for one book, which start opens with a book id and an optional
 * tab index as extras. initDatas copies those into bookId and mTabIndex, and configViews builds
 * the pager from fragmentList, which holds one fans fragment, and then selects mTabIndex. Page
 * selections update mTabIndex, and the help link turns it into its tab parameter.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import app.util.StatusBarUtil;
import app.util.UrlConstants;
import lib.system.ui.SystemBarHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.HonorFansFragment;

import java.util.ArrayList;
import java.util.List;

public class HonorActivity extends BaseActivity {

    private static final String BOOK_ID = "bookId";
    private static final String TAB_INDEX = "defaultTabId";

    @Bind(R.id.honor_vp)
    public ViewPager honorVp;

    public List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * These are the defaults until initDatas reads the intent; getStringExtra gives null when the
     * extra is absent, so bookId can become null.
     */
    public String bookId = "0";
    public int mTabIndex = 0;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    public static void start(Context context, String bookId) {
        start(context, bookId, 0);
    }

    public static void start(Context context, String bookId, int tabIndex) {
        Intent intent = new Intent(context, HonorActivity.class);
        intent.putExtra(BOOK_ID, bookId);
        intent.putExtra(TAB_INDEX, tabIndex);
        context.startActivity(intent);
    }


    @Override
    public void configViews() {
        // Appends to fragmentList on every call. The fragment takes bookId as initDatas left it,
        // so initDatas must run first. All pages share the fans title.
        fragmentList.add(HonorFansFragment.newInstance(bookId));
        honorVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getResources().getString(R.string.honor_fans);
            }
        });
        honorVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabIndex = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selects the tab requested in the intent; ViewPager clamps the index to the pages
        // present, so with one fragment any value shows page 0.
        honorVp.setCurrentItem(mTabIndex);
    }

    @OnClick(R.id.tv_help)
    public void gotoHelp() {
        // The help page gets tab=1 while the first page is selected and tab=2 for any other index,
        // e.g. mTabIndex 0 yields HELP_URL + "?tab=1".
        WebViewActivity.startActivity(mContext,
                String.format(UrlConstants.HELP_URL+"?tab=%s", mTabIndex != 0 ? 2 : 1));
    }

    @Override
    public void initDatas() {
        bookId = getIntent().getStringExtra(BOOK_ID);
        mTabIndex = getIntent().getIntExtra(TAB_INDEX, 0);
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_honor;
    }

    @Override
    public void initToolBar() {
        // The height becomes status bar plus action bar size, with top padding equal to the status
        // bar, so the toolbar's contents clear the transparent status bar that the layout draws
        // under.
        if (mCommonToolbar != null) {
            int i = SystemBarHelper.getStatusBarHeight(this);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCommonToolbar.getLayoutParams();
            TypedValue typedValue = new TypedValue();
            mContext.getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);
            int actionBarSize = (int) (getResources().getDimension(typedValue.resourceId));
            layoutParams.height = i + actionBarSize;
            mCommonToolbar.setPadding(0, i, 0, 0);
        }
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        StatusBarUtil.setLightStatusBar(this, true);
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.drawable.titlebar_back_black_icon);
    }

    public void setToolbarBg(int scollYDistance) {
        // Opaque white once the given scroll distance exceeds the toolbar height, otherwise
        // translucent.
        if (scollYDistance > mCommonToolbar.getHeight()) {
            mCommonToolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            mCommonToolbar.setBackgroundColor(getResources().getColor(R.color.translucent));
        }
    }
}
