/*
 * Deprecated contract in which the presenter loads a CategoryList by a string type and the view
 * displays it.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.CategoryList;

@Deprecated
public interface BookRoomContract {
  interface View extends BaseContract.BaseView {
    void showBookRoomList(CategoryList categoryList);
  }

  interface Presenter<T> extends BaseContract.BasePresenter<T> {
    void getBookRoomList(String type);
  }
}
