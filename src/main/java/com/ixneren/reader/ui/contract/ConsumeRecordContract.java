/*
 * The presenter pages consumption records by type, page number and page size, with a book id
 * string. The view shows each page's result.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ConsumeRecordResult;

public interface ConsumeRecordContract {
  interface View extends BaseContract.BaseView {
    void showConsumeRecord(ConsumeRecordResult result);
  }

  interface Presenter<T> extends BaseContract.BasePresenter<T> {
    void getConsumeRecord(int type, int pageNum, int pageSize, String planningBookId);
  }
}
