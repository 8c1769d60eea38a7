package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.ui.contract.PurchaseBooksRecordsContract;
import com.ixneren.reader.ui.presenter.PurchaseBooksRecordsPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * One page of purchased-book records: "single-books" (whole books bought) or "subscribe-books"
 * (subscribed chapters), one line per book.
 */
public class PurchaseBookRecordsFragment extends BaseFragment implements PurchaseBooksRecordsContract.View {

    @Inject
    public PurchaseBooksRecordsPresenter mPresenter;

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
        return R.layout.fragment_plain_page;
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
        mType = getArguments().getString("type");
    }

    @Override
    public void configViews() {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("type", mType);
        mPresenter.getRecordList("", keyValue);
    }

    @Override
    public void showRecordList(MyPurchasedBooksData data) {
        StringBuilder text = new StringBuilder();
        if (data != null) {
            List<MyPurchasedBooksData.Book> books = "subscribe-books".equals(mType) ? data.subscribeBooks : data.data;
            if (books != null) {
                for (MyPurchasedBooksData.Book book : books) {
                    text.append(book.bookName).append("  ").append(book.kb).append("书币\n");
                }
            }
        }
        ((TextView) getView().findViewById(R.id.tv_page_info)).setText(text.length() == 0 ? "暂无记录" : text);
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
