package com.ixneren.reader.ui.contract;

/**
 * Recharge and VIP screens: the price ladder and the order come from the pay contract.
 */
public interface RechargeContract {
    interface View extends BasePayContract.View {
    }

    interface Presenter<T> extends BasePayContract.Presenter<T> {
    }
}
