/*
 * Hosts one RankListMaleFragment showing a sub-ranking, with a title bar taken from the launching
 * intent; the class is deprecated. initDatas reads the rank type, child id, time and title from
 * the intent extras and shows the title. configViews adds the fragment with whatever type,
 * mChildId and time values the fields hold when it runs. Both static startActivity overloads set
 * the type and title, and one also sets the site.
 */
package com.ixneren.reader.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.RankListMaleFragment;
import com.ixneren.reader.ui.presenter.RankListPresenter;

import javax.inject.Inject;

/**
 * 子排行榜
 */
@Deprecated
public class PublishRanklistActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Inject
    public RankListPresenter rankListPresenter;
    public static final String INTENT_TITLE = "title";
    /**
     * The extra key for the rank type is the string "type", not "id".
     */
    public static final String INTENT_ID = "type";
    public static final String INTENT_TIME = "time";
    /**
     * The sub-category is carried under the key "site".
     */
    public static final String CHILD_ID = "site";
    public int type;
    public int time;//时间
    public String mTitle;//展示名字
    /**
     * Starts at 0, but initDatas overwrites it with -1 when the intent has no site extra.
     */
    public int mChildId = 0;//子分类id

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_ranklist;
    }


    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void configViews() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content_frame, RankListMaleFragment.newInstance(type, mChildId, time, -1));
        ft.commit();
    }

    @Override
    public void initDatas() {
        // Defaults when an extra is absent are type 1, child id -1 and time 1. Neither starter
        // puts INTENT_TIME, so launches through them always get time 1.
        type = getIntent().getIntExtra(INTENT_ID, 1);
        mChildId = getIntent().getIntExtra(CHILD_ID, -1);
        time = getIntent().getIntExtra(INTENT_TIME, 1);
        mTitle = getIntent().getStringExtra(INTENT_TITLE);
        tv_title.setText(mTitle);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rankListPresenter != null)
            rankListPresenter.detachView();
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);

    }

    /**
     * Launches with an explicit sub-category id passed as the site extra.
     */
    public static void startActivity(Context context, int mTab, String strTitle, int site) {
        context.startActivity(new Intent(context, PublishRanklistActivity.class)
                .putExtra(INTENT_ID, mTab)
                .putExtra(INTENT_TITLE, strTitle)
                .putExtra(CHILD_ID, site)
        );
    }

    /**
     * Launches without a site extra, so initDatas sets mChildId to -1.
     */
    public static void startActivity(Context context, int mTab, String strTitle) {
        context.startActivity(new Intent(context, PublishRanklistActivity.class)
                .putExtra(INTENT_ID, mTab)
                .putExtra(INTENT_TITLE, strTitle)
        );
    }
}
