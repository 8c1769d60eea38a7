/*
 * Base list fragment that pages data into a RecyclerView through a reflectively built adapter. A
 * subclass calls initAdapter to create the adapter, lay out the list and hook up the load-more,
 * no-more and error footers. It then feeds pages through addData. The public start field is the
 * page cursor: onRefresh resets it to 1 and onLoadMore advances it, except while the adapter is in
 * its error state. The presenter is attached in attachView and detached in onDestroyView.
 */
package com.ixneren.reader.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import com.ixneren.reader.base.BaseContract.BaseView;
import app.core.shared.widget.recycler.refresh.RefreshListener;
import app.util.DiffHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.view.recyclerview.EasyRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 常用的recylerView list界面
 */


public abstract class BaseRVFragment<T1 extends BaseContract.BasePresenter, T2> extends BaseFragment implements BaseView
        , RefreshListener, BaseRecyclerAdapter.OnItemClickListener {

    @Inject
    public T1 mPresenter;
    @Bind(R.id.recyclerView)
    public EasyRecyclerView mRecyclerView;

    //分页参数：开始页和分页大小
    public int start = 1;
    public int limit = 20;
    /**
     * Null until an initAdapter overload runs; addData, loaddingError, onLoadMore and onRefresh
     * all dereference it without a check.
     */
    public BaseRecyclerAdapter<T2> mAdapter;


    /**
     * 刷新数据源
     */
    public void addData(List<T2> datas, DiffHelper.DiffCallback<T2> diffCallback) {
        // A null page is treated as empty, so it still goes through the same diff-or-append path.
        if (datas == null) datas = new ArrayList<>();
        // The first page with rows already shown is diffed against the current items, and any
        // other case is appended; for example, start=1 with 5 rows goes to update, while start=3
        // or an empty adapter goes to addAll.
        if (mAdapter.getCount() > 0 && start == 1) {
            DiffHelper.update(mAdapter, datas, diffCallback);
        } else {
            mAdapter.addAll(datas);
        }
    }

    /**
     * 刷新数据源
     */
    public void addData(List<T2> datas) {
        if (datas == null) datas = new ArrayList<>();
        if (mAdapter.getCount() > 0 && start == 1) {
            // This callback reports no pair of items as the same or as having equal content.
            DiffHelper.update(mAdapter, datas, new DiffHelper.DiffCallback<T2>() {
                @Override
                public boolean isItemSame(T2 oldData, T2 newData) {
                    return false;
                }

                @Override
                public boolean isContentSame(T2 oldData, T2 newData) {
                    return false;
                }
            });
        } else {
            mAdapter.addAll(datas);
        }
    }


    public boolean isRefreshing() {
        return mRecyclerView == null ? false : mRecyclerView.isRefreshing();
    }

    /**
     * 加载失败
     */
    public void loaddingError() {
        //只有错误状态才改变
        if (mAdapter.getCount() < 1) {
            // The list is cleared only when it holds nothing, so rows already loaded stay visible
            // after a failed later page.
            mAdapter.clear();
        }
        // Load-more is paused after every failure; tapping the error footer (see initAdapter)
        // resumes it.
        mAdapter.pauseMore();
        mRecyclerView.setRefreshing(false);
    }


    @Override
    public void attachView() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 初始化Adapter，可复用
     */
    public void initAdapter(Class<? extends BaseRecyclerAdapter<T2>> clazz, boolean pullRefresh, boolean hasMore) {
        // createInstance throws on failure, so the adapter is never left unset here.
        mAdapter = (BaseRecyclerAdapter<T2>) createInstance(clazz);
        // Passes hasDivider=true and no params, so the adapter is installed with
        // setAdapterWithProgress.
        initAdapter(pullRefresh, hasMore, true);
    }


    /**
     * 初始化Adapter，可复用
     */
    public void initAdapter(Class<? extends BaseRecyclerAdapter<T2>> clazz, boolean pullRefresh, boolean hasMore, boolean hasDivider, Object... params) {
        mAdapter = (BaseRecyclerAdapter<T2>) createInstance(clazz);
        initAdapter(pullRefresh, hasMore, hasDivider, params);
    }


    /**
     * Needs a constructor taking exactly one Context. Any exception is rethrown as a
     * RuntimeException.
     */
    public Object createInstance(Class<?> clazz) {
        Object object = null;
        Constructor<?> constructor = null;
        try {
            constructor = clazz.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            // mContext comes from BaseFragment and must be set before this runs, since it is the
            // only constructor argument.
            object = constructor.newInstance(mContext);
        } catch (Exception e) {
            throw new RuntimeException("Cannot create adapter " + clazz.getName(), e);
        }
        return object;
    }

    public void initAdapter(boolean enableRefresh, boolean enableMore, boolean hasDivider, Object... params) {

        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
            if (hasDivider) mRecyclerView.addDivider(ContextCompat.getColor(activity, R.color.divide1), 0, 0, 0);
            // The contents of params are never read; passing any value only selects setAdapter
            // over setAdapterWithProgress.
            if (params != null && params.length > 0) {
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mRecyclerView.setAdapterWithProgress(mAdapter);
            }
        }

        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(this);
            // Tapping the error footer resumes load-more, which lets a failed page be requested
            // again.
            mAdapter.setError(R.layout.common_error_view).setOnClickListener(v -> {
                mAdapter.resumeMore();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            if (enableMore) {
                // The two style flags are checked in order, so moreIsTopCircle wins when both are
                // set.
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


            if (enableRefresh) {
                if (mRecyclerView != null) {
                    // Pull-to-refresh is wired only when a RecyclerView is bound, with this
                    // fragment as the listener.
                    mRecyclerView.setRefreshListener(this);
                }
            }

        }
    }

    @Override
    public void onLoadMore() {
        //上啦加载
        if (mAdapter.getEventDelegate().getCode() != BaseRecyclerAdapter.STATUS_ERROR) {
            start = start + 1;
        }
        if (start == 1) {
            // Load-more never asks for page 1 again: an error at start=1 still moves the cursor to
            // 2.
            start = 2;
        }
    }

    @Override
    public void onRefresh() {

        if (mRecyclerView != null) {
            mRecyclerView.setRefreshing(true);
        }
        //下啦刷新
        if (mAdapter.getEventDelegate().getCode() != BaseRecyclerAdapter.STATUS_ERROR) {
            // After a failed load the cursor is kept, so the refresh repeats that page instead of
            // going back to the first.
            start = 1;
        }

    }
}
