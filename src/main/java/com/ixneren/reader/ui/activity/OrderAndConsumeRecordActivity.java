/*
 * Hosts a three-page record screen: a ViewPager with one SubscribeRecordFragment and two
 * ConsumeRecordFragment pages, three CheckedTextView tabs kept in step with it, and a year-month
 * label. Tab clicks and swipes both end in onPageSelected, which stores the page as mType and
 * posts a DateChangeEvent. Tapping the label opens a year-month picker. Its confirm updates mYear,
 * mMonth and the label, then posts the same event. mYear and mMonth start at the current month and
 * are the state that every posted event carries.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Bind;

import app.ui.dialog.TimePickerDialog;
import app.util.DateUtils2;
import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.DateChangeEvent;
import com.ixneren.reader.ui.fragment.ConsumeRecordFragment;
import com.ixneren.reader.ui.fragment.SubscribeRecordFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OrderAndConsumeRecordActivity extends BaseActivity {

    @Bind(R.id.ctv1)
    public CheckedTextView ctv1;
    @Bind(R.id.ctv2)
    public CheckedTextView ctv2;
    @Bind(R.id.ctv3)
    public CheckedTextView ctv3;
    @Bind(R.id.viewPager)
    public ViewPager viewPager;
    @Bind(R.id.tv_data)
    public TextView mTvDate;
    /**
     * Year and month carried by every DateChangeEvent; only the picker's confirm button changes
     * them.
     */
    public int mYear = DateUtils2.getCurrentYear();
    public int mMonth = DateUtils2.getCurrentMonth();
    public ArrayList<Fragment> fragments;
    /**
     * Page code "1", "2" or "3" for pages 0, 1 and 2; it starts at "1" to match the first page.
     */
    public String mType = "1";

    @Override
    public void configViews() {
        // List order is both page order and tab order: index 0 pairs with ctv1, 1 with ctv2 and 2
        // with ctv3.
        fragments = new ArrayList<>();
        fragments.add(new SubscribeRecordFragment());
        fragments.add(ConsumeRecordFragment.getInstance("5"));
        fragments.add(ConsumeRecordFragment.getInstance("3"));

        mTvDate.setText(String.format(getResources().getString(R.string.year_month), mYear, mMonth));
        // A limit of 3 with three pages keeps every fragment attached, so switching tabs does not
        // destroy and recreate pages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }


            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mType = "1";
                } else if (position == 1) {
                    mType = "2";
                } else {
                    mType = "3";
                }

                // Re-broadcasts the unchanged year and month on every page change, not only when a
                // new date is picked.
                EventBus.getDefault().post(new DateChangeEvent(mYear, mMonth));
                // Setting the page that is already current does not fire onPageSelected again, so
                // this call only syncs the tab checks and cannot loop.
                setCTVChecked(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ctv1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Moving the pager from here triggers onPageSelected, which sets mType and posts
                // the date event.
                setCTVChecked(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ctv2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                setCTVChecked(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ctv3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                setCTVChecked(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ViewClickHelper.setClick(mTvDate, view -> {
            TimePickerDialog.TimePickerDialogBuilder builder = new TimePickerDialog.TimePickerDialogBuilder(mContext);

            builder.setCancelButton("取消", (dialog, which) -> {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            });
            // 选择器的年份从2017年开始
            builder.setConfirmButton("确定", (dialog, year, month) -> {
                // Picker indices are zero-based: year index 3 and month index 5 give 2020 and 6
                // (June).
                mYear = year + 2017;
                mMonth = month + 1;
                mTvDate.setText(String.format(getResources().getString(R.string.year_month), mYear, mMonth));
                EventBus.getDefault().post(new DateChangeEvent(mYear, mMonth));
                dialog.dismiss();
            });
            // The picker always opens on today's month, not on the previously confirmed mYear and
            // mMonth.
            builder.setSelection(DateUtils2.getCurrentYear() - 2017, DateUtils2.getCurrentMonth() - 1);
            builder.setMode(1);
            builder.create().show();
        });

    }

    /**
     * Exactly one tab is checked for index 0 to 2; any other index leaves all three unchecked.
     */
    private void setCTVChecked(int index) {
        viewPager.setCurrentItem(index);
        ctv1.setChecked(index == 0);
        ctv2.setChecked(index == 1);
        ctv3.setChecked(index == 2);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("消费记录");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_and_consume_record;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Starts the screen with no extras; its initial state comes from the field defaults.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OrderAndConsumeRecordActivity.class);
        context.startActivity(intent);
    }
}
