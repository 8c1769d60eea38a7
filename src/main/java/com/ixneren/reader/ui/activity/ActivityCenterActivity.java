/*
 * Shows a refreshable list of promotional activities that an injected presenter fetches. Refresh
 * and load-more both ask the presenter for the list again. Its answer replaces the whole adapter
 * content in showActivityList, complete stops the spinner, and showError shows the loading-error
 * state. Tapping an item opens its url in a web view, with share data when the item is flagged as
 * shareable.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import app.util.RequestHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ActivityListResult;
import com.ixneren.reader.model.WebShareMode;
import com.ixneren.reader.ui.adapter.ActivityCenterAdapter;
import com.ixneren.reader.ui.contract.ActivityCenterContract;
import com.ixneren.reader.ui.presenter.ActivityCenterPresenter;

import javax.inject.Inject;

public class ActivityCenterActivity extends BaseRVActivity<ActivityListResult.ActivityistData> implements ActivityCenterContract.View {

    @Inject
    public ActivityCenterPresenter mPresenter;

    public static void start(Context context) {
        // Launching goes through RequestHelper, which receives the start call as a callback
        // instead of the activity starting directly.
        RequestHelper.request(context, () -> context.startActivity(new Intent(context, ActivityCenterActivity.class)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_center;
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        initAdapter(ActivityCenterAdapter.class, true, false);
        // Shows the spinner and loads the list right away instead of waiting for a pull.
        mRecyclerView.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("活动中心");
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Detaching the presenter stops it from holding a reference to the destroyed view.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        ActivityListResult.ActivityistData item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }

        String share = item.share;
        // Only the string "1" counts as shareable; null or any other value opens a plain web page.
        if (share != null && share.equals("1")) {
            WebShareMode shareMode = new WebShareMode();
            shareMode.share = item.share;
            shareMode.shareUrl = item.shareUrl;
            shareMode.sharetitle = item.sharetitle;
            shareMode.sharecontent = item.sharecontent;
            shareMode.shareicon = item.shareicon;
            WebViewActivity.startShareActivity(mContext, item.url, shareMode);
        } else {
            // Appending an empty string turns a null url into the text "null" instead of passing
            // null.
            WebViewActivity.startActivity(mContext, item.url + "");
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Load-more fetches the same list again. showActivityList clears the adapter first, so
        // pages never stack.
        mPresenter.getActivityList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getActivityList();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showActivityList(ActivityListResult result) {
        // Clearing before adding makes each result replace the list rather than extend it.
        mAdapter.clear();
        mAdapter.addAll(result.data.lists);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }
}
