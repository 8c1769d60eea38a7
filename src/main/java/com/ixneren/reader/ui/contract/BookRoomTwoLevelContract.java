package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.CategoryBookList;
import java.util.Map;

/**
 * Second-level category book list.
 */
public interface BookRoomTwoLevelContract {

    interface View extends BaseContract.BaseView {
        void showBookList(CategoryBookList bookList);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookList(Map<String, String> params);
    }
}
