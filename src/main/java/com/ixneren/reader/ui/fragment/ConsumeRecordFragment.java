package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import app.util.DateUtils2;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.support.DateChangeEvent;
import com.ixneren.reader.ui.adapter.ConsumeRecordListAdapter;
import com.ixneren.reader.ui.contract.ConsumeRecordContract;
import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of consume records (type "5" or "3" in OrderAndConsumeRecordActivity) for the month
 * that the screen's date picker shows, in ConsumeRecordListAdapter rows, like SubscribeRecordFragment.
 */
public class ConsumeRecordFragment extends BaseRVFragment<ConsumeRecordPresenter, ConsumeRecordResult.DataBean> implements ConsumeRecordContract.View {

    public String mType;
    public int mYear = DateUtils2.getCurrentYear();
    public int mMonth = DateUtils2.getCurrentMonth();

    public static ConsumeRecordFragment getInstance(String type) {
        ConsumeRecordFragment fragment = new ConsumeRecordFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initDatas() {
        mType = getArguments().getString("type");
        initAdapter(ConsumeRecordListAdapter.class, true, true);
    }

    @Override
    public void configViews() {
        onRefresh();
    }

    /** The month picked on the screen; a new month loads again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateChangeEvent(DateChangeEvent event) {
        if (mMonth != event.mMonth || mYear != event.mYear) {
            mYear = event.mYear;
            mMonth = event.mMonth;
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getConsumeRecord(start, mYear, mMonth, mType);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getConsumeRecord(start, mYear, mMonth, mType);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void showConsumeRecord(ConsumeRecordResult result) {
        addData(result.data);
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
