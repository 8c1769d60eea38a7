/*
 * Shows a paged, refreshable list of order records for the current year. initDatas attaches the
 * presenter, installs the list adapter and requests the first page. Load-more and refresh repeat
 * the request with the base class's start offset. The presenter answers through showOrderRecord,
 * which appends rows, or through showError and complete.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import app.util.DateUtils2;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.OrderRecordResult;
import com.ixneren.reader.ui.adapter.OrderRecordListAdapter;
import com.ixneren.reader.ui.contract.OrderRecordContract;
import com.ixneren.reader.ui.presenter.OrderRecordPresenter;

import javax.inject.Inject;

/**
 * 购买记录
 */
public class OrderRecordActivity extends BaseRVActivity<OrderRecordResult.DataBean> implements OrderRecordContract.View {
    public final String TAG = OrderRecordActivity.class.getSimpleName();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OrderRecordActivity.class);
        context.startActivity(intent);
    }

    @Inject
    public OrderRecordPresenter mPresenter;
    /**
     * Set once to the current year in initDatas; every request uses it.
     */
    public int mYear;

    @Override
    public void configViews() {

    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("书币获得记录");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_record;
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void initDatas() {
        // Attaching first gives the presenter a view to report the first response to.
        mPresenter.attachView(this);
        initAdapter(OrderRecordListAdapter.class, true, true);
        mYear = DateUtils2.getCurrentYear();
        mPresenter.getOrderRecord(start, mYear);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The base call runs before the request, so the request uses whatever start value it
        // leaves.
        mPresenter.getOrderRecord(start, mYear);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getOrderRecord(start, mYear);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showOrderRecord(OrderRecordResult result) {
        addData(result.data);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }
}
