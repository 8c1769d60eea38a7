package com.ixneren.reader.ui.presenter;

import app.core.common.util.UserManager;
import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MyKitsHistoryResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MyKitsHistoryContract;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The kits the user has used: the horns sent, handed to the view as the result's entries.
 */
@Deprecated
public class MyKitsHistoryPresenter extends RxPresenter<MyKitsHistoryContract.View> implements MyKitsHistoryContract.Presenter<MyKitsHistoryContract.View> {

    public BookApi bookApi;

    @Inject
    public MyKitsHistoryPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getUsedList() {
        addSubscrebe(RxUtils.subscribe(bookApi.getMyKitsHistory(UserManager.getInstance().getToken()), new SampleProgressObserver<MyKitsHistoryResult>(mView) {
            @Override
            public void onNext(MyKitsHistoryResult data) {
                mView.showUsedList(data.data == null ? new ArrayList<>() : data.data);
            }
        }));
    }
}
