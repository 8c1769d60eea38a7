/*
 * Deprecated contract: the presenter pages forum data by a string type, page number and page size,
 * and the view shows the result.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.DiscoverForumData;

@Deprecated
public interface DiscoverForumContract {
  interface View extends BaseContract.BaseView {
    void showForumData(DiscoverForumData discoverForumData);
  }

  interface Presenter<T> extends BaseContract.BasePresenter<T> {
    void getForumData(String type, int pageNum, int pageSize);
  }
}
