/*
 * Shows a book's chapter directory in a ViewPager that holds a single BookDirectoryFragment, with
 * the tab strip hidden. initDatas reads the book id, chapter id and file path from the intent.
 * configViews builds the pager, the tab handlers and the sort toggle, which reverses the
 * fragment's list. The static startActivity methods send a book id of -1 to the local directory
 * screen and other ids to this one, pass extra parameters through, and can finish an existing
 * directory screen for the same book id.
 */
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Bind;

import app.util.ActivityStack;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.BookDirectoryFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书籍目录界面
 */
public class BookDirectoryActivity extends BaseActivity {
    public static final String INTENT_ID = "bookid";
    public static final String INTENT_CHAPTER_ID = "chapterid";
    public static final String INTENT_FILEPATH = "INTENT_FILEPATH";
    @Bind(R.id.viewPager)
    public ViewPager mViewPager;
    @Bind(R.id.ctv_directory)
    public CheckedTextView mCTVDirectory;
    @Bind(R.id.ctv_comment)
    public CheckedTextView mCTVComment;
    @Bind(R.id.tv_sort)
    public TextView tvSort;
    // 打开本地不为空bookid = -1
    public long bookId;
    public String chapterId;
    public String mFilePath;
    public MenuItem action_sort;
    public final int fanwaiCode = 18888;
    @Bind(R.id.ll_tab)
    public View ll_tab;
    public List<View> chaptersViewList = new ArrayList<>();

    /**
     * Every params entry is copied into the intent as a string extra, so params must not be null.
     * The running instance is looked up before the new one starts, and it is finished afterwards
     * only when it shows the same book id, which leaves one directory screen for that book.
     */
    public static void startActivity(Context context, long id, String chapterId, Map<String, String> params) {
        Intent intent = new Intent(context, BookDirectoryActivity.class)
                .putExtra(INTENT_ID, id)
                .putExtra(INTENT_CHAPTER_ID, chapterId);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        Activity activity = ActivityStack.getInstance().getActivityByClass(BookDirectoryActivity.class);
        context.startActivity(intent);
        if (activity != null && ((BookDirectoryActivity) activity).getBookId() == id) {
            activity.finish();
        }
    }

    public long getBookId() {
        return bookId;
    }

    @Override
    public void configViews() {
        // tabs stays empty, and fragments holds only the directory page at index 0.
        final List<CharSequence> tabs = new ArrayList<CharSequence>();
        boolean isTeenagerMode = MainActivity.sIsTeenagerMode;
        ll_tab.setVisibility(View.GONE);
        final List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(BookDirectoryFragment.newInstance(bookId, chapterId));
        MainActivity.getTeenagerMode();

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                return tabs.get(position);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 stands for the comment tab: selecting it hides the sort toggle and checks
                // the comment tab. Any other page shows the toggle and checks the directory tab.
                tvSort.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
                mCTVComment.setChecked(position == 1);
                mCTVDirectory.setChecked(position != 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mCTVDirectory.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Both tab handlers set the checked state directly as well as switching the page.
                mViewPager.setCurrentItem(0);
                mCTVDirectory.setChecked(true);
                mCTVComment.setChecked(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mCTVComment.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                mViewPager.setCurrentItem(1);
                mCTVComment.setChecked(true);
                mCTVDirectory.setChecked(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The label itself holds the sort state. When it reads "反序排列", the list switches
                // to reverse and the label changes to "正序排列"; any other label switches back to
                // forward order and restores "反序排列".
                String name = tvSort.getText().toString();
                // The directory fragment is taken to be the first fragment known to the support
                // fragment manager.
                BookDirectoryFragment fragment = (BookDirectoryFragment) getSupportFragmentManager().getFragments().get(0);
                if ("反序排列".equals(name)) {
                    fragment.setReverseLayout(true);
                    tvSort.setText("正序排列");
                } else {
                    fragment.setReverseLayout(false);
                    tvSort.setText("反序排列");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Collects tracking values from the intent's string extras, with Source fixed to "Directory".
     * An absent extra is stored as null.
     */
    public Map<String, String> getTraceParams(){
        Map<String,String> map = new HashMap<>();
        map.put("BookID",getIntent().getStringExtra("BookID"));
        map.put("BookName",getIntent().getStringExtra("BookName"));
        map.put("Source","Directory");
        map.put("SourceBookID",getIntent().getStringExtra("SourceBookID"));
        map.put("SourceBookName",getIntent().getStringExtra("SourceBookName"));
        map.put("PushContent",getIntent().getStringExtra("PushContent"));
        return map;
    }

    @Override
    public void initDatas() {
        // A missing book id extra gives 0, and a missing chapter id or file path gives null.
        bookId = getIntent().getLongExtra(INTENT_ID, 0);
        chapterId = getIntent().getStringExtra(INTENT_CHAPTER_ID);
        mFilePath = getIntent().getStringExtra(INTENT_FILEPATH);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("目录");
    }

    /**
     * 进入目录，bookid 为 -1 时打开本地目录
     *
     * @param context   ：
     * @param id        ：bookid
     * @param chapterId ：chapterid
     */
    public static void startActivity(Context context, long id, String chapterId, String filePath, Map<String, String> params) {
        // A book id of -1 opens BookDirectoryLocalActivity with the file path. A running
        // BookDirectoryActivity is finished only if its own book id is also -1.
        if (id == -1) {//打开本地
            Intent intent = new Intent(context, BookDirectoryLocalActivity.class)
                    .putExtra(INTENT_ID, id)
                    .putExtra(INTENT_FILEPATH, filePath)
                    .putExtra(INTENT_CHAPTER_ID, chapterId);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            Activity activity = ActivityStack.getInstance().getActivityByClass(BookDirectoryActivity.class);
            context.startActivity(intent);
            if (activity != null && ((BookDirectoryActivity) activity).getBookId() == id) {
                activity.finish();
            }
        } else {//网络文件
            // Online books always start a new BookDirectoryActivity, and no existing one is
            // finished.
            Intent intent = new Intent(context, BookDirectoryActivity.class)
                    .putExtra(INTENT_ID, id)
                    .putExtra(INTENT_FILEPATH, filePath)
                    .putExtra(INTENT_CHAPTER_ID, chapterId);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_directory;
    }

    /**
     * No fields in this class are injected, so nothing is done here.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }
}
