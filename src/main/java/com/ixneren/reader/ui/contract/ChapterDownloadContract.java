/*
 * Chapter purchase contract on the directory contract: the presenter prices a selection from a
 * parameter map and subscribes chapters by id list, and the view gets price and order results.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.OrderPriceData;

import java.util.List;
import java.util.Map;

public interface ChapterDownloadContract {
    interface View extends BookDirectoryContract.View {
        void successSubscribe(OrderInfoResult result);

        void showOrderPrice(OrderPriceData price);
    }

    interface Presenter<T> extends BookDirectoryContract.Presenter<T> {
        void subscribe(long bookId, List<Long> chapterIds);

        void getOrderPrice(Map<String, String> params);
    }
}
