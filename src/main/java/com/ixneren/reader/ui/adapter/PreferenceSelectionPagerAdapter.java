/*
 * Feeds a ViewPager one PreferenceSelectionFragment per page of preference data. setData swaps the
 * whole list and refreshes the page count.
 */
package com.ixneren.reader.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixneren.reader.model.PreferenceSelectionData;
import com.ixneren.reader.ui.fragment.PreferenceSelectionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 偏好选择ViewPager适配器
 */

public class PreferenceSelectionPagerAdapter extends FragmentPagerAdapter {

    public List<PreferenceSelectionData.PageData> mList = new ArrayList<>();

    public PreferenceSelectionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, and
        // a new fragment is then built from that page's data.
        return PreferenceSelectionFragment.getInstance(mList.get(position));
    }

    public void setData(List<PreferenceSelectionData.PageData> data) {
        mList = data;
        notifyDataSetChanged();
    }
}
