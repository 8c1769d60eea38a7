package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.ui.adapter.PurchasedAdapter;
import com.ixneren.reader.ui.contract.PurchasedBookContract;
import com.ixneren.reader.ui.presenter.PurchasedBookPresenter;

import javax.inject.Inject;

/**
 * The user's payments: the books paid for, whole (单本作品) and by chapter (订阅作品), with
 * recommendations, in PurchasedAdapter.
 */
public class MyPaymentActivity extends BaseActivity implements PurchasedBookContract.View {

    @Inject
    public PurchasedBookPresenter mPresenter;

    public RecyclerView mRecyclerView;
    public MyPurchasedBooksData mData;

    public static void startMyPaymentActivity(Context context) {
        Intent intent = new Intent(context, MyPaymentActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_payment;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(R.string.screen_my_payment_activity);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        mRecyclerView = findViewById(R.id.rv_purchased);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.getMyPurchasedBooks();
    }

    @Override
    public void showMyPurchasedBooks(MyPurchasedBooksData bookData) {
        mData = bookData;
        mRecyclerView.setAdapter(new PurchasedAdapter(this, bookData));
    }

    @Override
    public void showError(Exception e) {
    }

    @Override
    public void complete() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
