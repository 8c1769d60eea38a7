package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.RechargeContract;

import javax.inject.Inject;

/**
 * Recharge and VIP: price ladder and order, as in BasePayPresenter.
 */
public class RechargePresenter extends BasePayPresenter<RechargeContract.View> implements RechargeContract.Presenter<RechargeContract.View> {

    @Inject
    public RechargePresenter(BookApi bookApi) {
        super(bookApi);
    }
}
