// Stand-in for the BannerViewPager library (bannerview 2.x, not served by any registry): pages made
// by holders from a list, with indicator dots; it turns its pages every interval while playing and,
// when looping, wraps round from the last page. The builder methods keep the obfuscated names the
// code calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhpan.bannerview.adapter.BannerPagerAdapter;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends RelativeLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private BannerPagerAdapter.HolderCreator<VH> creator;
    private BannerPagerAdapter.PageClickListener clickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int interval = 3000;
    private boolean autoPlay;
    private boolean canLoop;
    private int dotSize = 6;
    private int dotGap = 6;
    private int normalColor = 0xFFCCCCCC;
    private int checkedColor = 0xFFE53935;
    private int count;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int next = viewPager.getCurrentItem() + 1;
            if (next < count || canLoop) {
                viewPager.setCurrentItem(next % count);
                postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots(position);
            }
        });
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /** Margin between pages, in dp. */
    public BannerViewPager<T, VH> j(int pageMarginDp) {
        viewPager.setPageMargin(dp(pageMarginDp));
        return this;
    }

    /** Time between page turns, in ms. */
    public BannerViewPager<T, VH> l(int intervalMs) {
        interval = intervalMs;
        return this;
    }

    /** Whether the pages turn by themselves. */
    public BannerViewPager<T, VH> c(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** Whether the last page is followed by the first. */
    public BannerViewPager<T, VH> b(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    /** Indicator dot size, in dp. */
    public BannerViewPager<T, VH> c(int dotSizeDp) {
        dotSize = dotSizeDp;
        return this;
    }

    /** Gap between indicator dots, in dp. */
    public BannerViewPager<T, VH> h(int dotGapDp) {
        dotGap = dotGapDp;
        return this;
    }

    /** Indicator colours: other pages, current page. */
    public BannerViewPager<T, VH> c(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T, VH> a(BannerPagerAdapter.HolderCreator<VH> creator) {
        this.creator = creator;
        return this;
    }

    public BannerViewPager<T, VH> a(BannerPagerAdapter.PageClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        viewPager.addOnPageChangeListener(listener);
        return this;
    }

    /** Shows the items as pages and, when auto-playing, starts turning them. */
    public void a(List<T> list) {
        count = list == null ? 0 : list.size();
        viewPager.setAdapter(new BannerPagerAdapter<T, VH>(list, creator, clickListener));
        indicator.removeAllViews();
        for (int i = 0; count > 1 && i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(dotSize), dp(dotSize));
            params.leftMargin = i == 0 ? 0 : dp(dotGap);
            indicator.addView(dot, params);
        }
        showDots(0);
        if (autoPlay) {
            c();
        }
    }

    private void showDots(int current) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? checkedColor : normalColor);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    /** Starts turning the pages. */
    public void c() {
        removeCallbacks(turn);
        if (count > 1) {
            postDelayed(turn, interval);
        }
    }

    /** Stops turning the pages. */
    public void d() {
        removeCallbacks(turn);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }
}
