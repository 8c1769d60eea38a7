package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.WellChosenData;

/**
 * Free channel books.
 */
public interface FreeChannelContract {

    interface View extends BaseContract.BaseView {
        void showFreeBooks(WellChosenData data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getFreeFreeBooks(int channelId, int page);
    }
}
