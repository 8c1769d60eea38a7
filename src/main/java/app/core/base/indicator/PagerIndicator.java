package app.core.base.indicator;

import android.support.v4.view.ViewPager;

/**
 * A tab strip that follows a ViewPager.
 */
public interface PagerIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
