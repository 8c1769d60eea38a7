package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.base.RxPresenter;

import javax.inject.Inject;

/**
 * Presenter of the (deprecated) ranking screen; the screen only holds it.
 */
public class RankListPresenter extends RxPresenter<BaseContract.BaseView> {

    public BookApi bookApi;

    @Inject
    public RankListPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }
}
