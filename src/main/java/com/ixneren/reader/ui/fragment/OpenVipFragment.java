package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.util.RxUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.VipPriceLadderData;
import com.ixneren.reader.observer.BaseObserver;
import com.ixneren.reader.ui.adapter.OpenVipRecyclerViewAdapter;

import javax.inject.Inject;

/**
 * One page of OpenVipNewActivity: 1 the monthly VIP, 2 the super VIP. It shows the VIP price
 * ladder from the API in OpenVipRecyclerViewAdapter, whose pay button opens CreateOrderDialog.
 */
public class OpenVipFragment extends BaseFragment {

    @Inject
    public BookApi mBookApi;

    public int mMemberType;

    public static OpenVipFragment newInstance(int memberType) {
        OpenVipFragment fragment = new OpenVipFragment();
        Bundle args = new Bundle();
        args.putInt("memberType", memberType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_open_vip;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachView() {
    }

    @Override
    public void initDatas() {
        mMemberType = getArguments().getInt("memberType", 1);
    }

    @Override
    public void configViews() {
        final RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.rv_open_vip);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RxUtils.subscribe(mBookApi.getVipPriceLadder(), new BaseObserver<VipPriceLadderData>() {
            @Override
            public void onNext(VipPriceLadderData data) {
                if (data != null && data.data != null && getContext() != null) {
                    recyclerView.setAdapter(new OpenVipRecyclerViewAdapter(getContext(), data, mMemberType));
                }
            }
        });
    }
}
