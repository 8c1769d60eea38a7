package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.util.RxUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MyCouponListData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.adapter.MyCouponListAdapter;

import javax.inject.Inject;

/**
 * The user's coupons (getMyCouponList), each with its amount and expiry, in MyCouponListAdapter.
 */
public class MyCouponListActivity extends BaseActivity {

    @Inject
    public BookApi mBookApi;

    public MyCouponListAdapter mAdapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyCouponListActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_coupon_list;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(R.string.screen_my_coupon_list_activity);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        RecyclerView list = findViewById(R.id.rv_coupons);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyCouponListAdapter(this);
        list.setAdapter(mAdapter);
        RxUtils.subscribe(mBookApi.getMyCouponList(ReaderApplication.getInstance().getToken(), 1), new SampleProgressObserver<MyCouponListData>() {
            @Override
            public void onNext(MyCouponListData result) {
                mAdapter.clear();
                if (result.data != null) mAdapter.addAll(result.data);
                findViewById(R.id.tv_coupon_empty).setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
