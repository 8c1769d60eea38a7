/*
 * Shows a paged list of one book's comments, filtered by comment type and ordered by an order
 * code. newInstance stores the book id, type and order as arguments, and initDatas reads them
 * back. configViews sets up the adapter and immediately requests the first page. Refresh and
 * load-more build the same query map from start, comment_type and order, and call getCommentList
 * on the presenter. The presenter answers through showCommentList, showError and complete.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CommentAreaData;
import com.ixneren.reader.ui.adapter.CommentListAdapter;
import com.ixneren.reader.ui.contract.BookCommentAreaContract;
import com.ixneren.reader.ui.presenter.BookCommentAreaPresenter;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class CommenListFragment extends BaseRVFragment<BookCommentAreaPresenter, CommentAreaData.Comment> implements BookCommentAreaContract.View {


    public long bid;
    public String comment_type;
    public int order;

    public static final CommenListFragment newInstance(long bid, String commentType, int order) {
        CommenListFragment fragment = new CommenListFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("bid", bid);
        bundle.putString("comment_type", commentType);
        bundle.putInt("order", order);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void configViews() {
        initAdapter(CommentListAdapter.class, true, true);
        onRefresh();//第一次进入界面，就申请一波数据
    }

    @Override
    public void initDatas() {
        Bundle bundle = getArguments();//获取生成该界面所带来的数据
        bid = bundle.getLong("bid");
        comment_type = bundle.getString("comment_type");
        order = bundle.getInt("order");
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page number comes from the base class's start value, and both numbers are sent as
        // strings.
        Map<String, String> map = new HashMap<>();
        map.put("page", start + "");
        map.put("comment_type", comment_type);
        map.put("order", order + "");

        mPresenter.getCommentList(bid, map);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        Map<String, String> map = new HashMap<>();
        map.put("page", start + "");
        map.put("comment_type", comment_type);
        map.put("order", order + "");

        mPresenter.getCommentList(bid, map);
    }

    @Override
    public void showCommentList(final CommentAreaData result) {
        // Appends the returned comments through the base class's addData.
        addData(result.data);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
        // Stops the refresh spinner once the presenter reports that the request has finished.
        mRecyclerView.setRefreshing(false);
    }
}
