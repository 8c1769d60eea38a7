package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.ui.adapter.PurchaseBookRecordsAdapter;
import com.ixneren.reader.ui.contract.PurchaseBooksRecordsContract;
import com.ixneren.reader.ui.presenter.PurchaseBooksRecordsPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of purchased-book records: "single-books" (whole books bought, the answer's data) or
 * "subscribe-books" (books with chapters bought, its subscribeBooks), in PurchaseBookRecordsAdapter
 * rows; a row opens the book.
 */
public class PurchaseBookRecordsFragment extends BaseRVFragment<PurchaseBooksRecordsPresenter, MyPurchasedBooksData.Book> implements PurchaseBooksRecordsContract.View {

    public String mType;

    public static PurchaseBookRecordsFragment getInstance(String type) {
        PurchaseBookRecordsFragment fragment = new PurchaseBookRecordsFragment();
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
    public void initDatas() {
        mType = getArguments().getString("type");
        initAdapter(PurchaseBookRecordsAdapter.class, true, false);
    }

    @Override
    public void configViews() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("type", mType);
        mPresenter.getRecordList("", keyValue);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void showRecordList(MyPurchasedBooksData data) {
        addData("subscribe-books".equals(mType) ? data.subscribeBooks : data.data);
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
