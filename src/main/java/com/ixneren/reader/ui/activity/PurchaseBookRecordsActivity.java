/*
 * Lists purchase records in two swipeable tabs, one for single books and one for subscribed books.
 * Each tab is a PurchaseBookRecordsFragment created once with its category key. Two
 * CheckedTextView labels act as tab headers and are kept in step with the pager both ways: swiping
 * updates their checked state through onPageSelected, and tapping a label sets the checks and
 * moves the pager. Label taps are also reported to SensorsData.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.PurchaseBookRecordsFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 购买记录列表
 */

public class PurchaseBookRecordsActivity extends BaseActivity {

    @Bind(R.id.recyclerView)
    public ViewPager mViewPager;

    @Bind(R.id.ctv1)
    public CheckedTextView ctv1;
    @Bind(R.id.ctv2)
    public CheckedTextView ctv2;

    @Override
    public int getLayoutId() {
        return R.layout.act_reader_purchasebookrecords;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }


    @Override
    public void configViews() {
        // This value is overwritten by the later setOffscreenPageLimit(2). With only two pages,
        // either value keeps both fragments alive.
        mViewPager.setOffscreenPageLimit(4);
        String[] titles = new String[]{"单本作品", "订阅作品"};
        // The two fragments are built once and held here. getItem returns these same instances,
        // and their indexes line up with titles.
        final ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(PurchaseBookRecordsFragment.getInstance("single-books"));
        fragments.add(PurchaseBookRecordsFragment.getInstance("subscribe-books"));
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public int getCount() {
                // Fixed at 2, which must match both the fragments list and the titles array.
                return 2;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Page 0 checks the first label; any other page checks the second, so exactly one
            // label is checked.
            @Override
            public void onPageSelected(int i) {
                ctv1.setChecked(i == 0);
                ctv2.setChecked(i != 0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        ctv1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The checks are set directly and the pager is moved. If the page actually
                // changes, onPageSelected then applies the same state again.
                ctv1.setChecked(true);
                ctv2.setChecked(false);
                mViewPager.setCurrentItem(0);
                // Reports the click to SensorsData analytics after the tab switch.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ctv2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ctv1.setChecked(false);
                ctv2.setChecked(true);
                mViewPager.setCurrentItem(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initDatas() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    /**
     * Starts the records screen with no extras, because the tabs and their keys are fixed in
     * configViews.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PurchaseBookRecordsActivity.class);
        context.startActivity(intent);
    }


}
