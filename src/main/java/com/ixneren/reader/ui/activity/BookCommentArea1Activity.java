/*
 * Shows a book's comments on two swipeable pages, each a CommenListFragment for the book id read
 * from the intent. configViews builds both fragments and a MagicIndicator title bar with a curved
 * indicator, whose titles switch the pager. It then sets the pager adapter and wires the
 * write-comment and back buttons. Writing a comment launches CommentBookActivity with request code
 * 0xcb. When that screen returns, onActivityResult moves to the first page and refreshes its list.
 * configViews reads bid, so initDatas must have set it first; otherwise both lists are built for
 * id 0.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import app.util.ViewClickUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.CommenListFragment;
import com.ixneren.reader.view.indicator.ScaleTransitionPagerTitleView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;

@Deprecated
public class BookCommentArea1Activity extends BaseActivity {

    /**
     * Extra key for the book id, written by startActivity and read in initDatas.
     */
    public static final String INTENT_ID = "bid";

    @Bind(R.id.tv_write_comment)
    public TextView tv_write_comment;
    @Bind(R.id.iv_left)
    public View iv_left;
    @Bind(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Index in this list matches the pager position and the title in mDataList, so all three must
     * stay in the same order.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Book id from the intent; defaults to 0 when the extra is absent.
     */
    public long bid;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookcomment_area;
    }

    @Override
    public void configViews() {
        fragments = new ArrayList<>();
        // The two pages differ only in the string and number passed to newInstance. Their order
        // here fixes which title each page gets.
        fragments.add(CommenListFragment.newInstance(bid, "all", 1));
        fragments.add(CommenListFragment.newInstance(bid, "prime", 2));

        // Tab titles "All comments" and "Selected comments", in the same order as the fragments
        // list.
        final String[] mDataList = new String[]{"全部评论", "精选评论"};
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator indicator = new BezierPagerIndicator(context);
                indicator.setColors(Color.parseColor("#ff4a42"),
                        Color.parseColor("#ff4a42"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(mDataList[i]);
                titleView.setTextSize(18);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.text_color_33));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.main));
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(i));
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator,
        // keeping the curve and title scaling in step with swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // A limit of 2 keeps both comment pages alive, so switching tabs does not rebuild either
        // list.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mDataList[position];
            }

            @Override
            public int getCount() {
                // Fixed at 2, which must agree with the sizes of fragments and mDataList.
                return 2;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Request code 0xcb is the one onActivityResult matches. The values 1 and 0 are passed
        // through to CommentBookActivity unchanged.
        ViewClickUtils.setOnClick(tv_write_comment, view -> CommentBookActivity.startActivityForResult(BookCommentArea1Activity.this, 1, bid, 0, 0xcb));
        ViewClickUtils.setOnClick(iv_left, view -> finish());
    }

    @Override
    public void initDatas() {
        bid = getIntent().getLongExtra(INTENT_ID, 0);
    }


    public static void startActivity(Context context, long bid) {
        context.startActivity(new Intent(context, BookCommentArea1Activity.class).putExtra(BookCommentArea1Activity.INTENT_ID, bid));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the write-comment screen refreshes the list, whatever the resultCode.
        if (requestCode == 0xcb) {
            if (viewPager.getCurrentItem() == 1) {
                viewPager.setCurrentItem(0);
            }
            // instantiateItem returns the fragment the pager already holds for page 0 when one
            // exists. The refresh therefore reaches the instance actually on screen.
            Fragment fragment = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
            if (fragment instanceof CommenListFragment) {
                CommenListFragment fragment1 = (CommenListFragment) fragment;
                fragment1.onRefresh();
            }

        }
    }
}
