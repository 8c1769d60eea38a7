/*
 * Shows book categories as tabs over a pager and loads the category list through the injected
 * presenter. initDatas attaches the presenter and reads the requested class, left-menu and order
 * values from the launching intent. configViews links the tabs to the pager and starts a load. The
 * presenter answers through the contract methods, and showBookClassificationList builds one page
 * per category and selects the requested one. The error text replaces the pager whenever loading
 * fails or returns nothing, and tapping it retries.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.util.TabLayoutHelper;
import app.util.ViewClickUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ClassificationList;
import com.ixneren.reader.ui.contract.BookClassificationContract;
import com.ixneren.reader.ui.fragment.BookClassificationContainerFragment;
import com.ixneren.reader.ui.presenter.BookClassificationPresenter;

import javax.inject.Inject;

public class BookClassificationActivity extends BaseActivity implements BookClassificationContract.View {
    /**
     * Extra keys written by start and read back in initDatas.
     */
    public static final String INDEX_CLASSID = "classId";
    public static final String INDEX_LEFT_MENU_ID = "menuId";
    public static final String INDEX_ORDER_TYPE = "orderType";
    @Inject
    public BookClassificationPresenter mPresenter;
    @Bind(android.R.id.tabs)
    public TabLayout mTabs;
    @Bind(R.id.viewpager)
    public ViewPager mViewpager;
    @Bind(R.id.tv_error)
    public TextView mViewError;

    /**
     * Filled from the intent in initDatas. mClassId picks the first selected tab; the other two
     * are passed unchanged to every page.
     */
    public int mClassId;
    public int mLeftMenuId;
    public int mOrderTYpe;

    @Override
    public int getLayoutId() {
        return R.layout.act_reader_bookclassification;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void configViews() {
        mTabs.setupWithViewPager(mViewpager);
        // The error text doubles as a retry button and reruns the same load.
        ViewClickUtils.setOnClick(mViewError, __ -> onRefresh());
        onRefresh();
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        // Missing extras fall back to class 2, left menu 0 and order type 1.
        mClassId = getIntent().getIntExtra(INDEX_CLASSID, 2);
        mLeftMenuId = getIntent().getIntExtra(INDEX_LEFT_MENU_ID, 0);
        mOrderTYpe = getIntent().getIntExtra(INDEX_ORDER_TYPE, 1);
    }

    /**
     * The progress dialog shown here is dismissed by complete, showError or
     * showBookClassificationList, whichever the presenter calls.
     */
    private void onRefresh() {
        getDialog().show();
        mPresenter.getBookClassificationList();
    }

    /**
     * Does nothing on null or empty data. The loop keeps the last category whose id equals
     * mClassId; with ids [5, 2, 9] and mClassId 2 the pager opens on page 1. With no match, it
     * stays on page 0.
     */
    private void setViewPagerData(ClassificationList data) {
        if (data != null && data.data != null && data.data.size() > 0) {
            int currentItem = 0;
            for (int i = 0; i < data.data.size(); i++) {
                if (data.data.get(i).id == mClassId) {
                    currentItem = i;
                }
            }
            mPresenter.saveDataToSharedPreference(data);
            // Each page is built from its category's name, id and leftmenu, plus the left-menu id
            // and order type the activity was started with.
            FragmentPagerAdapter mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

                @Override
                public int getCount() {
                    return data.data.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return BookClassificationContainerFragment.getInstance(data.data.get((position)).name, data.data.get((position)).id, data.data.get((position)).leftmenu, mLeftMenuId, mOrderTYpe);
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return data.data.get(position).name;
                }
            };
            // The offscreen limit equals the page count, so once created every category page is
            // kept alive while switching tabs.
            mViewpager.setOffscreenPageLimit(data.data.size());
            mViewpager.setAdapter(mPagerAdapter);
            // The current item is set after the adapter, because the pager has no pages to select
            // before that.
            mViewpager.setCurrentItem(currentItem);
            // TabLayoutHelper runs last, once the tabs have been filled from the adapter's page
            // titles.
            TabLayoutHelper.setupTabs(mTabs);
        }
    }

    /**
     * Launches this screen with the class id, left-menu id and order type that initDatas reads
     * back.
     */
    public static void start(Context context, int classID, int leftMenuId, int orderType) {
        Intent intent = new Intent(context, BookClassificationActivity.class);
        intent.putExtra(INDEX_CLASSID, classID);
        intent.putExtra(INDEX_LEFT_MENU_ID, leftMenuId);
        intent.putExtra(INDEX_ORDER_TYPE, orderType);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    public void showError(Exception e) {
        dismissDialog();
        setDataOkView(false);
    }

    /**
     * The same emptiness check as setViewPagerData decides which view is shown. Empty data shows
     * the error text instead of leaving a blank pager.
     */
    @Override
    public void showBookClassificationList(ClassificationList data) {
        if (data != null && data.data != null && data.data.size() > 0) {
            setViewPagerData(data);
            setDataOkView(true);
        } else {
            setDataOkView(false);
        }
        dismissDialog();
    }

    /**
     * The error text and the pager are always toggled as a pair, so exactly one of them is
     * visible.
     */
    private void setDataOkView(boolean isDataOk) {
        if (isDataOk) {
            mViewError.setVisibility(View.GONE);
            mViewpager.setVisibility(View.VISIBLE);
        } else {
            mViewError.setVisibility(View.VISIBLE);
            mViewpager.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_back)
    public void finishActivity() {
        onBackPressed();
    }

    @OnClick(R.id.tv_help)
    public void search() {
        SearchActivity.startActivity(mContext, "");
    }
}
