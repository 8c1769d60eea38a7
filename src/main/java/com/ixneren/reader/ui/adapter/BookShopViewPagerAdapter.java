package com.ixneren.reader.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 书城的频道页：每个频道一页，页面就是 BookShopFragment 交给它的 fragment。
 */
public class BookShopViewPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> mFragments;

    public BookShopViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    /**
     * The channel list can be rebuilt from the server's menu: pages are created again on a data
     * change.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
