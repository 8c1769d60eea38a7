/*
 * Base for list screens built on an EasyRecyclerView. initAdapter creates or reuses mAdapter and
 * wires item clicks, the error and load-more footers, pull-to-refresh and the layout manager.
 * onRefresh and onLoadMore only move the page counter start; the subclass then fetches data and
 * passes it to addData. addData diffs into the shown items when start is 1 and the list is not
 * empty, and appends otherwise. loaddingError pauses load-more and stops the refresh spinner.
 */
package com.ixneren.reader.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import common.core.lib.widget.recycler.adapter.OnLoadMoreListener;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

import app.util.DiffHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.view.recyclerview.EasyRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseRVActivity<T> extends BaseActivity implements OnLoadMoreListener,
        OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {
    public BaseRecyclerAdapter<T> mAdapter;

    @Bind(R.id.recyclerView)
    public EasyRecyclerView mRecyclerView;
    /**
     * 1-based page number that subclasses send with their requests; limit is the page size.
     */
    public int start = 1;
    public int limit = 20;

    /**
     * A null list is treated as empty. For example, a refresh (start 1) with 10 items shown goes
     * through DiffHelper.updateData, while page 2 is appended with addAll.
     */
    public void addData(List<T> mDatas, DiffHelper.DiffCallback<T> callback) {
        if (mDatas == null)
            mDatas = new ArrayList<>();
        if (mAdapter.getCount() > 0 && start == 1) {
            DiffHelper.updateData(mAdapter, mDatas, callback);
        } else {
            mAdapter.addAll(mDatas);
        }

    }

    public void addData(List<T> mDatas) {
        if (mDatas == null)
            mDatas = new ArrayList<>();
        if (mAdapter.getCount() > 0 && start == 1) {
            // This callback answers false for every pair, so no old item is treated as the same as
            // any new one.
            DiffHelper.updateData(mAdapter, mDatas, new DiffHelper.DiffCallback<T>() {
                @Override
                public boolean isItemSame(T oldItem, T newItem) {
                    return false;
                }

                @Override
                public boolean isContentSame(T oldItem, T newItem) {
                    return false;
                }
            });
        } else {
            mAdapter.addAll(mDatas);
        }

    }

    /**
     * Clears only when nothing is loaded, so a failed later page keeps the items already shown.
     */
    public void loaddingError() {
        if (mAdapter.getCount() < 1) {
            mAdapter.clear();
        }

        mAdapter.pauseMore();
        mRecyclerView.setRefreshing(false);

    }

    /**
     * Needs a constructor taking a Context, which may be private. It is called with mContext, so
     * it works only after BaseActivity.onCreate has set that field. Any reflection failure is
     * rethrown as a RuntimeException naming the class.
     */
    public Object createInstance(Class<?> tClass) {
        Object obj = null;
        try {
            Constructor<?> con = tClass.getDeclaredConstructor(Context.class);
            con.setAccessible(true);
            obj = con.newInstance(mContext);
        } catch (Exception e) {
            throw new RuntimeException("Cannot create adapter " + tClass.getName(), e);
        }
        return obj;
    }

    public void initAdapter(Class<? extends BaseRecyclerAdapter<T>> cls, boolean allowRefresh, boolean allowLoadMore) {
        mAdapter = (BaseRecyclerAdapter<T>) createInstance(cls);
        initAdapter(allowRefresh, allowLoadMore);
    }

    public void initAdapter(Class<? extends BaseRecyclerAdapter<T>> cls, boolean allowRefresh, boolean allowLoadMore, View zeroView) {
        mAdapter = (BaseRecyclerAdapter<T>) createInstance(cls);
        initAdapter(allowRefresh, allowLoadMore, zeroView);
    }

    public void initAdapter(boolean allowRefresh, boolean allowLoadMore) {
        initAdapter(allowRefresh, allowLoadMore, null);
    }

    public void initAdapter(boolean allowRefresh, boolean allowLoadMore, View zeroView) {
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(this);
            mAdapter.setError(R.layout.common_error_view)
                    .setOnClickListener(
                            v -> {
                                mAdapter.resumeMore();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            });
            if (allowLoadMore) {
                // Top-circle footers take precedence over transparent ones; both flags must be set
                // before this call.
                if (moreIsTopCircle) {
                    mAdapter.setMore(R.layout.common_more_view_top_circle, this);
                    mAdapter.setNoMore(R.layout.common_nomore_view_top_circle);
                } else if (moreIsTransparent) {
                    mAdapter.setMore(R.layout.common_more_view_transparent, this);
                    mAdapter.setNoMore(R.layout.common_nomore_view_transparent);
                } else {
                    mAdapter.setMore(R.layout.common_more_view, this);
                    mAdapter.setNoMore(R.layout.common_nomore_view);
                }
            }

            if (zeroView != null) {
                mAdapter.setZeroView(zeroView);
            }

            // The refresh listener is attached only when refresh is allowed and the recycler
            // exists.
            if (allowRefresh) {
                if (mRecyclerView != null)
                    mRecyclerView.setRefreshListener(this);
            }
        }
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.addDivider(
                    ContextCompat.getColor(this, R.color.divide1),
                    0, 0, 0);
            // The recycler gets a LinearLayoutManager, a divider in R.color.divide1 with the other
            // three arguments at 0, and the adapter.
            mRecyclerView.setAdapterWithProgress(mAdapter);
        }
    }


    public boolean isRefreshing() {
        return mRecyclerView != null && mRecyclerView.isRefreshing();
    }

    @Override
    public void onLoadMore() {
        // start advances unless the delegate status is STATUS_ERROR. The check below makes sure the first
        // load-more asks for page 2 even when the status is STATUS_ERROR.
        if (mAdapter.getEventDelegate().getStatus() != BaseRecyclerAdapter.STATUS_ERROR) {
            // For example, start 3 becomes 4 after a successful page; after an error it stays 3,
            // so the failed page is requested again.
            start++;
        }
        if (start == 1) {
            start = 2;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is turned on here as well as by the pull gesture, so a refresh started from
        // code also shows it.
        if (mRecyclerView != null)
            mRecyclerView.setRefreshing(true);
        // A refresh goes back to page 1 only when the delegate status is not STATUS_ERROR.
        if (mAdapter.getEventDelegate().getStatus() != BaseRecyclerAdapter.STATUS_ERROR) {
            start = 1;
        }
    }

}
