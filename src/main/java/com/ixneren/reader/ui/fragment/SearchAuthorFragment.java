package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.support.SearchEvent;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.adapter.SearchResultListAdapter;
import com.ixneren.reader.ui.contract.SearchResultContract;
import com.ixneren.reader.ui.presenter.SearchResultPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Authors found by a search: the author entries (type AUTHOR_ONE) of the search results, for the
 * key the search screen holds; each opens the author's page.
 */
public class SearchAuthorFragment extends BaseRVFragment<SearchResultPresenter, SearchResult.BookData>
        implements SearchResultContract.View {

    public String key;

    public static SearchAuthorFragment newInstance() {
        SearchAuthorFragment fragment = new SearchAuthorFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_easy_recyclerview;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initDatas() {
        initAdapter(SearchResultListAdapter.class, true, false);
        key = SearchActivity.sSearchKey;
    }

    @Override
    public void configViews() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible && mAdapter.getCount() == 0) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        start = 1;
        if (mPresenter != null) {
            Map<String, String> params = new HashMap<>();
            params.put("keyword", key);
            params.put("page", "1");
            params.put("num", "20");
            mPresenter.getSearchResultList(params, 0);
        }
    }

    @Override
    public void showSearchResultList(SearchResult result) {
        List<SearchResult.BookData> authors = new ArrayList<>();
        if (result.data != null && result.data.lists != null) {
            for (SearchResult.BookData item : result.data.lists) {
                if (item.type == SearchResultListAdapter.ITEM_TYPE.AUTHOR_ONE) authors.add(item);
            }
        }
        mAdapter.clear();
        mAdapter.addAll(authors);
        if (authors.isEmpty()) mRecyclerView.showEmpty();
    }

    @Override
    public void onItemClick(int position) {
        // the author row opens the author's page itself (SearchResultListAdapter.OneAuthorAdapter)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startSearch(SearchEvent event) {
        key = event.key;
        onRefresh();
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }
}
