package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.util.RxUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.HonorFansResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.activity.HonorActivity;
import com.ixneren.reader.ui.adapter.HonorFansAdapter;

import javax.inject.Inject;

/**
 * A book's fans ranking (HonorActivity's page): the fans by the points their gifts earned, one
 * row each (HonorFansAdapter). Scrolling the list turns the host's toolbar white.
 */
public class HonorFansFragment extends BaseFragment {

    @Inject
    public BookApi bookApi;

    public String bookId;
    public HonorFansAdapter mAdapter;
    public int mScrollY;
    public io.reactivex.disposables.Disposable mLoad;

    public static HonorFansFragment newInstance(Object bookId) {
        HonorFansFragment fragment = new HonorFansFragment();
        Bundle args = new Bundle();
        args.putString("bookId", String.valueOf(bookId));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_honor_fans;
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
        bookId = getArguments().getString("bookId");
    }

    @Override
    public void configViews() {
        RecyclerView list = (RecyclerView) getView().findViewById(R.id.rv_honor_fans);
        mAdapter = new HonorFansAdapter(mContext);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(mAdapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mScrollY += dy;
                if (getActivity() instanceof HonorActivity) {
                    ((HonorActivity) getActivity()).setToolbarBg(mScrollY);
                }
            }
        });
        mLoad = RxUtils.subscribe(bookApi.getFansHonor(bookId, 1, "fans"), new SampleProgressObserver<HonorFansResult>() {
            @Override
            public void onNext(HonorFansResult result) {
                if (result.data != null && mAdapter != null) {
                    mAdapter.addAll(result.data);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mLoad != null) mLoad.dispose();
        mAdapter = null;
        super.onDestroyView();
    }
}
