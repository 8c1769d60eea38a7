package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.ui.adapter.DailyReadingPagerAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * Daily reading recommendations: the shelf's recommended books, one page each.
 */
public class DailyReadingActivity extends BaseActivity {

    public static void start(Context context, Object books) {
        Intent intent = new Intent(context, DailyReadingActivity.class);
        intent.putExtra("books", (Serializable) books);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_reading;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void configViews() {
        ((TextView) findViewById(R.id.tv_content_title)).setText(R.string.screen_daily_reading_activity);
        DailyReadingPagerAdapter adapter = new DailyReadingPagerAdapter(getSupportFragmentManager());
        adapter.setData((List<UserBookshelf.DataBean.ShelfBean>) getIntent().getSerializableExtra("books"));
        ((ViewPager) findViewById(R.id.vp_daily_reading)).setAdapter(adapter);
    }
}
