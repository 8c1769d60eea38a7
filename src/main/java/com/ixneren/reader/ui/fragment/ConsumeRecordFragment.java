package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.ui.contract.ConsumeRecordContract;
import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * One page of consume records (type "5" or "3" in OrderAndConsumeRecordActivity) for the current
 * month: one line per record with the book and the coins spent.
 */
public class ConsumeRecordFragment extends BaseFragment implements ConsumeRecordContract.View {

    @Inject
    public ConsumeRecordPresenter mPresenter;

    public String mType;

    public static ConsumeRecordFragment getInstance(String type) {
        ConsumeRecordFragment fragment = new ConsumeRecordFragment();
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
        Calendar now = Calendar.getInstance();
        mPresenter.getConsumeRecord(1, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, mType);
    }

    @Override
    public void showConsumeRecord(ConsumeRecordResult result) {
        StringBuilder text = new StringBuilder();
        if (result != null && result.data != null) {
            for (ConsumeRecordResult.DataBean item : result.data) {
                text.append(item.bookName).append("  ").append(item.consumeKb).append("书币\n");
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
