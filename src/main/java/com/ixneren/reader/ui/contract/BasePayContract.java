/*
 * Payment contract: the presenter fetches tiered prices for book ids and places orders, and the
 * view shows the price ladder and a third-party payment order.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PriceLadderData;

public interface BasePayContract {
    interface View extends BaseContract.BaseView {
        /**
         * 显示阶梯价格
         */
        void showPriceLadder(PriceLadderData data);

        /**
         * 显示第三方支付
         */
        void showThirdPayView(OrderInfoResult data);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 获取阶梯价格
         */
        void getPriceLadder(int type, String... bookIds);

        /**
         * Takes an order type, payment channel and diamond count, with further string parameters
         * as varargs.
         */
        void order(int type, int payType, int diamondCount, String... params);
    }
}
