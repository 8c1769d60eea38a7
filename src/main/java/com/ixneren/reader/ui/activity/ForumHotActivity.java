/*
 * Shows a hot list screen for either circles or topics, chosen by the int extra stored under TYPE.
 * initDatas reads that type and fills the fragment list and sort labels. configViews then builds
 * the tab, the pager and the sort picker from them, so it depends on mType, mFragments and
 * mSortTypes already being filled. Picking a sort posts a HotTypeChooseEvent on the default
 * EventBus carrying mCurrentTabIndex and a numeric sort code.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.HotTypeChooseEvent;
import com.ixneren.reader.ui.fragment.HotForumFragment;
import com.ixneren.reader.ui.fragment.HotTopicFragment;
import com.ixneren.reader.view.ChildView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ForumHotActivity extends BaseActivity {

    /**
     * These are the values passed under TYPE. Any value other than TYPE_FORUM, including the -1
     * default read in initDatas, takes the topic branches.
     */
    public static final int TYPE_FORUM = 0;
    public static final int TYPE_TOPIC = 1;

    public static final String TYPE = "type";

    public int mType;
    public ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles indexed by type: index 0 is used for the forum screen and index 1 for topics.
     */
    public String[] titles = new String[]{"江湖", "话题"};
    /**
     * Index sent with every sort event. It starts as 0 for forum and 1 for topic, and is then
     * replaced by the pager position whenever a page is selected.
     */
    public int mCurrentTabIndex;

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, ForumHotActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Bind(android.R.id.tabs)
    public TabLayout mTabLayout;

    @Bind(R.id.viewpager)
    public ViewPager mViewpager;

    @Bind(R.id.cv_sort_types)
    public ChildView mCvSortTypes;
    public ArrayList<String> mSortTypes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.act_forumhot;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void configViews() {

        // Only one tab is added here, matching the single fragment created in initDatas.
        if (mType == TYPE_FORUM) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[0]));
            tv_title.setText("热门圈子");
        } else {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[1]));
            tv_title.setText("热门话题");
        }

        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Every page gets the same title, chosen by mType, since the pager holds only one
                // fragment.
                return titles[mType == TYPE_FORUM ? 0 : 1];
            }
        });

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 shows the circles title and any other position shows the topics
                // title.
                mCurrentTabIndex = position;
                if (mCurrentTabIndex == 0)
                    tv_title.setText("热门圈子");
                else
                    tv_title.setText("热门话题");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the tab
        // added above.
        mTabLayout.setupWithViewPager(mViewpager);

        mCvSortTypes.setData(mSortTypes);
        mCvSortTypes.setOnSelectListener((position, index, name) -> {
            // maps the selected list index to the sort type sent with the event
            int sortType = 1;
            // Example: index 1 sends sortType 2, and index 3 sends 0. Any index not listed keeps
            // the default 1.
            switch (index) {
                case 0:
                    sortType = 1;
                    break;
                case 1:
                    sortType = 2;
                    break;
                case 2:
                    sortType = 3;
                    break;
                case 3:
                    sortType = 0;
                    break;
            }
            // The event carries mCurrentTabIndex, so the value from initDatas or from the last
            // page selection decides which list the event targets.
            EventBus.getDefault().post(new HotTypeChooseEvent(mCurrentTabIndex, sortType));
        });
    }


    @Override
    public void initDatas() {
        // A missing extra yields -1, which falls to the topic branch here and in configViews.
        mType = getIntent().getIntExtra(TYPE, -1);
        mCurrentTabIndex = mType == TYPE_FORUM ? 0 : 1;

        mSortTypes.add("日排行榜");
        mSortTypes.add("周排行榜");
        mSortTypes.add("月排行榜");

        // Exactly one fragment is created, so the pager has a single page.
        if (mType == TYPE_FORUM)
            mFragments.add(HotForumFragment.instance());
        else
            mFragments.add(HotTopicFragment.instance());
    }

    @Override
    public void initToolBar() {
        // The toolbar's own title is blanked so that only tv_title shows text.
        mCommonToolbar.setTitle("");
        tv_title.setText("热门");
    }


}
