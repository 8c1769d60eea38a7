/*
 * Shows the post results for the current search keyword as a paged list, loading pages of NUM
 * items from SearchPostPresenter through the SearchPostContract.View callbacks. The keyword starts
 * as SearchActivity.sSearchKey and is replaced whenever a SearchEvent arrives on the EventBus, and
 * each such event triggers a refresh. The first load happens lazily, when the fragment becomes
 * visible while the adapter is empty. Refresh and load-more both rebuild the shared mParams map
 * and call getData, and the presenter answers through showSearchResult, showError and complete.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.util.DialogUtils;
import app.util.DiffHelper;
import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.SearchResultPostData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.SearchEvent;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.adapter.ForumPostAdapter;
import com.ixneren.reader.ui.contract.SearchPostContract;
import com.ixneren.reader.ui.presenter.SearchPostPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索-帖子结果页
 */
public class SearchPostFragment extends BaseRVFragment<SearchPostPresenter, Comment> implements SearchPostContract.View{
    public static final String ID = "id";
    public static final String ORDER = "order";
    public static final String REFRESHABLE = "refreshAble";
    /**
     * Page size sent as "num"; a response with fewer rows than this ends load-more in
     * showSearchResult.
     */
    public static final int NUM = 20;
    public ArrayList<Comment> mData;
    public String mOrder;


    /**
     * Set true by onRefresh and false by onLoadMore before each request.
     */
    public boolean mIsRefresh = true;
    /**
     * One request map is reused for every call and cleared before each getData, so no parameter
     * outlives its request.
     */
    public Map<String, Object> mParams = new HashMap<>();
    public String key;
    public static SearchPostFragment newInstance() {
        return new SearchPostFragment();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.layout_easy_recyclerview;
    }


    @Override
    public void initDatas() {
        setMoreType(true);
        initAdapter(ForumPostAdapter.class, true, true);
        // The adapter's zero view and the recycler's empty view are inflated separately because
        // one View instance can only have one parent.
        ViewGroup emptyView = (ViewGroup) View.inflate(mContext, R.layout.common_empty_view_nobook, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        textView.setText("暂无信息");
        mAdapter.setZeroView(emptyView);
        ViewGroup mEmptyView = (ViewGroup) View.inflate(mContext, R.layout.common_empty_view_nobook, null);
        TextView mEmptyText = (TextView) mEmptyView.findViewById(R.id.tv_empty_text);
        mEmptyText.setText("暂无信息");
        mRecyclerView.setEmptyView(mEmptyView);
        // The recycler has no height until its first layout pass, so the empty view is sized from
        // inside a one-shot global layout listener.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The callback may arrive after the views are released, and in that case nothing
                // is resized.
                if(null== mRecyclerView) return;
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                    // Removing the listener first limits the sizing to a single run; before Jelly
                    // Bean only the older method name exists.
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }else {
                    mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int height = mRecyclerView.getHeight();
                View  emptyView = mRecyclerView.getEmptyView();
                ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
                // Leaves 350 pixels of the recycler uncovered; for a recycler height of 1200 the
                // empty view becomes 850 high.
                lp.height = height - 350;
                emptyView.setLayoutParams(lp);
            }
        });
        key= SearchActivity.sSearchKey;
    }

    @Override
    public void configViews() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so startSearch keeps receiving keywords
        // while the view is torn down and rebuilt.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only an empty list is loaded on becoming visible, so returning to a tab that already
        // shows results sends no request.
        if (isVisible && mAdapter.getCount() == 0) {
            onRefresh();
        }
    }


    @Override
    public void onItemClick(int position) {
        // Rows whose type is 99 ignore clicks; every other row opens its post detail with its id
        // and groupId.
        if(mAdapter.getItem(position).type!=99)
        PostDetailActivity.startActivity(mContext,mAdapter.getItem(position).id,mAdapter.getItem(position).groupId,false);
    }
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page number is whatever start holds after super.onLoadMore(), and getData sends it
        // as "page".
        mIsRefresh = false;
        mParams.clear();
        getData();
    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        // When the event delegate's getStatus() returns STATUS_ERROR, start is kept, so the refresh
        // re-requests the current page instead of page 1.
        if(mAdapter.getEventDelegate().getStatus()!= BaseRecyclerAdapter.STATUS_ERROR)
        {
            start = 1;
        }
        // Without an injected presenter a refresh sends nothing, although start may already have
        // been reset.
        if(mPresenter!=null){
            mParams.clear();
            getData();
        }
    }

    private void getData(){
        // "page" goes in as a string, while "num" goes in as the integer NUM.
        mParams.put("page",""+start);
        mParams.put("keyword",key);
        mParams.put("num",NUM);
        mPresenter.getSeachPostResult(mParams);
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showError(Exception e) {
        // Every error goes to loaddingError; only an ApiException also shows its display message
        // in a dialog.
        loaddingError();
        if(e instanceof ApiException){
            String msg = ((ApiException) e).getDisplayMessage();
            DialogUtils.showMutedNoticeDialog(mContext,msg);
        }
    }

    @Override
    public void showSearchResult(final SearchResultPostData searchResultPostData) {
        // A missing list, or one shorter than NUM, ends paging; for example 13 rows stop it, while
        // exactly 20 rows leave load-more on.
        if(searchResultPostData.data == null || searchResultPostData.data.lists == null || searchResultPostData.data.lists.size() < NUM){
            mAdapter.stopMore();
        }
        // A response without a data block passes null to addData.
        addData(searchResultPostData.data == null ? null : searchResultPostData.data.lists, new DiffHelper.DiffCallback<Comment>() {
            @Override
            public boolean isItemSame(Comment oldItem, Comment newItem) {
                // Rows count as the same item when their type and id match; equals decides whether
                // they need rebinding.
                return oldItem.type == newItem.type && oldItem.id == newItem.id;
            }

            @Override
            public boolean isContentSame(Comment oldItem, Comment newItem) {
                return oldItem.equals(newItem);
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startSearch(SearchEvent event) {
        // The key is stored before the view check, so a search that arrives before the view exists
        // still takes effect on the next load.
        key = event.key;
        if (mRecyclerView == null) return;
        // Shows the spinner at once; complete clears it when the presenter finishes.
        mRecyclerView.setRefreshing(true);
            onRefresh();
    }
}
