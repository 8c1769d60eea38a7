package com.ixneren.reader.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.freedom.pay.UnitPay;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.ui.contract.RechargeContract;
import com.ixneren.reader.ui.presenter.RechargePresenter;

import javax.inject.Inject;

/**
 * Confirms an order for the chosen price ladder (a VIP package from the open-VIP page): pick
 * WeChat or Alipay and pay. The order goes through RechargePresenter and the payment through
 * UnitPay, whose answer reaches the hosting activity as an OrderFinishedEvent of orderType.
 */
public class CreateOrderDialog extends DialogFragment implements RechargeContract.View {

    @Inject
    public RechargePresenter mPresenter;

    public PriceLadder mPriceLadder;
    public boolean mAutoRenew;
    public int mOrderType;
    public int mPayType = 2;

    public static CreateOrderDialog newInstance(PriceLadder priceLadder, boolean autoRenew, int orderType) {
        CreateOrderDialog dialog = new CreateOrderDialog();
        Bundle args = new Bundle();
        args.putSerializable("priceLadder", priceLadder);
        args.putBoolean("autoRenew", autoRenew);
        args.putInt("orderType", orderType);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_create_order, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ReaderApplication.getInstance().getAppComponent().inject(this);
        mPresenter.attachView(this);
        Bundle args = getArguments();
        mPriceLadder = (PriceLadder) args.getSerializable("priceLadder");
        mAutoRenew = args.getBoolean("autoRenew");
        mOrderType = args.getInt("orderType");
        ((TextView) view.findViewById(R.id.tv_order_info)).setText(mPriceLadder.name + "  ¥" + mPriceLadder.price / 100);
        ((RadioGroup) view.findViewById(R.id.rg_order_pay_type)).setOnCheckedChangeListener((group, checkedId) ->
                mPayType = checkedId == R.id.rb_order_alipay ? 1 : 2);
        view.findViewById(R.id.tv_order_pay).setOnClickListener(v ->
                mPresenter.order(mPayType, mPriceLadder.productTypeId, mPriceLadder.productId));
    }

    @Override
    public void showPriceLadder(PriceLadderData data) {
    }

    @Override
    public void showThirdPayView(OrderInfoResult data) {
        UnitPay.getInstance().pay(getActivity(), data, mPayType, mOrderType);
        dismiss();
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
