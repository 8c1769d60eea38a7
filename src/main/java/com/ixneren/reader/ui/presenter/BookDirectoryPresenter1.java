package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.BookDirectoryContract;

import javax.inject.Inject;

/**
 * The directory presenter for the directory page alone.
 */
public class BookDirectoryPresenter1 extends BookDirectoryPresenter<BookDirectoryContract.View> {

    @Inject
    public BookDirectoryPresenter1(BookApi bookApi) {
        super(bookApi);
    }
}
