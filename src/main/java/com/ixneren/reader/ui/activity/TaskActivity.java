package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.TaskAchievementFragment;
import com.ixneren.reader.ui.fragment.TaskDailyFragment;

/**
 * Daily and achievement tasks: the two task lists (TaskDailyFragment, TaskAchievementFragment)
 * on two tabs. The lists close this screen when a task sends the user elsewhere.
 */
public class TaskActivity extends BaseActivity {

    public static final String[] TABS = {"每日任务", "成就任务"};

    public Fragment[] mPages;

    public static void start(Context context) {
        Intent intent = new Intent(context, TaskActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_task;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(R.string.screen_task_activity);
    }

    @Override
    public void initDatas() {
        mPages = new Fragment[]{TaskDailyFragment.newInstance(), TaskAchievementFragment.newInstance()};
    }

    @Override
    public void configViews() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(mPages.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mPages[position];
            }

            @Override
            public int getCount() {
                return mPages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        });
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
    }
}
