/*
 * Pages through a book list for the channel, class and VIP flag given to newInstance. onRefresh
 * rebuilds the request map from those arguments with page 1, and onLoadMore raises the page and
 * reuses the map. showBookList replaces the rows on page 1 and appends them otherwise, and
 * showError rolls the page counter back.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.ui.adapter.BookRoomTwoLevelListAdapter;
import com.ixneren.reader.ui.contract.BookRoomTwoLevelContract;
import com.ixneren.reader.ui.presenter.BookRoomTwoLevelPresenter;

import java.util.HashMap;
import java.util.Map;

public class BookListFragment extends BaseRVFragment<BookRoomTwoLevelPresenter, Book>
        implements BookRoomTwoLevelContract.View {
    /**
     * Request parameters sent to the presenter; the map is kept between calls so onLoadMore only
     * has to change "page".
     */
    public Map<String, String> body = new HashMap<>();

    public String categoryId = "";

    public int pageId = 1;

    public String channelId;

    public String classId;

    public String isVip;

    public static BookListFragment newInstance(
            String classId, String channelId, String vip) {
        BookListFragment fragment = new BookListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("classId", classId);
        bundle.putString("isVip", vip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        initAdapter(BookRoomTwoLevelListAdapter.class, true, true);
        // Loads page 1 as soon as the list is set up.
        onRefresh();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_book_list;
    }

    @Override
    public void initDatas() {
        Bundle bundle = getArguments();
        channelId = bundle.getString("channelId");
        classId = bundle.getString("classId");
        isVip = bundle.getString("isVip");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        //给定页码
        pageId++;
        // Only "page" changes here; the channel, class and VIP values stay from the last
        // onRefresh.
        body.put("page", "" + pageId);
        mPresenter.getBookList(body);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resets paging and clears the map so that no value from an earlier page survives.
        pageId = 1;
        //重新填充
        body.clear();
        body.put("channelId", channelId);
        body.put("classId", classId);
        body.put("isVIP", isVip);
        body.put("page", "" + pageId);

        mPresenter.getBookList(body);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showBookList(final CategoryBookList bookList) {

        // Runs on the list's message queue; a page-1 result replaces any existing rows, and any
        // later page is appended.
        mRecyclerView.post(() -> {
            //目前不需要考虑去重
            if (mAdapter.getCount() > 0 && pageId == 1) {
                mAdapter.clear();
            }
            mAdapter.addAll(bookList.data.lists);
        });
    }

    @Override
    public void showError(Exception e) {
        // Undoes the increment from onLoadMore so the next load asks for the same page again: a
        // failure on page 4 sets pageId back to 3, and the next onLoadMore requests 4. Page 1 is
        // never decremented.
        if (pageId > 1) {
            pageId--;
        }
        loaddingError();
    }
}
