/*
 * Serves a fixed list of pre-built views to a ViewPager. Each page's key object is the view
 * itself, which is why isViewFromObject compares by identity.
 */
package com.ixneren.reader.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdater extends PagerAdapter {
    public List<View> viewList;

    public ViewPagerAdater(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view at this position; the list entry stays, so the same view can be added
        // again later.
        container.removeView(viewList.get(position));
    }


    @Override
    public int getCount() {

        // A null list reports zero pages.
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The returned view becomes the page key that isViewFromObject later matches.
        container.addView(viewList.get(position));
        return viewList.get(position);
    }


}
