/*
 * Declares a pair for a vertical recommendation list requested by type, page, gender and category.
 * The View also declares methods that take the same gender and category strings, a status setter
 * and an int viewType.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.WellChosenData;

public interface WellChosenContract {

    interface View extends BaseContract.BaseView {
        void showVerticalRecommendList(WellChosenData wellChosenData);

        void configRecyclerViewPool(String gender, String category);

        void setCreateHolderStatus();

        void createHolderByViewType(int viewType);


    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getVerticalRecommendList(String type, int page, String gender, String category);
    }


}
