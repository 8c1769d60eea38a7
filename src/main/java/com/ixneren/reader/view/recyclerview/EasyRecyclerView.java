package com.ixneren.reader.view.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.core.shared.widget.recycler.decoration.DividerItemDecoration;
import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

import com.ixneren.reader.R;
import com.ixneren.reader.view.recyclerview.swipe.IxnerenSwipeRefreshLayout;

/**
 * A list that can be pulled to refresh, and that shows a progress view until its adapter's first
 * rows arrive and an empty view when a load leaves it with none.
 */
public class EasyRecyclerView extends FrameLayout {

    private final IxnerenSwipeRefreshLayout swipeToRefresh;
    private final RecyclerView recyclerView;
    private final ProgressBar progressView;
    private View emptyView;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeToRefresh = new IxnerenSwipeRefreshLayout(context);
        swipeToRefresh.setEnabled(false);
        recyclerView = new RecyclerView(context);
        swipeToRefresh.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.gravity = android.view.Gravity.CENTER;
        addView(progressView, center);
        // The empty view may come from the layout (layout_empty).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.superrecyclerview);
        int emptyLayout = a.getResourceId(R.styleable.superrecyclerview_layout_empty, 0);
        a.recycle();
        if (emptyLayout != 0) {
            setEmptyView(LayoutInflater.from(context).inflate(emptyLayout, this, false));
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public IxnerenSwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        update();
    }

    /** Shows the progress view until the adapter's first rows arrive. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        if (count(adapter) == 0) {
            showProgress();
        }
    }

    /** A divider of the given colour and height (px) between rows, inset left and right (px). */
    public void addDivider(int color, int height, int paddingLeft, int paddingRight) {
        recyclerView.addItemDecoration(new DividerItemDecoration(color, height, paddingLeft, paddingRight));
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.removeItemDecoration(decoration);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        swipeToRefresh.setEnabled(true);
        swipeToRefresh.setOnRefreshListener(listener::onRefresh);
    }

    public void setRefreshing(boolean refreshing) {
        swipeToRefresh.setRefreshing(refreshing);
    }

    public boolean isRefreshing() {
        return swipeToRefresh.isRefreshing();
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void setEmptyView(View emptyView) {
        if (this.emptyView != null) {
            removeView(this.emptyView);
        }
        this.emptyView = emptyView;
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyView.setVisibility(GONE);
        addView(emptyView);
        update();
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void showProgress() {
        progressView.setVisibility(VISIBLE);
        swipeToRefresh.setVisibility(INVISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    public void showEmpty() {
        progressView.setVisibility(GONE);
        swipeToRefresh.setVisibility(VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        }
    }

    public void showRecycler() {
        progressView.setVisibility(GONE);
        swipeToRefresh.setVisibility(VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    private static int count(RecyclerView.Adapter adapter) {
        if (adapter instanceof BaseRecyclerAdapter) {
            return ((BaseRecyclerAdapter) adapter).getCount();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** After a change the loading is over: no rows and no header show the empty view. */
    private void update() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        boolean noHeader = !(adapter instanceof BaseRecyclerAdapter) || ((BaseRecyclerAdapter) adapter).getHeaderCount() == 0;
        if (count(adapter) == 0 && noHeader) {
            showEmpty();
        } else {
            showRecycler();
        }
    }
}
