/*
 * Hosts the search result pages in a ViewPager with an optional TabLayout. configViews always
 * creates the book result page. It adds the author and post pages only when the author tab is
 * wanted and teenager mode is off. It then wires the pager adapter, reports page changes to
 * SearchActivity and selects the starting page. newInstance carries the two choices in the
 * arguments bundle, and configViews reads them from there.
 */
package com.ixneren.reader.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SearchActivity;

import java.util.ArrayList;

public class SearchResultContainerFragment extends BaseFragment {

    @Bind(R.id.tablayout)
    public TabLayout mTableLayout;
    @Bind(R.id.viewPager)
    public ViewPager mViewPager;
    /**
     * Three titles for the at most three pages, read by position in getPageTitle.
     */
    public String[] tabs = {"作品","作者","帖子"};
    public ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Starting page taken from the "tabId" argument; 0 keeps the first page.
     */
    public int mDefaultId;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_searchresult_container;
    }

    public static SearchResultContainerFragment newInstance(boolean needShowAuthorTab, int defaultId) {
        SearchResultContainerFragment fragment = new SearchResultContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("needShowAuthorTab", needShowAuthorTab);
        bundle.putInt("tabId", defaultId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void configViews() {
        boolean needShowAuthorTab = true;
        if (getArguments() != null) {
            // Both values fall back to their defaults, true and 0, when the arguments or keys are
            // missing.
            needShowAuthorTab = getArguments().getBoolean("needShowAuthorTab", true);
            mDefaultId = getArguments().getInt("tabId", 0);
        }
        mFragments.add(SearchResultFragment.newInstance(needShowAuthorTab));
        // In teenager mode only the first page exists, and the tab strip stays hidden whatever the
        // argument says.
        if (!MainActivity.getTeenagerMode()) {
            if (needShowAuthorTab) {
                mFragments.add(SearchAuthorFragment.newInstance());
                mFragments.add(SearchPostFragment.newInstance());
            }
            int visibility = needShowAuthorTab ? View.VISIBLE : View.GONE;
            mTableLayout.setVisibility(visibility);
            // The offscreen limit equals the page count, so no page is destroyed while the user
            // swipes between them.
            mViewPager.setOffscreenPageLimit(mFragments.size());
        } else {
            mTableLayout.setVisibility(View.GONE);
            mViewPager.setOffscreenPageLimit(1);
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Pages are the prebuilt instances held in mFragments, in the order they were
                // added.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Context context = getContext();
                // The position is reported only when the host is SearchActivity.
                if (context instanceof SearchActivity) {
                    ((SearchActivity) context).setDefaultTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (needShowAuthorTab) {
            // The strip takes its titles from the pager only when it is shown.
            mTableLayout.setupWithViewPager(mViewPager);
        }
        if (mDefaultId > 0) {
            // With all tabs the id is the page index itself; otherwise only the book page exists
            // and the id is shifted down by one, so 1 selects page 0.
            if (needShowAuthorTab) {
                mViewPager.setCurrentItem(mDefaultId);
            } else {
                mViewPager.setCurrentItem(mDefaultId - 1);
            }
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }


    @Override
    public void initDatas() {

    }

    @Override
    public void attachView() {

    }

}
