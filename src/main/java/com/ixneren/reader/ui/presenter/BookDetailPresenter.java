package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.BookDetailContract;

import javax.inject.Inject;

/**
 * The book detail screen's presenter: all its calls are in BookDetailBasePresenter.
 */
public class BookDetailPresenter extends BookDetailBasePresenter<BookDetailContract.View> {

    @Inject
    public BookDetailPresenter(BookApi bookApi) {
        super(bookApi);
    }
}
