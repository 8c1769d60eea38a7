// Stand-in for the BannerViewPager library (bannerview 2.x, not served by any registry): the pager
// adapter of a banner; getList() gives its items.
package com.zhpan.bannerview.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhpan.bannerview.holder.ViewHolder;

import java.util.List;

public class BannerPagerAdapter<T, VH extends ViewHolder<T>> extends PagerAdapter {

    /** Makes the holder of each page. */
    public interface HolderCreator<VH> {
        VH createViewHolder();
    }

    /** Told the page the user tapped. */
    public interface PageClickListener {
        void onPageClick(int position);
    }

    private final List<T> list;
    private final HolderCreator<VH> creator;
    private final PageClickListener clickListener;

    public BannerPagerAdapter(List<T> list, HolderCreator<VH> creator, PageClickListener clickListener) {
        this.list = list;
        this.creator = creator;
        this.clickListener = clickListener;
    }

    /** The banner's items. */
    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        VH holder = creator.createViewHolder();
        View page = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
        holder.onBind(page, list.get(position), position, list.size());
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onPageClick(position);
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
