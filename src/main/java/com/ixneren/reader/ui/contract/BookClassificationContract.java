/*
 * The presenter loads a ClassificationList for the view to display, and a separate presenter
 * method takes a list to save.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ClassificationList;

public interface BookClassificationContract {
  interface View extends BaseContract.BaseView {
    void showBookClassificationList(ClassificationList categoryList);
  }

  interface Presenter<T> extends BaseContract.BasePresenter<T> {
    void getBookClassificationList();
    void saveDataToSharedPreference(ClassificationList classificationList);
  }
}
