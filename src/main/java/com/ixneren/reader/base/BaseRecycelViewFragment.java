/*
 * Base list fragment that manages a RecyclerView together with sibling progress, empty and error
 * containers and a pull-to-refresh layout, all found in parentView. attachView attaches the
 * presenter and then builds the views, so initAdapter must be called afterwards, because it uses
 * mRecycler. Installing an adapter registers an EasyDataObserver that re-evaluates which single
 * container is visible on every data change. Failures clear or pause the adapter and slide a tip
 * banner in from the top. onDestroyView detaches the observer, the adapter and the presenter.
 */
package com.ixneren.reader.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import app.core.shared.widget.recycler.BaseScrollListener;
import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import com.ixneren.reader.base.BaseContract.BaseView;
import app.core.shared.widget.recycler.decoration.DividerItemDecoration;
import app.core.shared.widget.recycler.refresh.RefreshListener;
import c.w.f.a.d.util.NetworkUtil2;
import app.util.DensityUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.view.recyclerview.swipe.IxnerenSwipeRefreshLayout;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 常用的recylerView 封装类
 */


public abstract class BaseRecycelViewFragment<T1 extends BaseContract.BasePresenter, T2> extends BaseFragment implements BaseView
        , RefreshListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * 用于对RecyclerView的Adaper进行监听，当数据为空的时候显示emptyView
     */
    public static class EasyDataObserver extends RecyclerView.AdapterDataObserver {
        /**
         * Set to null by onDestroy; after that, update returns at once, so an observer that stays
         * registered on an old adapter no longer drives this fragment.
         */
        public BaseRecycelViewFragment mBaseRecycelViewFragment;

        public EasyDataObserver(BaseRecycelViewFragment baseRecycelViewFragment) {
            mBaseRecycelViewFragment = baseRecycelViewFragment;
        }

        private void update() {
            if (mBaseRecycelViewFragment == null) {
                return;
            }
            // For a BaseRecyclerAdapter the adapter's own getCount is used, otherwise
            // getItemCount.
            int count = 0;
            if (mBaseRecycelViewFragment.getAdapter() instanceof BaseRecyclerAdapter) {
                count = ((BaseRecyclerAdapter) mBaseRecycelViewFragment.getAdapter()).getCount();
            } else {
                count = mBaseRecycelViewFragment.getAdapter().getItemCount();
            }
            // No rows and no connection shows the error page. No rows with a connection shows the
            // empty page unless a BaseRecyclerAdapter has headers; for example, count 0 with 1
            // header keeps the list visible.
            if (count == 0 && !NetworkUtil2.isConnected(mBaseRecycelViewFragment.getContext()))
                mBaseRecycelViewFragment.showErrorS();
            else if (count == 0 && (!(mBaseRecycelViewFragment.getAdapter() instanceof BaseRecyclerAdapter)
                    || ((BaseRecyclerAdapter) mBaseRecycelViewFragment.getAdapter()).getHeaderCount() == 0))
                mBaseRecycelViewFragment.showEmpty();
            else
                mBaseRecycelViewFragment.showRecycler();
        }

        @Override
        public void onChanged() {
            super.onChanged();
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            update();
        }

        public void onDestroy() {
            mBaseRecycelViewFragment = null;
        }
    }

    /**
     * Not read by any method in this class.
     */
    public static boolean DEBUG = false;
    public static final String TAG = "MyRecyclerView";

    //分页参数：开始页和分页大小
    public int start = 0;
    public int limit = 20;

    @Inject
    public T1 mPresenter;

    /**
     * Disabled in initView and enabled only by setRefreshListener, so pull-to-refresh is inert
     * until a listener is set.
     */
    public IxnerenSwipeRefreshLayout mPtrLayout;
    public RecyclerView mRecycler;
    /**
     * These fields are filled from XML attributes by initAttrs or by setRecyclerPadding; the
     * padding is applied only in setRecyclerPadding.
     */
    public int mPadding;
    public int mPaddingTop;
    public int mPaddingBottom;
    public int mPaddingLeft;
    public int mPaddingRight;
    public boolean mClipToPadding;
    public int mScrollbarStyle;
    public int mScrollbar;

    public ViewGroup mProgressView;
    public ViewGroup mEmptyView;
    public ViewGroup mErrorView;
    /**
     * Layout ids inflated into the matching containers by initView; 0 means nothing is inflated.
     */
    public int mEmptyId;
    public int mProgressId;
    public int mErrorId;
    public TextView tipView;

    public BaseRecyclerAdapter<T2> mAdapter;
    public RecyclerView.OnScrollListener mInternalOnScrollListener;
    public RecyclerView.OnScrollListener mExternalOnScrollListener;
    public RefreshListener mRefreshListener;
    /**
     * Holds at most one live observer; each setAdapter or setAdapterWithProgress detaches the
     * previous one before creating a new one.
     */
    public EasyDataObserver easyDataObserver;

    /**
     * Tracks decorations added through this class so that removeAllItemDecoration can take them
     * off again.
     */
    public List<RecyclerView.ItemDecoration> decorations = new ArrayList<>();

    /**
     * 初始化Adapter，可复用
     */
    public void initAdapter(Class<? extends BaseRecyclerAdapter<T2>> clazz, boolean pullRefresh, boolean hasMore) {
        mAdapter = (BaseRecyclerAdapter<T2>) createInstance(clazz);
        // Unlike the four-argument form elsewhere, this relies on initView having set mRecycler,
        // which attachView does.
        initAdapter(pullRefresh, hasMore);
    }

    public Object createInstance(Class<?> clazz) {
        Object object = null;
        Constructor<?> constructor = null;
        try {
            constructor = clazz.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            // Requires a constructor taking a single Context; mContext comes from BaseFragment.
            object = constructor.newInstance(mContext);
        } catch (Exception e) {
            throw new RuntimeException("Cannot create adapter " + clazz.getName(), e);
        }
        return object;
    }


    /**
     * 加载失败
     */
    public void loaddingError() {
        //只有错误状态才改变
        if (mAdapter.getCount() < 1) {
            // An empty list switches to the full error page, while a list with rows keeps them and
            // only pauses load-more.
            mAdapter.clear();
            showErrorS();
        } else {
            mAdapter.pauseMore();
        }

        setRefreshing(false);
        // The banner slides in and starts sliding out after 2200 ms (1800+400).
        showTipViewAndDelayClose(this.getResources().getString(R.string.network_unusable));
    }


    @Override
    public void attachView() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Views are looked up only after the presenter is attached, and initView reads parentView,
        // so the fragment's root view must already exist.
        this.initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //销毁observer
        if (easyDataObserver != null) {
            // The observer is cut off first, so setting the adapter to null below cannot trigger
            // an update on a view being torn down.
            easyDataObserver.onDestroy();
            easyDataObserver = null;
        }

        // Assumes initView found a RecyclerView; this line dereferences mRecycler without a null
        // check.
        mRecycler.setAdapter(null);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }


    private void initView() {
        mPtrLayout = (IxnerenSwipeRefreshLayout) parentView.findViewById(R.id.swiperefreshlayout);
        if (mPtrLayout != null) {
            // Disabled here so a pull does nothing until initAdapter or a caller sets a refresh
            // listener.
            mPtrLayout.setEnabled(false);
        }
        mProgressView = (ViewGroup) parentView.findViewById(R.id.progress_content);
        if (mProgressId != 0) {
            LayoutInflater.from(getContext()).inflate(mProgressId, mProgressView);
        }

        mEmptyView = (ViewGroup) parentView.findViewById(R.id.empty);
        if (mEmptyId != 0) {
            LayoutInflater.from(getContext()).inflate(mEmptyId, mEmptyView);
        }

        mErrorView = (ViewGroup) parentView.findViewById(R.id.error);
        // The error container always receives this layout here, whatever value initAttrs stored in
        // mErrorId.
        mErrorId = R.layout.common_net_error_view;
        if (mErrorId != 0) {
            LayoutInflater.from(getContext()).inflate(mErrorId, mErrorView);
        }

        // Looks up the RecyclerView and the tip banner, and installs the scroll listeners.
        initRecyclerView(parentView);

    }


    public void initAdapter(boolean pushRefresh, boolean hasMore) {
        if (mRecycler != null) {
            // No item animator is used, so data changes are applied without animation.
            mRecycler.setItemAnimator(null);
            setLayoutManager(new LinearLayoutManager(getSupportActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return super.canScrollVertically();
                }

                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    // Exceptions thrown during layout are logged and swallowed instead of
                    // crashing.
                    try {
                        super.onLayoutChildren(recycler, state);
                    } catch (Exception e) {
                        Logger.e(e, "");
                    }
                }
            });
            // With no rows yet, this shows the progress container until the observer reports data.
            setAdapterWithProgress(mAdapter);
        }

        if (mAdapter != null) {
            // Tapping the error footer resumes load-more.
            mAdapter.setError(R.layout.common_error_view).setOnClickListener(v -> {
                mAdapter.resumeMore();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            if (hasMore) {
                mAdapter.setMore(R.layout.common_more_view, this);
                // The no-more footer uses a different layout from BaseRVFragment's.
                mAdapter.setNoMore(R.layout.wellchosen_nomore_view);
            }
            if (pushRefresh) {
                if (mRecycler != null) {
                    // Enables the swipe layout and makes the error page's retry button call this
                    // fragment's onRefresh.
                    setRefreshListener(this);
                }
            }
        }
    }


    public void setAdapter(RecyclerView.Adapter adapter) {
        if (easyDataObserver != null) {
            // onDestroy only clears the old observer's fragment reference; it is not unregistered
            // from the old adapter, but its callbacks return early from then on.
            easyDataObserver.onDestroy();
        }
        mRecycler.setAdapter(adapter);
        easyDataObserver = new EasyDataObserver(this);
        adapter.registerAdapterDataObserver(easyDataObserver);
        // Always shows the list right away, whatever the adapter holds; setAdapterWithProgress
        // shows a spinner when it is empty.
        showRecycler();
    }

    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        if (easyDataObserver != null) {
            easyDataObserver.onDestroy();
        }
        mRecycler.setAdapter(adapter);
        easyDataObserver = new EasyDataObserver(this);
        adapter.registerAdapterDataObserver(easyDataObserver);
        // The initial view uses the same count rule as the observer: 0 rows shows progress,
        // anything else shows the list.
        if (adapter instanceof BaseRecyclerAdapter) {
            if (((BaseRecyclerAdapter) adapter).getCount() == 0) {
                showProgress();
            } else {
                showRecycler();
            }
        } else {
            if (adapter.getItemCount() == 0) {
                showProgress();
            } else {
                showRecycler();
            }
        }
    }

    public void clear() {
        if (easyDataObserver != null) {
            easyDataObserver.onDestroy();
        }
        mRecycler.setAdapter(null);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.addItemDecoration(itemDecoration);
        decorations.add(itemDecoration);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration, int index) {
        mRecycler.addItemDecoration(itemDecoration, index);
        decorations.add(itemDecoration);
    }

    public void removeAllItemDecoration() {
        for (RecyclerView.ItemDecoration decoration : decorations) {
            // Only decorations recorded in decorations are removed; any added straight on
            // mRecycler stay.
            mRecycler.removeItemDecoration(decoration);
        }
        decorations.clear();
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.removeItemDecoration(itemDecoration);
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener onItemTouchListener) {
        mRecycler.addOnItemTouchListener(onItemTouchListener);
    }

    public void removeOnItemTouchListener(RecyclerView.OnItemTouchListener onItemTouchListener) {
        mRecycler.removeOnItemTouchListener(onItemTouchListener);
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        mRecycler.setOnTouchListener(onTouchListener);
    }

    public void setEmptyView(View emptyView) {
        // Replacing the container's children also changes what showEmpty does, since it checks for
        // a child.
        mEmptyView.removeAllViews();
        mEmptyView.addView(emptyView);
    }

    public void setEmptyView(int layoutId) {
        mEmptyView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, mEmptyView);
    }

    public void setProgressView(View progressValue) {
        mProgressView.removeAllViews();
        mProgressView.addView(progressValue);
    }

    public void setProgressView(int layoutId) {
        mProgressView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, mProgressView);
    }

    public void setErrorView(View progressValue) {
        mErrorView.removeAllViews();
        mErrorView.addView(progressValue);
    }

    public void setErrorView(int layoutId) {
        mErrorView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, mErrorView);
    }

    /**
     * 显示顶部消息，无消失
     */
    public void showTipView(String msg) {
        tipView.setText(msg);
        // Slides the banner down from one full height above its position to its place over 500 ms,
        // and leaves it shown.
        TranslateAnimation animaIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animaIn.setDuration(500);
        tipView.startAnimation(animaIn);
        tipView.setVisibility(View.VISIBLE);
    }


    /**
     * 获取tipView是否可见
     */
    public boolean isTipViewVisible() {
        return tipView.getVisibility() == View.VISIBLE;
    }


    /**
     * 设置tipView显示内容
     */
    public void setTipViewText(String msg) {
        // The slide-in animation runs only when the banner is hidden; otherwise only the text
        // changes.
        if (!isTipViewVisible()) {
            showTipView(msg);
        } else {
            tipView.setText(msg);
        }
    }

    /**
     * 显示顶部消息，2.2s后消失
     */
    public void showTipViewAndDelayClose(String msg) {
        tipView.setText(msg);
        TranslateAnimation animaIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animaIn.setDuration(500);
        tipView.startAnimation(animaIn);
        tipView.setVisibility(View.VISIBLE);

        // The hide is posted on the banner itself, so it runs on the UI thread after the delay
        // even if another message was shown in the meantime.
        tipView.postDelayed(() -> {
            TranslateAnimation animaOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
            animaOut.setDuration(500);
            tipView.startAnimation(animaOut);
            tipView.setVisibility(View.GONE);
        }, 1800 + 400);
    }

    /**
     * 显示空白页
     */
    public void showEmpty() {
        // Each of these show methods falls back to the list when its container has no children, so
        // an uninflated page never blanks the screen.
        if (mEmptyView.getChildCount() > 0) {
            hideAll();
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }


    /**
     * 隐藏所有控件
     */
    private void hideAll() {
        mEmptyView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        // The list is made INVISIBLE rather than GONE, so it keeps its size while another
        // container is shown.
        mRecycler.setVisibility(View.INVISIBLE);
    }


    /**
     * 显示错误页
     */
    public void showErrorS() {
        if (mErrorView.getChildCount() > 0) {
            hideAll();
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }

    /**
     * 显示加载页
     */
    public void showProgress() {
        if (mProgressView.getChildCount() > 0) {
            hideAll();
            mProgressView.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }

    /**
     * 显示视图
     */
    public void showRecycler() {
        hideAll();
        mRecycler.setVisibility(View.VISIBLE);
    }


    public void initRecyclerView(View view) {
        mRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);
        tipView = (TextView) view.findViewById(R.id.tvTip);
        if (mRecycler != null) {
            // A plain BaseScrollListener is added alongside the internal forwarding listener
            // below.
            mRecycler.addOnScrollListener(new BaseScrollListener() {
            });
            // Registered once; setOnScrollListener only swaps the target, so the external listener
            // can change without re-registering.
            mInternalOnScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (mExternalOnScrollListener != null) {
                        mExternalOnScrollListener.onScrollStateChanged(recyclerView, newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (mExternalOnScrollListener != null) {
                        mExternalOnScrollListener.onScrolled(recyclerView, dx, dy);
                    }
                }
            };
            mRecycler.addOnScrollListener(mInternalOnScrollListener);
        }
    }

    public void initAttrs(AttributeSet attrs) {
        // Values are read by their index in the superrecyclerview styleable, and the TypedArray is
        // recycled in finally even if a read throws.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.superrecyclerview);
        try {
            mClipToPadding = ta.getBoolean(3, false);
            // Defaults to -1 when the attribute is absent.
            mPadding = (int) ta.getDimension(4, -1.0f);
            mPaddingTop = (int) ta.getDimension(8, 0.0f);
            mPaddingBottom = (int) ta.getDimension(5, 0.0f);
            mPaddingLeft = (int) ta.getDimension(6, 0.0f);
            mPaddingRight = (int) ta.getDimension(7, 0.0f);
            mScrollbarStyle = ta.getInteger(9, -1);
            mScrollbar = ta.getInteger(10, -1);
            mEmptyId = ta.getResourceId(0, 0);
            mProgressId = ta.getResourceId(2, 0);
            // Without the attribute this defaults to the network-error layout.
            mErrorId = ta.getResourceId(1, R.layout.common_net_error_view);
        } finally {
            ta.recycle();
        }
    }


    public void scrollToPosition(int position) {
        getRecyclerView().scrollToPosition(position);
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public IxnerenSwipeRefreshLayout getSwipeToRefresh() {
        return mPtrLayout;
    }

    public View getEmptyView() {
        return mEmptyView.getChildCount() > 0 ? mEmptyView.getChildAt(0) : null;
    }

    public View getProgressView() {
        return mProgressView.getChildCount() > 0 ? mProgressView.getChildAt(0) : null;
    }

    public View getErrorView() {
        return mErrorView.getChildCount() > 0 ? mErrorView.getChildAt(0) : null;
    }

    public RecyclerView.Adapter getAdapter() {
        // Returns whatever mRecycler holds, which is null after clear or onDestroyView;
        // EasyDataObserver.update calls through this.
        return mRecycler.getAdapter();
    }


    /**
     * 延迟隐藏顶部消息
     */
    public void hideTipView(long delay) {

        tipView.postDelayed(() -> {
            TranslateAnimation animaOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
            animaOut.setDuration(500);
            tipView.startAnimation(animaOut);
            tipView.setVisibility(View.GONE);
        }, delay);

    }

    /**
     * Stores an external OnScrollListener
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        mExternalOnScrollListener = listener;
    }

    public void setRecyclerPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
        // Only this method applies the padding fields to the RecyclerView.
        mRecycler.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
    }


    public void setRefreshListener(RefreshListener listener) {
        // mPtrLayout must have been found by initView; this method does not check for null.
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
        View errorView = getErrorView();
        if (errorView != null)
            errorView.findViewById(R.id.tv_retry).setOnClickListener(v -> {
                listener.onRefresh();
            });
        mRefreshListener = listener;
    }

    public void setRefreshing(final boolean isRefreshing) {
        if (mPtrLayout != null) {
            // Posted to the layout's queue so the change runs after pending layout work; starting
            // a refresh also hides the full-page spinner so the two indicators do not show
            // together.
            mPtrLayout.post(() -> {
                if (isRefreshing) {
                    mProgressView.setVisibility(View.GONE);
                }
                mPtrLayout.setRefreshing(isRefreshing);
            });
        }
    }

    public void setRefreshing(final boolean isRefreshing, final boolean callOnRefreshListener) {
        mPtrLayout.post(() -> {
            mPtrLayout.setRefreshing(isRefreshing);
            // The listener fires only when refreshing starts and the caller asks for it; stopping
            // never calls it.
            if (isRefreshing && callOnRefreshListener && mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        });
    }

    /**
     * Allow for the use of custom colors in the refresh animation
     */
    public void setRefreshingColorResources(@ColorRes int... colorResIds) {
        mPtrLayout.setColorSchemeResources(colorResIds);
    }

    /**
     * Allow for the use of custom colors in the refresh animation
     */
    public void setRefreshingColor(int... colors) {
        mPtrLayout.setColorSchemeColors(colors);
    }

    public void setClipToPadding(boolean isClipToPadding) {
        mRecycler.setClipToPadding(isClipToPadding);
    }

    /**
     * Set the {@link RecyclerView.LayoutManager} that this RecyclerView will use.
     * <p/>
     * <p>In contrast to other adapter-backed views such as {@link android.widget.ListView}
     * or {@link android.widget.GridView}, RecyclerView allows client code to provide custom
     * layout arrangements for child views. These arrangements are controlled by the
     * {@link RecyclerView.LayoutManager}. A LayoutManager must be provided for RecyclerView to function.</p>
     *
     * @param manager LayoutManager to use
     */
    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setItemDecoration(int left, int top, int right, int bottom) {
        // The divider uses a fixed color resource and a 10 dp size value converted to pixels, and
        // does not draw after the last item.
        DividerItemDecoration divider = new DividerItemDecoration(getResources().
                getColor(R.color.common_divider_narrow), DensityUtil.dp2px(mContext, 10.0f), 0, 0);
        divider.setDrawLastItem(false);
        mRecycler.addItemDecoration(divider);
        decorations.add(divider);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }

    public void setHorizontalScrollBarEnabled(boolean isEnabled) {
        mRecycler.setHorizontalScrollBarEnabled(isEnabled);
    }

    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        mRecycler.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
    }


    @Override
    public void onLoadMore() {
        //上啦加载

    }

    @Override
    public void onRefresh() {
        //下啦刷新
        setRefreshing(true);
    }
}
