package com.ixneren.reader.ui.contract;

import com.ixneren.reader.model.OrderPriceData;

import java.util.Map;

/**
 * Ordering chapters or a whole book: the pay contract plus the price of a chosen chapter range.
 */
public interface OrderChapterContract {
    interface View extends BasePayContract.View {
        void showOrderPrice(OrderPriceData data);
    }

    interface Presenter<T> extends BasePayContract.Presenter<T> {
        void getOrderPrice(Map<String, String> params);
    }
}
