/*
 * Deprecated second-step contract: the presenter matches by horn type and sex, places an order and
 * sends a horn. The view receives the match data, the order result and the send result.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.HornSearchData;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.OrderInfoResult;

@Deprecated
public interface HornStep2Contract {
    interface View extends BaseContract.BaseView {
        void showMachInfo(HornSearchData hornType);

        void showOrderResult(OrderInfoResult baseBean);

        void sendHornResult(BaseBean result);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void match(int hornType, String sex);

        /**
         * The order carries the payment type, join count, validity period, book id, wish list and
         * the HornSendBean.
         */
        void order(int type, int payType, int joinCount, int periodOfValidty, long bookId, String wishList, HornSendBean hornSendBean);

        void sendHorn(HornSendBean hornSendBean);
    }
}
