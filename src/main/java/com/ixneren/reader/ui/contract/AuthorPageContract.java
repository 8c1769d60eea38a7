package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AuthorPageData;

/**
 * Author page.
 */
public interface AuthorPageContract {

    interface View extends BaseContract.BaseView {
        void showBookAuthor(AuthorPageData data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getAuthorInfo(String authorId);
    }
}
