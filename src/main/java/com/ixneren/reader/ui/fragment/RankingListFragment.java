package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ClassificationList;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.adapter.RankListAdapter;
import com.ixneren.reader.ui.presenter.RankListPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * A channel's ranking list, one left-menu entry of BookClassificationContainerFragment: the books
 * of the ranking (classId, menuId, orderType) in RankListAdapter rows; a row opens the book.
 */
public class RankingListFragment extends BaseRVFragment<RankListPresenter, RankingList.Book> implements RankListPresenter.View {

    public String mClassName;
    public int mClassId;
    public ClassificationList.LeftMenu mLeftMenu;

    public static RankingListFragment getInstance(String className, int classId, ClassificationList.LeftMenu leftMenu) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle args = new Bundle();
        args.putString("className", className);
        args.putInt("classId", classId);
        args.putSerializable("leftMenu", leftMenu);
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
        mClassName = getArguments().getString("className");
        mClassId = getArguments().getInt("classId");
        mLeftMenu = (ClassificationList.LeftMenu) getArguments().getSerializable("leftMenu");
        initAdapter(RankListAdapter.class, true, false);
    }

    @Override
    public void configViews() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        Map<String, Integer> params = new HashMap<>();
        params.put("classId", mClassId);
        params.put("menuId", mLeftMenu.id);
        params.put("orderType", mLeftMenu.orderTime);
        mPresenter.getRankingList(params);
    }

    @Override
    public void showRankingList(RankingList rankingList) {
        addData(rankingList.data);
    }

    @Override
    public void onItemClick(int position) {
        RankingList.Book book = mAdapter.getItem(position);
        BookDetailActivity.startActivity(mContext, "" + book.id, book.bookName, 0);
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
