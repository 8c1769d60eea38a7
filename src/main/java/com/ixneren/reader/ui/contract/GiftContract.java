package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.GiftData;

/**
 * Gift log of a book.
 */
public interface GiftContract {

    interface View extends BaseContract.BaseView {
        void showFreeBooks(GiftData gifts);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getGiftsList(String bookId, int page);
    }
}
