/*
 * Shows a paged list of subscription consume records, filtered by year, month and a type code.
 * Year and month start at the current date and change through date events from the EventBus, while
 * the type changes through the drop-down filter. Each change, like pull-to-refresh and load-more,
 * asks the presenter for records with the inherited start value and the current year, month and
 * type. Results are appended to the adapter, and errors show the loading-error state.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.Bind;

import com.baiiu.filter.interfaces.OnFilterDoneListener;
import app.dao.generator.reader.ui.search.dropdown.filter.FilterSelection;
import app.util.DateUtils2;

import com.baiiu.filter.DropDownMenu;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.support.DateChangeEvent;
import com.ixneren.reader.ui.adapter.SubscriptionRecordAdapter;
import com.ixneren.reader.ui.adapter.dropdownmenuadapter.ConsumeTypeMenuAdapter;
import com.ixneren.reader.ui.contract.ConsumeRecordContract;
import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter;
import com.ixneren.reader.utils.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Description: 订阅记录
 */
public class SubscribeRecordFragment extends BaseRVFragment<ConsumeRecordPresenter, ConsumeRecordResult.DataBean> implements ConsumeRecordContract.View, OnFilterDoneListener {


    @Bind(R.id.dropDownMenu)
    public DropDownMenu mDropDownMenu;

    /**
     * 当前日期
     */
    public int mYear = DateUtils2.getCurrentYear();
    public int mMonth = DateUtils2.getCurrentMonth();
    /**
     * Type code sent to the presenter: "1" for the first subscribe option and "4" for any other,
     * as set in onFilterDone.
     */
    public String mType = "1";

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        // A single header, so the menu has one tab.
        String headers[] = {"按章订阅"};

        final ConsumeTypeMenuAdapter menuAdapter = new ConsumeTypeMenuAdapter(mContext, headers, this);
        mDropDownMenu.setMenuAdapter(menuAdapter);
        mDropDownMenu.setIndicatorMenuName("按条件查询");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fg_order_record;
    }

    @Override
    public void initDatas() {
        initAdapter(SubscriptionRecordAdapter.class, true, true);
        // Loads the first page as soon as the adapter exists.
        onRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so date events reach the
        // fragment for its whole lifetime.
        EventBus.getDefault().register(this);
    }

    /**
     * 接受选择日期事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateChangeEvent(DateChangeEvent dateChangeEvent) {
        // Reloads only when the date differs, so posting the same month again does not refetch.
        if (mMonth != dateChangeEvent.mMonth || mYear != dateChangeEvent.mYear) {
            mYear = dateChangeEvent.mYear;
            mMonth = dateChangeEvent.mMonth;
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        mDropDownMenu.a(FilterSelection.getInstance().tabIndex, FilterSelection.getInstance().title);
        mDropDownMenu.a();
        // Compares the picked title with the first entry of Constant.sSubscribeOptions: a match
        // gives type "1", any other title gives "4".
        if (positionTitle.equals(Constant.sSubscribeOptions.get(0))) {
            mType = "1";
        } else {
            mType = "4";
        }
        onRefresh();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getConsumeRecord(start, mYear, mMonth, mType);
    }

    @Override
    public void onRefresh() {
        // start is read after super.onRefresh returns, so whatever the base refresh sets for it is
        // what the presenter receives.
        super.onRefresh();
        mPresenter.getConsumeRecord(start, mYear, mMonth, mType);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showConsumeRecord(ConsumeRecordResult result) {
        // Adds this page of records through addData.
        addData(result.data);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }
}
