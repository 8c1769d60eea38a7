/*
 * Pages one DailyReadingFragment per bookshelf entry in mList, so mList supplies both the page
 * count and each page's content.
 */
package com.ixneren.reader.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.ui.fragment.DailyReadingFragment;

import java.util.ArrayList;
import java.util.List;

public class DailyReadingPagerAdapter extends FragmentPagerAdapter {
    public List<UserBookshelf.DataBean.ShelfBean> mList = new ArrayList<>();

    public DailyReadingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment for a page is built from the shelf entry at the same index.
        // FragmentPagerAdapter calls this only when it holds no fragment for that position.
        return DailyReadingFragment.getInstance(mList.get(position));
    }

    /**
     * Swaps the list reference without copying it. getCount reflects the new list once the pager
     * is told its data changed.
     */
    public void setData(List<UserBookshelf.DataBean.ShelfBean> data) {
        mList = data;
    }
}
