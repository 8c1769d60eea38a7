/*
 * Pages a fixed list of ready-made views in a ViewPager, using each view itself as its page key.
 */
package com.ixneren.reader.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TipsViewPagerAdapter extends PagerAdapter {
    public List<View> list;

    public TipsViewPagerAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view lets instantiateItem add the same instance again later without it
        // already having a parent.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matching by identity works because instantiateItem returns the same view it added.
        return view == object;
    }

}
