/*
 * Lists book search results for the current keyword and lets the user narrow them through a
 * two-header drop-down menu. All requests go through SearchResultPresenter with the shared body
 * map. getData refreshes the keyword, page and size, while onFilterDone adds or removes sort and
 * filter keys that then stay in the map for later pages and refreshes. showSearchResultList may
 * keep only type 0 books, diffs them into the adapter and, for the first page, sends a search
 * statistics event. A SearchEvent sets a new keyword and refreshes.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import app.report.StatisticsTracker;
import app.util.DiffHelper;
import app.util.LogUtils;

import com.baiiu.filter.interfaces.OnFilterDoneListener;
import app.dao.generator.reader.ui.search.dropdown.filter.FilterSelection;

import com.baiiu.filter.DropDownMenu;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.support.SearchEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.adapter.SearchResultListAdapter;
import com.ixneren.reader.ui.adapter.dropdownmenuadapter.SearchDropMenuAdapter;
import com.ixneren.reader.ui.contract.SearchResultContract;
import com.ixneren.reader.ui.presenter.SearchResultPresenter;
import com.ixneren.reader.utils.Constant;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends BaseRVFragment<SearchResultPresenter, SearchResult.BookData>
        implements SearchResultContract.View, OnFilterDoneListener {
    @Bind(R.id.dropDownMenu)
    public DropDownMenu mDropDownMenu;
    /**
     * Request parameters kept between calls; keys set by a filter remain until that filter is
     * changed.
     */
    public Map<String, String> body = new HashMap();
    public int mSearchType = 0;
    public String key;
    /**
     * Starts true and is recomputed by every startSearch; while it is true, isContentSame reports
     * every row as changed, so all rows are rebound.
     */
    public boolean mSearchWordHasChanged = true;
    /**
     * When false, the adapter is told it serves post creation, and only type 0 results are shown.
     */
    public boolean mNeedShowAuthorTab;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_searchresult;
    }

    public static SearchResultFragment newInstance(boolean needShowAuthorTab) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("needShowAuthorTab", needShowAuthorTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        mNeedShowAuthorTab = true;
        if (getArguments() != null) {
            mNeedShowAuthorTab = getArguments().getBoolean("needShowAuthorTab", true);
        }
        initAdapter(SearchResultListAdapter.class, true, true);
        ((SearchResultListAdapter) mAdapter).setFromCreatePost(!mNeedShowAuthorTab);
        mRecyclerView.addDivider(this.getResources().getColor(R.color.white), 10, 0, 0);
        key = SearchActivity.sSearchKey;
        // A first page is requested here only when a keyword already exists; otherwise the first
        // search comes from startSearch.
        if (!TextUtils.isEmpty(key)) {
            refreshData();
        }
        configChoiceView();
        if (MainActivity.getTeenagerMode()) {
            mDropDownMenu.d();
        }
    }


    private void refreshData() {
        getData();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    private void getData() {
        body.put("keyword", key);
        body.put("fuzzySearchType", "1");
        body.put("page", start + "");
        // num is fixed at "20" as a string; filter keys already in body go out with this request
        // too.
        body.put("num", "20");
        mPresenter.getSearchResultList(body, 0);
        ((SearchResultListAdapter) mAdapter).searchKey = key;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void configChoiceView() {
        String headers[] = {"综合排序", "筛选"};
        // This fragment is passed as the listener, so each menu choice ends in onFilterDone.
        SearchDropMenuAdapter mSimpleListAdapter = new SearchDropMenuAdapter(mContext, headers, this);
        mDropDownMenu.setMenuAdapter(mSimpleListAdapter);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshData();
    }

    @Override
    public void complete() {
        dismissDialog();
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showError(Exception e) {
        dismissDialog();
        loaddingError();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getData();
    }

    @Override
    public void onItemClick(int position) {

    }


    @Override
    public void onFilterDone(int position, String urlValue, String displayVlue) {
        if (position != 1) {
            mDropDownMenu.a(FilterSelection.getInstance().tabIndex,
                    FilterSelection.getInstance().title);
        }
        // Any filter change restarts from page 1.
        start = 1;
        mDropDownMenu.a();
        body.put("page", start + "");
        // Position 0 is the sort menu: a code with a mapping in sFilterCodeMapping sets "sort",
        // and any other code removes it.
        if (position == 0) {
            if (!TextUtils.isEmpty(Constant.sFilterCodeMapping.get(urlValue))) {
                body.put("sort", Constant.sFilterCodeMapping.get(urlValue));
            } else {
                body.remove("sort");
            }
        } else if (position == 1) {
            // Position 1 expects at least three "&"-separated codes, for payment, status and word
            // count, where "-1" means no choice.
            String[] values = urlValue.split("&");
            // All three payment keys are cleared first, so at most one is sent: the key named by
            // sPaymentTypeMap for the chosen code, with its value from sPaymentValueMap.
            body.remove("isChoice");
            body.remove("isVIP");
            body.remove("isMonthly");

            if (!values[0].equals("-1")) {
                String menu = Constant.sPaymentTypeMap.get(values[0]);
                body.put(menu, Constant.sPaymentValueMap.get(menu));
            }
            if (!values[1].equals("-1")) {
                body.put("bookStatus", getBookStatus(values[1]));
            } else {
                body.remove("bookStatus");
            }
            if (!values[2].equals("-1")) {
                body.put("wordCountRange", getWordCount(values[2]));
            } else {
                body.remove("wordCountRange");
            }
        }
        showDialog();
        // Sends body as it stands, without getData, so the keyword and num carry over from the
        // previous request.
        mPresenter.getSearchResultList(body, 0);
        LogUtils.log("iiiiiiii", "position=" + position + "   " + urlValue + "    " + displayVlue);
    }

    /**
     * Maps each comma-separated code through sWordCountCodeMap and joins the results with commas
     * in the same order; "-1" is returned unchanged.
     */
    private String getWordCount(String wordCount) {
        if (wordCount.equals("-1")) return wordCount;
        String rtnVal = "";
        for (int i = 0; i < wordCount.split(",").length; i++) {
            if (i == wordCount.split(",").length - 1) {
                rtnVal += Constant.sWordCountCodeMap.get(wordCount.split(",")[i]);
            } else {
                rtnVal += Constant.sWordCountCodeMap.get(wordCount.split(",")[i]) + ",";
            }
        }
        return rtnVal;
    }

    private String getBookStatus(String status) {
        if (status.equals("-1")) return status;
        String rtnVal = "";
        for (int i = 0; i < status.split(",").length; i++) {
            rtnVal = status.split(",")[i].equals("完本") ? "3" : "1";
        }
        return rtnVal;
    }


    @Override
    public void showSearchResultList(SearchResult lists) {
        // RecyclerView rejects adapter changes during a layout pass, so a response that arrives
        // then is ignored entirely.
        if (mRecyclerView.getRecyclerView().isComputingLayout()) return;
        dismissDialog();
        // An empty list, not null, is handed to addData when the response has no rows.
        List<SearchResult.BookData> data = new ArrayList<>();
        if (mNeedShowAuthorTab) {
            if (lists.data != null && lists.data.lists != null) {
                data = lists.data.lists;
            }
        } else {
            if (lists.data != null && lists.data.lists != null && lists.data.lists.size() > 0) {
                for (SearchResult.BookData bookData : lists.data.lists) {
                    if (bookData.type == 0) {
                        data.add(bookData);
                    }
                }
            }
        }
        addData(data, new DiffHelper.DiffCallback<SearchResult.BookData>() {
            @Override
            public boolean isItemSame(SearchResult.BookData oldItem, SearchResult.BookData newItem) {
                // Books are matched by id alone.
                return oldItem.id == newItem.id;
            }

            @Override
            public boolean isContentSame(SearchResult.BookData oldItem, SearchResult.BookData newItem) {
                // A missing author counts as id 0 on both sides.
                long oldID = oldItem.authors == null ? 0 : oldItem.authors.id;
                long newId = newItem.authors == null ? 0 : newItem.authors.id;
                return newItem.bookName.equals(oldItem.bookName) && oldID == newId && !mSearchWordHasChanged;
            }
        });

        // Only the first page is reported, so loading more pages sends no further events.
        if (start == 1) {
            // hasResult looks at the unfiltered rows, so a page whose books were all filtered out
            // still counts as having results.
            boolean hasResult = lists.data != null && lists.data.lists != null && lists.data.lists.size() > 0;
            trace(hasResult);
        }
    }

    private void trace(boolean hasResult) {
        // Only the page the user can see reports, so a hidden tab sends no event of its own.
        if (getUserVisibleHint()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("keyword", key);
            jsonObject.addProperty("has_result", hasResult);
            jsonObject.addProperty("is_historyword_used", SearchActivity.isHistoryWordUsed);
            jsonObject.addProperty("is_recommendword_used", SearchActivity.isRecommendWordUsed);
            StatisticsTracker.getInstance().trackEventWithData("search", jsonObject);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startSearch(SearchEvent event) {
        mDropDownMenu.a();
        mRecyclerView.setRefreshing(true);
        // The keywords are compared before key is overwritten, and a null old key counts as a
        // change; for example "abc" followed by "abc" gives false.
        mSearchWordHasChanged = key == null || !key.equals(event.key);
        key = event.key;
        onRefresh();
    }
}
