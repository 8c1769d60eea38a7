package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.base.MyItemClickListener;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.adapter.RankListRecyclerViewAdapter;
import com.ixneren.reader.ui.presenter.RankListPresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * A ranking list of the (deprecated) ranking screen: the ranking "type" of the channel "childId"
 * (-1 for all) over "time", in RankListRecyclerViewAdapter rows; a row opens the book.
 */
public class RankListMaleFragment extends BaseFragment implements RankListPresenter.View, MyItemClickListener {

    @Inject
    public RankListPresenter mPresenter;
    public RecyclerView mRecyclerView;
    public RankingList mRankingList;

    public static RankListMaleFragment newInstance(int type, int childId, int time, int position) {
        RankListMaleFragment fragment = new RankListMaleFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("childId", childId);
        args.putInt("time", time);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fg_rank_list_male;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Override
    public void initDatas() {
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.rv_rank_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void configViews() {
        Map<String, Integer> params = new HashMap<>();
        params.put("menuId", getArguments().getInt("type"));
        if (getArguments().getInt("childId") >= 0) {
            params.put("classId", getArguments().getInt("childId"));
        }
        params.put("orderType", getArguments().getInt("time"));
        mPresenter.getRankingList(params);
    }

    @Override
    public void showRankingList(RankingList rankingList) {
        mRankingList = rankingList;
        mRecyclerView.setAdapter(new RankListRecyclerViewAdapter(mContext, rankingList, this));
    }

    @Override
    public void onItemClick(View view, int position) {
        RankingList.Book book = mRankingList.data.get(position);
        BookDetailActivity.startActivity(mContext, "" + book.id, book.bookName, 0);
    }

    @Override
    public void showError(Exception e) {
    }

    @Override
    public void complete() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }
}
