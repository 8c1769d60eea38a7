package com.ixneren.reader.ui.fragment.module.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.NewUserSignInfoResult;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.UserBookshelfUnreadData;

import java.util.List;
import java.util.Map;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.DeletedAdEntity;

/**
 * The bookshelf list: the user's shelf (server and local), its unread counts and the sign-in
 * state shown above it.
 */
public interface BookshelfListModuleContract {

    interface View extends BaseContract.BaseView {
        List<BookShelf> getBookshelfList();

        void setBookshelfListData(List<BookShelf> list);

        void setDeleteAdListData(List<DeletedAdEntity> list);

        void showUserBookshelf(UserBookshelf data);

        void sortBookshelfData(UserBookshelf userBookshelf);

        void showUserBookshelfUnreadData(UserBookshelfUnreadData data);

        void onAddBookshelfFinish(BaseBean baseBean);

        void showSignInfo(SignBookShelfDataBean data);

        void showNewSignInfo(NewUserSignInfoResult data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getUserBookshelf();

        void getSignInfo();

        void getNewSignInfo();

        void postAddBookshelf(Map<String, String> optionsfields);

        void getUserBookshelfUnreadData();
    }
}
