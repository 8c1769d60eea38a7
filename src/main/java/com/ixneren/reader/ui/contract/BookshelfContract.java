package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.SignStatusResult;
import com.ixneren.reader.model.UserBookshelfResult;

/**
 * The old bookshelf page with the sign-in header.
 */
public interface BookshelfContract {

    interface View extends BaseContract.BaseView {
        void showSignBookShelfInfo(SignBookShelfDataBean result);
        void showSignInfo(SignStatusResult result);
        void showSignResult(SignStatusResult result);
        void showUserBookshelf(UserBookshelfResult result);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getUserBookshelfResult(int uid);
        void getSignBookShelfInfo();
    }
}
