/*
 * Lists free books for one channel class in a refreshable, paged recycler view. Books are fetched
 * through FreeChannelPresenter, which reports back via showFreeBooks, showError and complete. The
 * class id lives in the static mType: initDatas sets it from the SITE extra, and a
 * FreeChannelTabChangeEvent delivered on the main thread replaces it. Refresh and load-more reuse
 * mType together with the start counter inherited from BaseRVActivity. The presenter is attached
 * in initDatas and detached in onDestroy, which also cancels the adapter's timers.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.util.DiffHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.support.FreeChannelTabChangeEvent;
import com.ixneren.reader.ui.adapter.FreeChannelAdapter;
import com.ixneren.reader.ui.adapter.WellChosenListAdapter;
import com.ixneren.reader.ui.contract.FreeChannelContract;
import com.ixneren.reader.ui.presenter.FreeChannelPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeChannelActivity extends BaseRVActivity<WellChosenData.WellChosenItem> implements FreeChannelContract.View {

    public static final String SITE = "site";

    @Inject
    public FreeChannelPresenter mPresenter;
    public int mScrollY;
    /**
     * Static, so the value is shared by every instance and stays set after the activity is
     * destroyed; getClassId exposes it without an instance.
     */
    public static int mType;

    public static int getClassId(){
        return mType;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FreeChannelChangeEvent(FreeChannelTabChangeEvent event) {
        // The dialog shown here is dismissed by complete or showError. Setting start back to 1
        // makes the request fetch the first page of the new class.
        getDialog().show();
        mType = event.getType();
        start = 1;
        mPresenter.getFreeFreeBooks(mType, start);
    }
    public static void start(Context context) {
        Intent intent = new Intent(context, FreeChannelActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void complete() {
        // Runs when a request finishes, hiding both the dialog and the pull-to-refresh spinner.
        getDialog().dismiss();
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds each vertical delta, which is negative when scrolling up, so mScrollY holds
                // the net scroll offset in pixels.
                mScrollY += dy;
            }
        });
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("免费频道");
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        // The site defaults to 2 when the extra is missing.
        mType = getIntent().getIntExtra(SITE, 2);
        // Site 3 maps to class id 9; every other site, including the default 2, maps to 14.
        if (mType == 3)
            mType = 9;
        else
            mType = 14;
        mPresenter.getFreeFreeBooks(mType, start);
        // Creates a FreeChannelAdapter, which onDestroy casts mAdapter back to in order to cancel
        // its timers.
        initAdapter(FreeChannelAdapter.class, true, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching keeps the presenter from calling back into a destroyed view.
        mPresenter.detachView();
        ((FreeChannelAdapter) mAdapter).cancelAllTimers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_freechannel;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh reloads the class being shown, as set by SITE or by the last tab event.
        mPresenter.getFreeFreeBooks(mType, start);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Requests the next page using the start value as left by super.onLoadMore, for the same
        // class id that refresh uses.
        mPresenter.getFreeFreeBooks(mType, start);
    }

    @Override
    public void showFreeBooks(WellChosenData data) {
        // The banner check applies only on the first page and only when there are at least two
        // items. If the first item renders as view type 0 or 6, or has type 1001, the second item
        // is flagged hasBanner. Example: a first item whose type maps to view type 6 makes
        // data.data.get(1).hasBanner true.
        if (start == 1 && data != null && data.data != null && data.data.size() > 1) {
            WellChosenData.WellChosenItem item = data.data.get(0);
            if (mAdapter instanceof WellChosenListAdapter) {
                WellChosenListAdapter wellChosenListAdapter = (WellChosenListAdapter) mAdapter;
                int viewTypeByType = WellChosenListAdapter.getViewTypeByType(item.type);
                if (viewTypeByType == 0 || 6 == viewTypeByType || item.type == 1001) {
                    data.data.get(1).hasBanner = true;
                }
            }
        }
        // The diff callback decides which old and new items match when the new data is merged in.
        addData(data.data, new DiffHelper.DiffCallback<WellChosenData.WellChosenItem>() {

            @Override
            public boolean isItemSame(WellChosenData.WellChosenItem oldItem, WellChosenData.WellChosenItem newItem) {
                // Items match by type alone, and type -9999 never matches, so such items are
                // always treated as new.
                return oldItem.type == newItem.type && newItem.type != -9999;
            }

            @Override
            public boolean isContentSame(WellChosenData.WellChosenItem oldItem, WellChosenData.WellChosenItem newItem) {
                // Example: book lists with bookIds [5, 7] and [5, 8] differ at index 1, so this
                // returns false. Lists of unequal length also return false. When either list is
                // null or the types differ, the content counts as the same.
                if (oldItem.type == newItem.type && oldItem.lists != null && newItem.lists != null) {
                    if (oldItem.lists.size() == newItem.lists.size()) {
                        for (int i = 0; i < oldItem.lists.size(); i++)
                            if (oldItem.lists.get(i).bookId != newItem.lists.get(i).bookId)
                                return false;
                        return true;
                    }
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    public void showError(Exception e) {
        // Only the progress UI is reset; the exception is not displayed.
        getDialog().dismiss();
        mRecyclerView.setRefreshing(false);
    }
}
