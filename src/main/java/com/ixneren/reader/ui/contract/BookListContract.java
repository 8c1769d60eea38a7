/*
 * The presenter, bound to this View type, loads a list by an int type, and the view shows the
 * BookListResult.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BookListResult;

public interface BookListContract {
  interface View extends BaseContract.BaseView {
    void showBookList(BookListResult result);
  }

  interface Presenter extends BaseContract.BasePresenter<View> {
    void getBookList(int bookListType);
  }
}
