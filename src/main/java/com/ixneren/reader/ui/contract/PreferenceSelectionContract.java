package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.model.PreferenceSelectionData;

public interface PreferenceSelectionContract {
    interface View extends BaseContract.BaseView {
        void showBooksClassification(PreferenceSelectionData data);

        void saveConfigData(BootConfigData bootConfigData);
    }

    /**
     * getBooksClassification loads the interests to choose from; getBookConfig the boot config
     * that the screen stores.
     */
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBooksClassification();

        void getBookConfig();
    }
}
