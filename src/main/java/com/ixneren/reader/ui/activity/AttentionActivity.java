/*
 * Hosts four followed/favorite lists (circles, users, topics, book lists) as tabs over a pager,
 * with one list fragment per kind. initDatas reads the starting tab from the intent and creates
 * the fragments. The pager looks fragments up by position in mFragments, so that order must match
 * mTitles. onResume calls traceData on the fragment currently shown.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.AttentionFragment;

import java.util.ArrayList;

/**
 * 关注/收藏
 */
public class AttentionActivity extends BaseActivity {
    /**
     * Intent extra key for the starting tab index, from 0 to 3 to match mTitles.
     */
    public final static String TYPE = "type";
    @Bind(android.R.id.tabs)
    public TabLayout mTabs;
    @Bind(R.id.viewpager)
    public ViewPager mViewpager;
    public int mCurrentTabIndex;
    public String[] mTitles = {"圈子", "用户", "话题", "书单"};
    public ArrayList<AttentionFragment> mFragments = new ArrayList<>();
    /**
     * Starting page taken from the intent; it defaults to 0, the first tab.
     */
    public int mType;

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, AttentionActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_attention;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void configViews() {
        mTabs.addTab(mTabs.newTab().setText(mTitles[0]));
        mTabs.addTab(mTabs.newTab().setText(mTitles[1]));
        mTabs.addTab(mTabs.newTab().setText(mTitles[2]));
        mTabs.addTab(mTabs.newTab().setText(mTitles[3]));
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Records the position each time the pager builds a fragment, which is not always
                // the page on screen.
                mCurrentTabIndex = position;
                return mFragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        mTabs.setupWithViewPager(mViewpager);
        // Opens on the tab the caller requested.
        mViewpager.setCurrentItem(mType);
        // With four tabs, this limit keeps every page alive, so switching tabs does not rebuild
        // the lists.
        mViewpager.setOffscreenPageLimit(mTabs.getTabCount());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the pager's current page, because mCurrentTabIndex follows whichever page was built
        // last, not the one shown.
        mCurrentTabIndex = mViewpager.getCurrentItem();
        mFragments.get(mCurrentTabIndex).traceData();
    }

    @Override
    public void initDatas() {
        // Without the extra, the screen opens on tab 0.
        mType = getIntent().getIntExtra(TYPE, 0);
        mFragments.add(AttentionFragment.instance("group"));
        mFragments.add(AttentionFragment.instance("user"));
        mFragments.add(AttentionFragment.instance("topic"));
        mFragments.add(AttentionFragment.instance("list"));
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("关注/收藏");
    }
}
