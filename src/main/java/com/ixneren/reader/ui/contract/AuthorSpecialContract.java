package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AuthorSpecialResult;

/**
 * Author specials list.
 */
public interface AuthorSpecialContract {

    interface View extends BaseContract.BaseView {
        void showTopicList(AuthorSpecialResult result);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getTopicList();
    }
}
